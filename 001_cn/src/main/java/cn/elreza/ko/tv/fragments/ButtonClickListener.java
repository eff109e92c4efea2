/*
 * Handles clicks on the main fragment's info panel, download button and join button, reading the
 * current game from BattleHallActivity.notifyGamePadResumed. The info panel opens the account
 * screen, and download is allowed once native libraries are ready for play types that need them.
 * Join launches the game directly when out of battle time, offline, without gamepads or with
 * physical pads lacking a matched key map; otherwise it opens the level-mode prepare screen. Each
 * join path sets the owner's needsReload so stats are re-requested after the next resume.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.elreza.emulator.nativelibs.NativeLibManager;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.resource.ExtraKeys;
import cn.elreza.ko.tv.emu.bnet.BattleNetLevelModePrepareActivity;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.storage.GameLauncher;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.tv.gamebox.BattleHallActivity;
import cn.elreza.tv.gamebox.MyAccountActivity;

import java.util.List;

class ButtonClickListener implements View.OnClickListener {
    final BattleHallMainFragment owner;

    ButtonClickListener(BattleHallMainFragment owner) {
        this.owner = owner;
    }

    @Override public void onClick(final View v) {
        Activity activity = owner.getActivity();
        final int id = v.getId();
        // The info panel opens MyAccountActivity and does nothing else.
        if (id == R.id.battle_hall_personal_info_layout) {
            if (activity != null) {
                Intent intent = new Intent();
                intent.setClass(activity, MyAccountActivity.class);
                activity.startActivity(intent);
            }
            return;
        } else if (id == R.id.battle_hall_main_download_button) {
            if (activity != null) {
                GameInfo gameInfo1 = ((BattleHallActivity) activity).notifyGamePadResumed();
                int type = gameInfo1.getPlayType();
                // Only play types 2, 5 and 4 call initNativeLibs; for any other type the
                // short-circuit || allows the download without it.
                boolean canDownload =
                    (type != 2
                        && type != 5 &&
                        type != 4) ||
                        NativeLibManager.getInstance().initNativeLibs(owner.activity.getApplicationContext());
                if (!canDownload) {
                    ToastUtils.showResource(owner.getActivity(), R.string.ko_ready_game);
                    return;
                }
                owner.openDownloadPage(((BattleHallActivity) activity).notifyGamePadResumed());
            }
        } else if (id == R.id.battle_hall_main_join_button) {
            if (activity != null && activity instanceof BattleHallActivity) {
                // not in battle time
                GameInfo gameInfo = ((BattleHallActivity) activity).notifyGamePadResumed();
                // Out of battle time or offline, the game is looked up again by id and started
                // directly with source 9.
                if (!owner.inBattleTime || !BattleNetManager.getInstance().isOnline()) {
                    if (activity != null) {
                        GameLauncher.startGameSimple(((BattleHallActivity) activity),
                                GameManager.getInstance().getGameById(gameInfo.getGameId()),
                                9);
                        owner.needsReload = true;
                    }
                    return;
                }
                List<GamePad> gamePadList =
                    GamePadManager2.getInstance().getAllGamePads();
                owner.needsReload = true;

                boolean hasPhysicalPad = false;
                boolean hasMatchedPad = false;

                // Sets hasPhysicalPad for any non-virtual pad and stops at the first physical pad
                // with a matched key map. Example: [virtual, physical unmatched] gives true and
                // false, so the game is launched directly.
                for (GamePad gamePad : gamePadList) {
                    if (!gamePad.isVirtual) {
                        hasPhysicalPad = true;
                        if (gamePad.checkMatchedKeyMap()) {
                            hasMatchedPad = true;
                            break;
                        }
                    }
                }

                // no gamepad, or physical gamepads without a matched key map
                if (gamePadList == null || gamePadList.size() <= 0 || (hasPhysicalPad && !hasMatchedPad)) {
                    // The direct launch passes true as its last argument and is reported with
                    // controller type 0.
                    if (activity != null) {
                        GameLauncher.startGameFromBattle((BattleHallActivity) activity,
                            gameInfo,
                                    9, true);
                    }
                    StatReporter.reportBattleWithU1(owner.getActivity(), BnetManager.getInstance().getUserId(), gameInfo.getGameId(), 11, 0);
                    return;
                }

                // 2 when a physical gamepad is connected, 1 when only virtual ones
                int controllerType = 0;
                // Trace: [virtual, virtual] ends at 1; [virtual, physical] sets 1 and then 2 and
                // stops.
                for (GamePad gamePad : gamePadList) {
                    if (!gamePad.isVirtual) {
                        controllerType = 2;
                        break;
                    }
                    controllerType = 1;
                }

                // The prepare screen receives the game as an extra, opens with a blur, and then
                // two stat events are sent: type 2, and type 11 with the controller type.
                Intent intent = new Intent();
                intent.putExtra(ExtraKeys.KEY_GAME_EXTRA, ((BattleHallActivity) activity).notifyGamePadResumed());
                intent.setClass((BattleHallActivity) activity, BattleNetLevelModePrepareActivity.class);
                ((BattleHallActivity) activity).startActivityWithBlur(intent);
                StatReporter.reportBattle(((BattleHallActivity) activity), BnetManager.getInstance().getUserId(), gameInfo.getGameId(), 2);
                StatReporter.reportBattleWithU1(((BattleHallActivity) activity), BnetManager.getInstance().getUserId(), gameInfo.getGameId(), 11, controllerType);
            }
        }
    }
}
