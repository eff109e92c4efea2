package cn.elreza.ko.tv.views;

import android.view.View;
import android.view.View.OnFocusChangeListener;

/**
 * Follows focus: the name view is marked selected while the item holds focus, and the mark is
 * cleared when focus leaves.
 */
class GameItemFocusListener implements OnFocusChangeListener {
    final SpecialGameItemView item;

    GameItemFocusListener(SpecialGameItemView item) {
        this.item = item;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.item.nameView.setSelected(true);
        } else {
            this.item.nameView.setSelected(false);
        }

    }
}
