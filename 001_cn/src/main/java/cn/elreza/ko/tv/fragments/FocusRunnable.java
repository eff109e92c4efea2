/*
 * Posted once from bindViews through the fragment's handler. It makes the personal info layout
 * focusable again and moves focus to a visible action button, playing the rapid-start effect when
 * that button takes focus.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;

import cn.elreza.ko.widget.image.ImageAnimations;

class FocusRunnable implements Runnable {

    final BattleHallFragment2 fragment;
    private final View targetView;

    FocusRunnable(BattleHallFragment2 fragment, View targetView) {
        this.fragment = fragment;
        this.targetView = targetView;
    }

    @Override
    public void run() {
        targetView.setFocusable(true);
        if (fragment.rapidStartButton != null && fragment.rapidStartButton.getVisibility() == View.VISIBLE) {
            if (fragment.rapidStartButton.requestFocus()) {
                ImageAnimations.playEffect(fragment.rapidStartEffectView, 2, fragment.getActivity());
            }
        }
        // Checked in this order, so if more than one button were visible, the last successful
        // requestFocus would win.
        if (fragment.downloadButton != null && fragment.downloadButton.getVisibility() == View.VISIBLE) {
            fragment.downloadButton.requestFocus();
        }
        if (fragment.downloadingButton != null && fragment.downloadingButton.getVisibility() == View.VISIBLE) {
            fragment.downloadingButton.requestFocus();
        }
    }
}
