/*
 * Opens the account screen when the activity's idMenu view is clicked, and the game pad screen for
 * any other view this listener is attached to.
 */
package cn.elreza.ko.tv.battle.channel;

import android.content.Intent;
import android.view.View;

import cn.elreza.tv.gamebox.MyAccountActivity;
import cn.elreza.tv.gamebox.MyGamePadActivity;

class BattleListClickListener implements View.OnClickListener {

    final MainBattleListActivity activity;

    BattleListClickListener(MainBattleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        // Compared by identity, so only that exact view instance leads to the account screen.
        if (view == activity.idMenu) {
            intent = new Intent(activity, MyAccountActivity.class);
        } else {
            intent = new Intent(activity, MyGamePadActivity.class);
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

}
