package cn.elreza.ko.tv.misc;

import android.app.Activity;
import android.app.FragmentManager;

import cn.elreza.ko.tv.fragments.BattleHallBroadcastFragment;

/**
 * Each tick of the broadcast timer shows the next official notice or battle comment in the
 * broadcast fragment of the container.
 */
class BroadcastRunnable implements Runnable {

    final OfficialNoticeManager owner;
    private final Activity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private BattleHallBroadcastFragment fragment;
    private int index = 0;
    private boolean slotTwo = false;

    BroadcastRunnable(OfficialNoticeManager owner, Activity activity, FragmentManager fragmentManager, int containerId) {
        this.owner = owner;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        // The first tick puts the fragment in; its views exist from the next tick on.
        if (fragment == null) {
            fragment = new BattleHallBroadcastFragment();
            fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
            return;
        }
        int noticeCount = owner.notices == null ? 0 : owner.notices.length;
        int commentCount = owner.comments == null ? 0 : owner.comments.length;
        if (noticeCount + commentCount == 0 || fragment.getView() == null) {
            return;
        }
        index = index % (noticeCount + commentCount);
        if (index < noticeCount) {
            fragment.showBroadcast("官方公告", owner.notices[index].comment, slotTwo);
        } else {
            fragment.showBroadcast("战绩分享", owner.comments[index - noticeCount].comment, slotTwo);
        }
        index++;
        slotTwo = !slotTwo;
    }

    /**
     * Starts the timer once notices or comments have been loaded.
     */
    void startIfReady() {
        if (owner.hasData()) {
            owner.broadcastTimer.start();
        }
    }

    void stop() {
        owner.broadcastTimer.stop();
    }

    /**
     * Stops the timer for good and takes the fragment out.
     */
    void release() {
        stop();
        owner.broadcastTimer.clearTask();
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            fragment = null;
        }
    }
}
