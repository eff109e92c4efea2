/*
 * Reacts to the end of each focus move on the battle list screen by updating the activity's
 * floating focus frame and the item views involved. The activity supplies the focus manager and
 * receives the last focused content. Which branch runs depends on the new view's class and, for
 * image views, on what their tag holds.
 */
package cn.elreza.ko.tv.battle.channel;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import cn.elreza.ko.tv.battle.channel.view.BattleGameItemView;
import cn.elreza.ko.tv.battle.channel.view.BattleQRCodeContainerView;
import cn.elreza.ko.widget.focus.FocusStateListener;

class BattleItemFocusListener implements FocusStateListener {

    /**
     * Activity whose focusManager and lastFocusedView fields the branches below read or write.
     */
    final MainBattleListActivity activity;

    BattleItemFocusListener(MainBattleListActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing happens when a move starts; all work is done once the move ends.
     */
    @Override
    @SuppressLint("NewApi")
    public void onFocusMoveStart(View currentView, View lastView) {
    }

    @Override
    @SuppressLint("NewApi")
    public void onFocusMoveEnd(View currentView, View lastView) {
        // A whole game item got focus. It is resized to the previous view's layout width and
        // height, animated, its description is marked selected, and its focused content is stored
        // on the activity. lastView must be non-null here, because its layout params are read.
        if (currentView instanceof BattleGameItemView) {
            activity.focusManager.showFloatFocusView();

            BattleGameItemView battleItemView = (BattleGameItemView) currentView;
            battleItemView.onSizeUpdate(lastView.getLayoutParams().width, lastView.getLayoutParams().height);
            battleItemView.startShowAnimation();
            battleItemView.setDescTextViewSelected(true);
            activity.lastFocusedView = battleItemView.getFocusedContent();
            MainBattleListActivity.log.debug("currentView instanceof MainBattleItemView  true");
        } else {
            MainBattleListActivity.log.debug("currentView instanceof MainBattleItemView  false");
            if (currentView instanceof ImageView) {
                MainBattleListActivity.log.debug("currentView instanceof MainBattleItemView  imageview");
                ImageView iv = (ImageView) currentView;
                Object mTag = iv.getTag();
                // An image tagged with the QR code container shows the floating frame and returns
                // early, so refreshFocus is skipped for it.
                if (mTag instanceof BattleQRCodeContainerView) {
                    activity.focusManager.showFloatFocusView();
                    return;
                } else {
                    if (mTag == null) {
                        MainBattleListActivity.log.debug(" iv  tag == null     ");
                    } else if (mTag instanceof BattleGameItemView) {
                        MainBattleListActivity.log.debug(" iv  mTag instanceof MainBattleItemView    ");
                        BattleGameItemView battleItemView = (BattleGameItemView) mTag;
                        // An image inside a game item shows the floating frame only when the item
                        // is not already selected, but the item's focus view, description and
                        // animation are updated either way.
                        if (!battleItemView.selected) {
                            activity.focusManager.showFloatFocusView();
                        }
                        battleItemView.setFocusViewVisible(true);
                        battleItemView.setDescTextViewSelected(true);
                        battleItemView.startShowAnimation();
                    } else {
                        MainBattleListActivity.log.debug(" iv  other . .  ");
                    }
                }
                // Runs for every image view except the QR case above, including untagged ones.
                activity.focusManager.refreshFocus();
            } else if (currentView.getTag() instanceof BattleQRCodeContainerView) {
                MainBattleListActivity.log.debug("tag --  RQCODEVIEW");
                activity.focusManager.showFloatFocusView();
                activity.focusManager.refreshFocus();
            }
        }
    }
}
