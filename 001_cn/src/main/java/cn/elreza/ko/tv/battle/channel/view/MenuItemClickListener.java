/*
 * Click handler that toasts the clicked menu item's entry name.
 */
package cn.elreza.ko.tv.battle.channel.view;

import android.view.View;

import cn.elreza.ko.util.ToastUtils;

class MenuItemClickListener implements View.OnClickListener {

    final BattleBottomMenuItemView menuItemView;

    MenuItemClickListener(BattleBottomMenuItemView itemView){
        this.menuItemView =itemView;
    }

    @Override
    public void onClick(View view) {
        // With no entry the toast shows the literal text "null" instead of failing.
        if(menuItemView.entry==null){
            ToastUtils.show(menuItemView.getContext(), "null");
        }else{
            ToastUtils.show(menuItemView.getContext(), menuItemView.entry.name);
        }
    }
}
