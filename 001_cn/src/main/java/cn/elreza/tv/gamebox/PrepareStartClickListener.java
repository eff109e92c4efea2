/*
 * A click on the view it is attached to opens the prepare activity's key mapping through
 * openKeyMapping.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

/**
 * 按钮点击事件
 */
class PrepareStartClickListener implements View.OnClickListener {

    final GamePrepareActivity activity;

    PrepareStartClickListener(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openKeyMapping();
    }
}
