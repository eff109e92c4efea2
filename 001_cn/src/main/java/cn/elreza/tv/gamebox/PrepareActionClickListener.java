/*
 * On click, calls showGameGuideOrStart on the prepare activity, except when fromBattle is set, in
 * which case the activity is finished instead.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

/**
 * 按钮点击事件
 */
class PrepareActionClickListener implements View.OnClickListener {

    final GamePrepareActivity activity;

    PrepareActionClickListener(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (!activity.fromBattle) {
            activity.showGameGuideOrStart();
        } else {
            activity.finish();
        }
    }
}
