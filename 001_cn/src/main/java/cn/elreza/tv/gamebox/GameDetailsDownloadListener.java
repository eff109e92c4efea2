/*
 * Confirm handler on the game details prompt. It deletes the game's download task, closes the
 * dialog and reports a download click event. The category and reference sent in that event come
 * from per-game preferences keyed by the game id.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.support.prefs.PreferenceKeys;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.tv.dialog.PromptDialog;
import cn.elreza.ko.tv.report.ClickEvent;
import cn.elreza.ko.tv.report.StatReporter;

class GameDetailsDownloadListener implements View.OnClickListener {

    final GameDetailsActivity activity;
    private final GameInfo gameInfo;
    private final PromptDialog dialog;

    GameDetailsDownloadListener(final GameDetailsActivity activity, final GameInfo gameInfo, final PromptDialog dialog){
        this.activity = activity;
        this.gameInfo=gameInfo;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        Task task=gameInfo.getTask();
        GameManager.getInstance().deleteTask(task);
        dialog.dismiss();
        // Each key is the preference key with the game id appended; for example, id 42 reads
        // DOWNLOAD_GAME_CATE_ID + "42". A missing channel reads as 0 and a missing click source as
        // 2.
        int channelId = PrefUtil.getInt(activity,
                PreferenceKeys.DOWNLOAD_GAME_CATE_ID.concat(String.valueOf(gameInfo.getGameId())), 0);
        int clickFrom = PrefUtil.getInt(activity,
                PreferenceKeys.DOWNLOAD_GAME_CLICK_FROM.concat(String.valueOf(gameInfo.getGameId())), 2);
        ClickEvent ce = new ClickEvent();
        // Action 9 is the same value GameManagerRemoveListener reports after removing a game.
        ce.setAction(9);
        ce.setGameId(gameInfo.getGameId());
        ce.setCategory(channelId);
        ce.setRef(clickFrom);
        StatReporter.reportDownloadClick(activity.getApplicationContext(), ce);
    }
}
