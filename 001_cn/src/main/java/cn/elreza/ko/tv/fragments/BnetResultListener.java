/*
 * Receives ranking page results for a DailyRankingFragment and ignores them once the fragment is
 * detached. On success it clears refreshing and calls handleResult before clearing paused, since
 * handleResult checks paused to choose a full reload; on failure it reinstalls the list animation
 * processor.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.bnet.listener.ChangeListener;
import cn.elreza.ko.bnet.model.PageInfo;

class BnetResultListener implements ChangeListener {
    final DailyRankingFragment owner;

    BnetResultListener(DailyRankingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageLoaded(final PageInfo pageInfo, boolean success) {
        if (owner.getActivity() == null) {
            return;
        }

        if (success) {
            owner.refreshing = false;
            owner.loading = true;
            owner.handleResult(pageInfo);
            owner.paused = false;
        } else {
            owner.refreshing = false;
            owner.listView.setAnimationProcessor(owner.animationProcessor);
        }
    }
}
