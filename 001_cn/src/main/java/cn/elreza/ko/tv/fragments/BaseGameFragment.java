/*
 * Base fragment for game screens. It carries a game id through fragment arguments and saved state,
 * and owns two HandlerTimers whose tasks call the overridable onRefresh and onPoll hooks. The id
 * is read from the arguments in onAttach and then replaced by any saved value in onCreate, which
 * also builds the timers. onResume starts the refresh timer, onPause stops both timers, and
 * onDestroy clears and drops them.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.os.Bundle;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.HandlerTimer;
import cn.elreza.ko.tv.app.KoCoreBaseFragment;

public class BaseGameFragment extends KoCoreBaseFragment {
    private final static Logger log = Logger.getLogger(BaseGameFragment.class);

    protected HandlerTimer refreshTimer;
    protected HandlerTimer pollTimer;
    protected int gameId;

    /**
     * Builds the subclass by reflection, so it needs an accessible no-argument constructor.
     * Returns null when instantiation fails and throws IllegalArgumentException for a null class.
     */
    public static BaseGameFragment createWithGameId(int gameId, Class<? extends BaseGameFragment> clazz) {
        if (clazz == null) {
            throw new IllegalArgumentException();
        }
        Bundle arguments = new Bundle();
        arguments.putInt("game_id", gameId);
        BaseGameFragment ret = null;
        try {
            ret = clazz.newInstance();
        } catch (java.lang.InstantiationException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        }
        if (ret == null) {
            return null;
        }
        ret.setArguments(arguments);
        return ret;
    }

    private void initTimers() {
        Runnable refresh = new RefreshRunnable(this);
        Runnable poll = new PollRunnable(this);
        // Created with 30000 and 5000. The runnables hold this fragment, so the hooks run on the
        // subclass instance that built them.
        refreshTimer = new HandlerTimer(30 * 1000, refresh);
        pollTimer = new HandlerTimer(5 * 1000, poll);
    }

    protected void onRefresh() {}

    protected void onPoll() {}

    @Override
    public void onAttach(Activity activity) {
        log.debug("onAttach()");
        super.onAttach(activity);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("game_id")) {
            gameId = arguments.getInt("game_id");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        log.debug("onCreate()");
        super.onCreate(savedInstanceState);
        // A saved id wins over the argument read in onAttach, so a recreated fragment keeps its
        // last id.
        if (savedInstanceState != null && savedInstanceState.containsKey("game_id")) {
            gameId = savedInstanceState.getInt("game_id");
        }
        initTimers();
    }

    @Override
    public void onDestroy() {
        // The timers exist only from onCreate until here, and the fragment lifecycle places pause
        // and resume inside that span.
        refreshTimer.clearTask();
        pollTimer.clearTask();
        refreshTimer = null;
        pollTimer = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        log.debug("onPause()");
        super.onPause();
        refreshTimer.stop();
        pollTimer.stop();
    }

    @Override
    public void onResume() {
        log.debug("onResume()");
        super.onResume();
        refreshTimer.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("game_id", gameId);
        }
    }
}
