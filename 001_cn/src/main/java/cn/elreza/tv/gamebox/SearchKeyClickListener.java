/*
 * Routes clicks on the search screen's back-space, clear and space buttons, matched by view id, to
 * one SearchGameActivity method each; any other id does nothing.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;

class SearchKeyClickListener implements View.OnClickListener {
    final SearchGameActivity activity;

    SearchKeyClickListener(SearchGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_game_back_space_button) {
        	activity.clearBackground();           // 回退功能
        } else if (id == R.id.search_game_clear_button) {
            activity.applyBlurBackground();            // 清空功能
        } else if (id == R.id.search_game_space_button) {
            activity.hideSystemUi();                   // 空格功能
        }    
    }
}
