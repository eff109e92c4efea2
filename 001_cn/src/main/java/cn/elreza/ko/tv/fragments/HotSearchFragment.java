/*
 * Fragment listing popular search keywords for the search screen. onViewCreated fills the adapter
 * from a string-array resource whose entries are parsed into KeywordItems. Each onResume also
 * sends a keyword request whose reply goes to HotSearchResultCallback. onAttach must come first:
 * it creates the adapter that initListView binds and the callback that loadHotSearch passes. It
 * also casts the host to SearchGameActivity, a reference that onDetach clears.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.net.param.IntValue;
import cn.elreza.ko.tv.app.KoCoreBaseFragment;
import cn.elreza.ko.tv.app2.KeywordItem;
import cn.elreza.ko.tv.app2.KeywordList;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.request.TvRequest;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.tv.gamebox.SearchGameActivity;

public class HotSearchFragment extends KoCoreBaseFragment {

    private final static Logger log = Logger.getLogger(HotSearchFragment.class);
    private ListView resultList;
    HotSearchAdapter adapter;
    private HotSearchItemClickListener itemClickListener = new HotSearchItemClickListener(this);
    SearchGameActivity activity;
    private DefaultResponseCallback<KeywordList> dataCallback;

    /**
     * Each entry has the form "id|name|sortOrder" and is split on a literal pipe; for example,
     * "7|Racing|2" gives id 7, name Racing and sortOrder 2. A null array returns null. An entry
     * with fewer than three fields, or with a non-numeric id or order, throws.
     */
    private KeywordList parseHotSearchList(String[] hotSearchList) {
        KeywordList s = null;
        if (null == hotSearchList) {
            return null;
        }
        s = new KeywordList();
        s.total = hotSearchList.length;
        KeywordItem[] items = new KeywordItem[s.total];
        s.keywordsList = items;
        for (int i = 0; i < s.total; i++) {
            String[] split = hotSearchList[i].split("\\|");
            KeywordItem item = new KeywordItem();
            item.id = new IntValue(Integer.parseInt(split[0]));
            item.name = split[1];
            item.sortOrder = Integer.parseInt(split[2]);
            items[i] = item;
        }
        return s;
    }

    private void loadHotSearch() {
        String langIso = null;
        // Chinese devices request zh_cn keywords, and all others request en_us.
        if (DeviceTypeUtil.isChinese(getActivity())) {
            langIso = "zh_cn";
        } else {
            langIso = "en_us";
        }
        UrlConfig cfg = UrlConfig.getConfig();
        final StringBuilder builder = new StringBuilder();
        builder.append(cfg.searchBaseUrl).append("/search_soorom.php?act=client_index&").append("lang_iso=" + langIso);
        TvRequest request = new TvRequest(builder.toString(), false);
        // Asks for the first 100 keywords, starting at offset 0.
        request.put("start", String.valueOf(0));
        request.put("len", String.valueOf(100));
        sendRequest(request, KeywordList.class, dataCallback);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        adapter = new HotSearchAdapter(activity, R.layout.ko_search_game_everyone_search_item_layout);
        // Hosting this fragment in any other activity type throws ClassCastException here.
        this.activity = (SearchGameActivity) activity;
        dataCallback = new HotSearchResultCallback(this);
    }

    private void initListView(ViewGroup group) {
        resultList = (ListView) group.findViewById(R.id.search_game_everyone_search_listview);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(itemClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup group = (ViewGroup) inflater.inflate(R.layout.ko_search_game_everyone_search_layout, container, false);
        initListView(group);
        return group;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        resultList = null;
    }


    private void clearActivity() {
        activity = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        clearActivity();
    }

    @Override
    public void onPause() {
        log.debug("onPause()");
        super.onPause();
    }

    @Override
    public void onResume() {
        log.debug("onResume()");
        super.onResume();
        // Sends a fresh request on every resume, not only the first one.
        loadHotSearch();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The resource list fills the adapter as soon as the view exists, independent of the
        // request sent from onResume.
        String[] searchItem = getResources().getStringArray(R.array.ko_every_one_serach);
        KeywordList items = parseHotSearchList(searchItem);
        adapter.setItems(items.keywordsList);
        adapter.notifyDataSetChanged();
    }
}
