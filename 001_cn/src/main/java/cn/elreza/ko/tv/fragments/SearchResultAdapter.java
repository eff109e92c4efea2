/*
 * Lists game search results in rows built from a layout chosen by the caller, and grows as further
 * pages arrive. setItems installs the first page together with the server's total count, and
 * appendItems joins later pages onto the current array. Neither method calls notifyDataSetChanged,
 * so callers must do that themselves. Each row shows a rounded cover image, the names, the
 * platform text, and a tag icon that depends on the game's play type in GameManager.
 */
package cn.elreza.ko.tv.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.tv.app2.GameSimple;
import cn.elreza.ko.util.ImageLoader;

import java.lang.ref.WeakReference;

class SearchResultAdapter extends BaseAdapter {

    /**
     * Total number of results on the server; SearchResultScrollListener compares it with the
     * loaded row count to decide whether to ask for another page.
     */
    public int totalCount;

    /**
     * Loaded results in display order; the item click listener reads it directly by position.
     */
    public GameSimple[] items;

    private LayoutInflater inflater;

    /**
     * Context kept through a WeakReference for the resource lookup in bindItem.
     */
    private WeakReference<Context> contextRef;

    private int layoutRes;

    private boolean showChineseName;

    /**
     * Corner radius in pixels from the radius10px dimension, passed to the image loader for every
     * cover.
     */
    private int radius;

    public SearchResultAdapter(Context context, int itemLayout, boolean showChineseName) {
        inflater = LayoutInflater.from(context);
        layoutRes = itemLayout;
        contextRef = new WeakReference<Context>(context);
        this.radius = context.getResources().getDimensionPixelSize(R.dimen.radius10px);
        this.showChineseName = showChineseName;
    }

    /**
     * Fills one row. Play types 2 to 6 show the tag icon. Any other type, or a game that
     * GameManager does not return, hides it with INVISIBLE, which keeps its space in the row
     * layout.
     */
    private final void bindItem(SearchResultHolder holder, GameSimple item) {
        ImageLoader.getInstance().display(item.imgUrl, holder.icon, R.drawable.ko_item_default_bg_small_shape, this.radius);
        if (this.showChineseName) {
            holder.chineseNameView.setText(item.zhName);
            holder.englishNameView.setText(item.enName);
        } else {
            holder.chineseNameView.setText(item.enName);
            holder.englishNameView.setText("");
        }
        // Platform text comes from the ko_platform string resource, formatted with runFlat as its
        // argument.
        holder.platformView.setText(contextRef.get().getResources().getString(R.string.ko_platform, item.runFlat));
        // check playtype
        GameInfo gameInfo = GameManager.getInstance().getGameById(item.id.getValue());
        if (gameInfo == null) {
            holder.tagIcon.setVisibility(View.INVISIBLE);
        } else {
            switch (gameInfo.getPlayType()) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    holder.tagIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.tagIcon.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Replaces the results wholesale. items may be null, and getCount then reports 0.
     */
    public void setItems(int totalCount, GameSimple[] items) {
        this.items = items;
        this.totalCount = totalCount;
    }

    /**
     * Builds an array of old plus new length and copies the old items first, then the new ones
     * after them. Example: 20 loaded plus 10 new gives 30, with new item 0 at index 20. A non-null
     * array must already be installed by setItems; a null or empty page is ignored.
     */
    public void appendItems(GameSimple[] items) {
        if (items != null && items.length != 0) {
            int new_length = this.items.length + items.length;
            GameSimple[] newItems = new GameSimple[new_length];
            int old_length = this.items.length;
            for (int i = 0; i < old_length; i++) {
                newItems[i] = this.items[i];
            }
            for (int i2 = old_length; i2 < new_length; i2++) {
                newItems[i2] = items[i2 - old_length];
            }
            this.items = newItems;
        }
    }

    @Override
    public int getCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.length;
    }

    @Override
    public Object getItem(int position) {
        if (items == null) {
            return null;
        }
        return items[position];
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflates the configured layout only for fresh rows, caches its five child views in a
     * SearchResultHolder tag and clears selection. Recycled rows are simply rebound with the item
     * at position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
            SearchResultHolder holder = new SearchResultHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.search_game_result_item_imageview);
            holder.chineseNameView = (TextView) convertView.findViewById(R.id.search_game_result_item_ch_name_textview);
            holder.englishNameView = (TextView) convertView.findViewById(R.id.search_game_result_item_en_name_textview);
            holder.platformView = (TextView) convertView.findViewById(R.id.search_game_result_item_platform_textview);
            holder.tagIcon = (ImageView) convertView.findViewById(R.id.search_game_result_item_tag_imageview);
            convertView.setSelected(false);
            convertView.setTag(holder);
        }
        final GameSimple item = items[position];
        final SearchResultHolder holder = (SearchResultHolder) convertView.getTag();
        bindItem(holder, item);
        return convertView;
    }
}
