/*
 * Shared focus listener for the battle hall's action buttons and personal info layout. When a view
 * gains focus it is marked selected, its icon goes to full alpha, and its id is stored in
 * fragment.lastFocusedId. When it loses focus it is deselected and dimmed back to 0.8. It reads
 * and writes BattleHallFragment2's package-private fields directly, so bindViews must have run.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.widget.image.ImageAnimations;

class FocusHighlightListener implements View.OnFocusChangeListener {

    final BattleHallFragment2 fragment;

    FocusHighlightListener(BattleHallFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // lastFocusedId is written only on gain and never cleared on loss, so it holds the most
        // recent of these five views to take focus.
        int id = v.getId();

        // Rapid start also starts or stops its effect animation and shows or hides the effect
        // view.
        if (id == R.id.battle_hall_main_rapid_start_button) {
            if (!hasFocus) {
                v.setSelected(false);
                fragment.rapidStartEffectView.setVisibility(View.INVISIBLE);
                ImageAnimations.stopEffect(fragment.rapidStartEffectView);
                fragment.rapidStartIcon.setAlpha(0.8F);
            } else {
                fragment.lastFocusedId = R.id.battle_hall_main_rapid_start_button;
                v.setSelected(true);
                fragment.rapidStartEffectView.setVisibility(View.VISIBLE);
                ImageAnimations.playEffect(fragment.rapidStartEffectView,
                        2, fragment.getActivity());
                fragment.rapidStartIcon.setAlpha(1.0F);
            }
        } else if (id == R.id.battle_hall_personal_info_layout) {
            // The personal info layout has no selected state. Focus shows the floating view and,
            // for places 1 to 3, hides the cup; losing focus reverses both.
            if (hasFocus) {
                fragment.lastFocusedId = R.id.battle_hall_personal_info_layout;
                fragment.personalInfoFloatingView.setVisibility(View.VISIBLE);
                if (fragment.cupImage != null && fragment.todayRanking >0 && fragment.todayRanking< 4) {
                    fragment.cupImage.setVisibility(View.INVISIBLE);
                }
            } else {
                fragment.personalInfoFloatingView.setVisibility(View.INVISIBLE);
                if (fragment.cupImage != null && fragment.todayRanking > 0 && fragment.todayRanking < 4) {
                    fragment.cupImage.setVisibility(View.VISIBLE);
                }
            }
        } else if (id == R.id.battle_hall_main_download_button) {
            if (!hasFocus) {
                v.setSelected(false);
                fragment.downloadIcon.setAlpha(0.8F);
            } else {
                fragment.lastFocusedId = R.id.battle_hall_main_download_button;
                v.setSelected(true);
                fragment.downloadIcon.setAlpha(1.0F);
            }
        } else if (id == R.id.battle_hall_excrcise_button_container) {
            if(!hasFocus){
                v.setSelected(false);
                fragment.exerciseIcon.setAlpha(0.8F);
            } else {
                fragment.lastFocusedId = R.id.battle_hall_excrcise_button_container;
                v.setSelected(true);
                fragment.exerciseIcon.setAlpha(1.0F);
            }
        } else if (id == R.id.battle_hall_main_downloading_button) {
            // The downloading button has no icon, so only its selected state changes.
            if (!hasFocus) {
                v.setSelected(false);
            } else {
                fragment.lastFocusedId = R.id.battle_hall_main_downloading_button;
                v.setSelected(true);
            }
        }
    }
}
