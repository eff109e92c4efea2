/*
 * Routes battle hall clicks by view id. The personal info area opens the account screen, and the
 * exercise button opens the exercise guide and reports a stat. The download button starts the
 * download flow for the activity's current game.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.GameStatus;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.emulator.nativelibs.NativeLibManager;
import cn.elreza.tv.gamebox.BattleHallActivity;
import cn.elreza.tv.gamebox.BattleNetExerciseGuideActivity;
import cn.elreza.tv.gamebox.MyAccountActivity;

class BattleHallClickListener implements OnClickListener {

    final BattleHallFragment2 fragment;

    BattleHallClickListener(BattleHallFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Activity activity = fragment.getActivity();
        final int viewId = v.getId();
        if (viewId == R.id.battle_hall_personal_info_layout) {
            // Every branch does nothing once the fragment is detached and getActivity returns
            // null.
            if (activity != null) {
                Intent intent = new Intent();
                intent.setClass(activity, MyAccountActivity.class);
                activity.startActivity(intent);
            }
        } else if (viewId == R.id.battle_hall_excrcise_button_container) {
            if (activity == null) {
                return;
            }
            // The guide opens and the stat is reported only when GameStatus says the game is
            // running and the host is a KoCoreBaseActivity.
            if (GameStatus.isRunning(fragment.gameId) && activity instanceof KoCoreBaseActivity) {
                BattleNetExerciseGuideActivity.start((KoCoreBaseActivity) activity, fragment.gameId);
                StatReporter.reportExerciseMode(fragment.getActivity(), fragment.gameId, BnetManager.getInstance().getUserId(), 100, 0);
            }
        } else if (viewId == R.id.battle_hall_main_download_button) {
            if (activity != null) {
                BattleHallActivity activity1 = (BattleHallActivity) activity;
                int gameType = activity1.notifyGamePadResumed().getPlayType();
                // For play types 2, 4 and 5, initNativeLibs must return true. Otherwise a toast is
                // shown and the download does not start.
                if (gameType == 2
                        || gameType == 5 || gameType == 4) {
                    // 这些状态下需先确认模拟器库已就绪
                    if (!NativeLibManager.getInstance().initNativeLibs(fragment.activity.getApplicationContext())) {
                        ToastUtils.showResource(fragment.getActivity(), R.string.ko_ready_game);
                        return;
                    }
                }
                // notifyGamePadResumed is called a second time here, and its result is what gets
                // passed to startDownloadActivity.
                fragment.startDownloadActivity(activity1.notifyGamePadResumed());
            }
        }
    }
}
