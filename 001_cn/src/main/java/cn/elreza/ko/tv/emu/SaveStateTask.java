/*
 * Runnable run after choosing a slot: it saves emulator state, starts the target intent, finishes
 * the slot activity, shows the save-success toast and applies the right-slide transition.
 */
package cn.elreza.ko.tv.emu;

import android.content.Intent;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

class SaveStateTask implements Runnable {
    final SlotBaseActivity activity;
    private final Intent intent;

    SaveStateTask(SlotBaseActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        // The state is saved under activity.saveState, so that field must be set before this task
        // runs.
        EmulatorManager.getInstance().saveState(activity.saveState);
        activity.startActivity(intent);
        activity.finish();
        ToastUtils.showResource(activity, R.string.ko_save_success);
        activity.overridePendingTransition(R.anim.ko_window_right_in, R.anim.ko_window_right_out);
    }
}
