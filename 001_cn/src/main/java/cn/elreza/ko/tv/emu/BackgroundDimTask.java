/*
 * Runnable that sets the background of the root view holding the activity's title view to the
 * ko_black_per80 color.
 */
package cn.elreza.ko.tv.emu;

import cn.elreza.ko.core.R;

class BackgroundDimTask implements Runnable {
    final SlotBaseActivity activity;

    BackgroundDimTask(SlotBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.titleView.getRootView().setBackgroundResource(R.color.ko_black_per80);
    }
}
