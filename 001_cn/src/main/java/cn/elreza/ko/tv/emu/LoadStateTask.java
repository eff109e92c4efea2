/*
 * Runnable run after a state load: it starts the target intent, finishes the slot activity, shows
 * the load-success toast and applies the right-slide transition.
 */
package cn.elreza.ko.tv.emu;

import android.content.Intent;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

class LoadStateTask implements Runnable {
    final SlotBaseActivity activity;
    private final Intent intent;

    LoadStateTask(SlotBaseActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivity(intent);
        activity.finish();
        ToastUtils.showResource(activity, R.string.ko_load_success);
        // The transition only takes effect when called right after startActivity or finish, so it
        // stays last.
        activity.overridePendingTransition(R.anim.ko_window_right_in, R.anim.ko_window_right_out);
    }
}
