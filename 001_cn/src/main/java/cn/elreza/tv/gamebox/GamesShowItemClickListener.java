/*
 * Handles a click on the game list by looking up the tapped game through the grid's own adapter,
 * then either opening its details page or launching it at once.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.AdapterView;

import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.storage.GameLauncher;

/**
 * Click Game List item listener
 */
class GamesShowItemClickListener implements AdapterView.OnItemClickListener {
    final GamesShowActivity activity;

    GamesShowItemClickListener(GamesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GamesShowAdapter adapter = (GamesShowAdapter) parent.getAdapter();
        final GameInfo gameInfo = (GameInfo) adapter.getItem(position);
        // gameInfo may be null here, so the log prints "null" rather than calling getDisplayName.
        GamesShowActivity.log.debug("onItemClick " + position + " " + (gameInfo != null ? gameInfo.getDisplayName(activity) : "null"));
        // A nonzero category opens details. Category 0 launches with the activity's launch mode
        // and resets the remembered selection to the first item.
        if (activity.categoryId != 0) {
            activity.startGameDetails(gameInfo);
        } else {
            GameLauncher.startGameSimple(activity, gameInfo, activity.launchMode);
            activity.selectedPosition = 0;
        }
    }
}
