/*
 * Pages the ranking list when the selection reaches an end, and only inside BattleHallActivity.
 * Selecting row 0 while the first loaded rank is not 1 requests the previous page. Selecting the
 * last loaded row requests the next page. Each request asks for 20 entries with offset 1.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import cn.elreza.tv.gamebox.BattleHallActivity;

class ListItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final DailyRankingFragment owner;

    ListItemSelectedListener(DailyRankingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
        Activity activity = owner.getActivity();
        if (activity == null || !(activity instanceof BattleHallActivity)) {
            return;
        }
        DailyRankingFragment.LOG14.debug("onItemSelected()");
        if (owner == null) {
            return;
        }
        if (pos == 0 && owner.firstId != 1) {
            // The request flag stays set until handleResult merges the page, so repeated selection
            // sends only one request.
            if (!owner.prevRequested && owner.firstSeq != 1) {
                owner.requestPage(owner.prevPageId, 20, 1);
                owner.prevRequested = true;
            }
            return;
        }
        if (pos == owner.itemCount - 1) {
            if (!owner.nextRequested) {
                owner.requestPage(owner.nextPageId, 20, 1);
                owner.nextRequested = true;
            }
            return;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
