/*
 * Passes a click on the item to the item's details listener, along with the item's game. The
 * listener is read without a null check, so it must be set before any click.
 */
package cn.elreza.ko.tv.views;

import android.view.View;
import android.view.View.OnClickListener;

class GameItemClickListener implements OnClickListener {
    final SpecialGameItemView item;

    GameItemClickListener(SpecialGameItemView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.item.detailsListener.onOpenDetails(this.item.game);
    }
}
