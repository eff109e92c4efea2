package cn.elreza.ko.tv.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elreza.ko.tv.app2.KeywordItem;

/**
 * List adapter that shows the name of each KeywordItem in a row inflated from the given layout,
 * whose root view must be a TextView.
 */
class HotSearchAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private int itemLayoutId;
    KeywordItem[] items;

    public HotSearchAdapter(Context context, int layoutId) {
        inflater = LayoutInflater.from(context);
        itemLayoutId = layoutId;
    }

    public void setItems(KeywordItem[] items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null array reports zero rows and a null item.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates only when convertView is null.
        View ret = (null == convertView) ? inflater.inflate(itemLayoutId, parent, false) : convertView;
        KeywordItem item = items[position];
        ((TextView) ret).setText(item.name);
        return ret;
    }
}
