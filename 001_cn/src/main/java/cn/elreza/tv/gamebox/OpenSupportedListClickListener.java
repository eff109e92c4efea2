/*
 * Click handler for RecommendGamePadActivity that opens GamePadSupportedListActivity with an
 * explicit intent; the clicked view is not read.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

class OpenSupportedListClickListener implements View.OnClickListener {
    final RecommendGamePadActivity activity;

    OpenSupportedListClickListener(RecommendGamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GamePadSupportedListActivity.class);
        activity.startActivity(intent);
    }
}
