/*
 * Runs a search when a hot keyword is clicked. The keyword goes into the hosting activity's
 * keyword and input text, the search starts with 0, and the click is reported with the item's id
 * and sortOrder.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.widget.AdapterView;

import cn.elreza.ko.tv.app2.KeywordItem;
import cn.elreza.ko.tv.report.StatReporter;

class HotSearchItemClickListener implements AdapterView.OnItemClickListener {
    final HotSearchFragment fragment;

    HotSearchItemClickListener(HotSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        HotSearchAdapter adapter = (HotSearchAdapter) adapterView.getAdapter();
        // The click position indexes the adapter's items array directly.
        KeywordItem item = adapter.items[i];
        String keyword = item.name;
        fragment.activity.setKeyword(keyword);
        fragment.activity.setInputText(keyword);
        fragment.activity.searchKeyword(keyword, 0);

        StatReporter.reportKeywordClick(fragment.getActivity(), item.id.getValue(), item.sortOrder);
    }
}
