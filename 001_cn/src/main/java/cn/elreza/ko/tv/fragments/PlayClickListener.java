/*
 * Click handler for the rapid start button. It ignores clicks while fragment.isLaunching is set,
 * reads the launch state from GameStatus, and takes the current GameInfo from
 * BattleHallActivity.notifyGamePadResumed. State -1 opens the download page. States 2, 4 and 5
 * either open BattleNetPrepareActivity or start the game directly, reporting through StatReporter.
 * Launch paths set isLaunching, and BattleHallFragment2 clears it on a later resume through
 * RetryRequestTask.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.tv.emu.bnet.BattleNetPrepareActivity;
import cn.elreza.ko.tv.misc.GameStatus;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.storage.GameLauncher;
import cn.elreza.tv.gamebox.BattleHallActivity;

import java.util.List;

class PlayClickListener implements View.OnClickListener {

    final BattleHallFragment2 fragment;

    PlayClickListener(BattleHallFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isLaunching) {
            return;
        }
        int stateToStart = GameStatus.getState(fragment.gameId);

        Activity activity = fragment.getActivity();
        BattleHallActivity subActivity = null;
        GameInfo current = null;
        // current stays null when the host activity is not BattleHallActivity.
        if (activity != null && activity instanceof BattleHallActivity) {
            subActivity = (BattleHallActivity) activity;
            current = subActivity.notifyGamePadResumed();
        }
        switch (stateToStart) {
            case -1:
                fragment.startDownloadActivity(current);
                fragment.isLaunching = true;
                break;
            case 2:
            case 4:
            case 5:
                // 快速加入时判断是否有匹配的手柄，没有则直接开始游戏
                if (fragment.inBattleTime && BattleNetManager.getInstance().isOnline()) {
                    GamePadManager2 manager = GamePadManager2.getInstance();
                    int realGamePadCount = 0; // 实体手柄数量
                    boolean isMatched = false; // 是否存在设置了键值的实体手柄
                    List<GamePad> gpList = manager.getAllGamePads();
                    // Set before the decision, so clicks are blocked in this branch whichever path
                    // follows.
                    fragment.isLaunching = true;
                    // Counts real pads only up to the first one with a matched key map, because
                    // the loop stops there.
                    for (GamePad gp : gpList) {
                        if (!gp.isVirtual) {
                            realGamePadCount += 1; //记录实体手柄的数量
                            // 判断手柄有没有设置键值的匹配状态
                            if (gp.checkMatchedKeyMap()) {
                                isMatched = true;
                                break;
                            }
                        }
                    }
                    // The prepare screen opens when there is at least one pad and either a real
                    // pad has a matched key map or all pads are virtual. One virtual pad gives 0
                    // real pads and opens it. Two unmatched real pads give a count of 2 without a
                    // match, so the game starts directly; an empty list also starts directly.
                    if (gpList != null && gpList.size() > 0
                            && ((isMatched && realGamePadCount > 0) || realGamePadCount == 0)) {
                        Intent localIntent = new Intent(fragment.getActivity(), BattleNetPrepareActivity.class);
                        localIntent.putExtra(PrefKeys.baseKeyOne, current);
                        fragment.handleIntent(localIntent);
                        StatReporter.reportBattle(fragment.getActivity(), BnetManager.getInstance().getUserId(), current.getGameId(), 2);

                        // 0：无手柄，1：虚拟手柄，2：实体手柄
                        int gamePadtype = 0;
                        // Any real pad sets 2 and ends the loop, while a list of only virtual pads
                        // ends at 1. The list is non-empty here, so 0 is never reported from this
                        // branch.
                        for (GamePad gp : gpList) {
                            if (!gp.isVirtual) {
                                gamePadtype = 2;
                                break;
                            } else {
                                gamePadtype = 1;
                            }
                        }
                        StatReporter.reportBattleWithU1(fragment.getActivity(), BnetManager.getInstance().getUserId(), current.getGameId(), 11, gamePadtype);
                    } else {
                        if (subActivity != null) {
                            GameLauncher.startGameFromBattle(subActivity, current, 9, true);
                        }
                        // The direct-start path always reports pad type 0.
                        StatReporter.reportBattleWithU1(fragment.getActivity(), BnetManager.getInstance().getUserId(), current.getGameId(), 11, 0);
                    }
                } else {
                    if (subActivity != null) {
                        GameLauncher.startGameSimple(subActivity, GameManager.getInstance().getGameById(current.getGameId()), 9);
                        // isLaunching is set only when a launch was actually attempted through
                        // subActivity.
                        fragment.isLaunching = true;
                    }
                }
                break;
            default:
                break;
        }
    }
}
