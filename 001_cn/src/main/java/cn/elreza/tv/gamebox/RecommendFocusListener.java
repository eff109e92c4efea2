/*
 * When the watched view loses focus and extraCount is non-zero, removes every child of
 * RecommendGamePadActivity's detail container and resets the count to 0, so a repeated focus loss
 * does nothing. Gaining focus is ignored.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.RelativeLayout;

import cn.elreza.ko.core.R;

class RecommendFocusListener implements View.OnFocusChangeListener {
    final RecommendGamePadActivity activity;

    RecommendFocusListener(RecommendGamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (activity.extraCount != 0) {
                RelativeLayout padExtraContainer = (RelativeLayout) activity.findViewById(R.id.container_of_buying_recommentd_game_pad_view);
                padExtraContainer.removeAllViews();
                activity.extraCount = 0;
            }
        }
    }
}
