package cn.elreza.ko.tv.misc;

import android.app.FragmentManager;
import android.os.Handler;
import android.view.KeyEvent;

import cn.elreza.ko.tv.fragments.ToolBarControlFragment;

/**
 * Shows and hides the tool bar fragment of a screen in its container.
 */
public class GameStatusController {

    /** How long the scheduled first showing of the tool bar stays, in ms. */
    private static final int SHOW_DURATION_MS = 5000;

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final ToolBarControlFragment fragment;
    private final Handler handler = new Handler();
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    /** True once the tool bar has been put into its container. */
    public boolean initialized = false;
    /** True while the tool bar is shown. */
    public boolean showing = false;

    public GameStatusController(FragmentManager fragmentManager, int containerId, ToolBarControlFragment fragment) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragment = fragment;
    }

    /**
     * Puts the tool bar into its container; it slides in as it resumes.
     */
    public void show() {
        if (!showing) {
            fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
            initialized = true;
            showing = true;
        }
    }

    /**
     * Takes the tool bar out of its container.
     */
    public void finish() {
        handler.removeCallbacks(finishTask);
        if (showing) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            showing = false;
        }
    }

    public boolean isActive() {
        return showing;
    }

    /**
     * While the tool bar is shown, Up has no place to go and is consumed.
     */
    public boolean isValidKey(int keyCode) {
        return showing && keyCode == KeyEvent.KEYCODE_DPAD_UP;
    }

    /**
     * Shows the tool bar once to introduce it, and takes it away after a while.
     */
    public void scheduleTasks() {
        show();
        handler.postDelayed(finishTask, SHOW_DURATION_MS);
    }

    /**
     * The screen goes to the background: the tool bar is taken away.
     */
    public void onIdle() {
        finish();
    }
}
