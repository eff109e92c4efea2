/*
 * Runs once, 800 ms after the main fragment builds its views. It makes the info panel focusable,
 * then moves focus to join if it is visible, or otherwise to the download button.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;

import cn.elreza.ko.widget.image.ImageAnimations;

class DelayedFocusTask implements Runnable {
    final BattleHallMainFragment owner;
    private final View view;

    DelayedFocusTask(BattleHallMainFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override public void run() {
        BattleHallMainFragment.logger.debug("Handler post()");
        view.setFocusable(true);
        // The join effect plays here only when requestFocus succeeds.
        if ((owner.joinButton != null) && (owner.joinButton.getVisibility() == View.VISIBLE)) {
            boolean success = owner.joinButton.requestFocus();
            if (success) {
                ImageAnimations.playEffect(owner.joinEffect, 2, owner.getActivity());
            }
            return;
        }

        // the downloading button is only tried when there is no download button
        if (owner.downloadButton != null) {
            // A hidden download button leaves focus where it already is.
            if (owner.downloadButton.getVisibility() == View.VISIBLE) {
                owner.downloadButton.requestFocus();
            }
            return;
        }
        if ((owner.downloadingButton != null)
                && (owner.downloadingButton.getVisibility() == View.VISIBLE)) {
            owner.downloadingButton.requestFocus();
        }
    }
}
