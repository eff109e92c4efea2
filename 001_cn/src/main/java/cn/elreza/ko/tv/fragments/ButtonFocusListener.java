/*
 * Tracks focus on the main fragment's join, download and progress buttons and on its info panel.
 * On each gain it records the view's id in the owner's focusedViewId, which setUserVisibleHint
 * uses later, and marks buttons selected. It also switches the join effect, icon alpha, floating
 * panel and cup icon.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.widget.image.ImageAnimations;

class ButtonFocusListener implements View.OnFocusChangeListener {
    final BattleHallMainFragment owner;

    ButtonFocusListener(BattleHallMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        final int id = view.getId();
        if (id == R.id.battle_hall_main_join_button) {
            // Losing focus stops and hides the join effect and dims the icon back to 0.8.
            if (!hasFocus) {
                view.setSelected(false);
                owner.joinEffect.setVisibility(View.INVISIBLE);
                ImageAnimations.stopEffect(owner.joinEffect);
                owner.joinIcon.setAlpha(0.8f);
            } else {
                // Only focus gains write focusedViewId, so it keeps the last of these views to
                // gain focus.
                owner.focusedViewId = R.id.battle_hall_main_join_button;
                view.setSelected(true);
                owner.joinEffect.setVisibility(View.VISIBLE);
                ImageAnimations.playEffect(owner.joinEffect, 2, owner.getActivity());
                owner.joinIcon.setAlpha(1.0f);
            }
        } else if (id == R.id.battle_hall_personal_info_layout) {
            if (hasFocus) {
                owner.focusedViewId = R.id.battle_hall_personal_info_layout;
                owner.floatingView.setVisibility(View.VISIBLE);
                // The cup is switched only for ranks 1 to 3; other ranks keep the visibility
                // showPersonalInfo gave them.
                if (owner.cupIcon != null) {
                    if ((owner.rank > 0) && (owner.rank < 4)) {
                        owner.cupIcon.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                owner.floatingView.setVisibility(View.INVISIBLE);
                if (owner.cupIcon != null) {
                    if ((owner.rank > 0) && (owner.rank < 4)) {
                        owner.cupIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (id == R.id.battle_hall_main_download_button) {
            if (hasFocus) {
                owner.focusedViewId = R.id.battle_hall_main_download_button;
                view.setSelected(true);
                owner.downloadIcon.setAlpha(1.0f);
            } else {
                view.setSelected(false);
                owner.downloadIcon.setAlpha(0.8f);
            }
        } else if (id == R.id.battle_hall_main_downloading_button) {
            // The progress button has no icon, so only its selected state changes.
            if (hasFocus) {
                owner.focusedViewId = R.id.battle_hall_main_downloading_button;
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }
}
