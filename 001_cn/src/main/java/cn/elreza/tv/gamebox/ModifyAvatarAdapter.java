/*
 * Feeds the avatar grid from the activity's avatarList. Each cell inflates one item layout, and
 * each figure's URL is loaded into its icon, with the default background shape and the radius8px
 * dimension. Rows are reused through a view holder stored in the view's tag. The list is read from
 * the activity at each call, so count and items follow whatever it holds at bind time.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.elreza.ko.bnet.model.FigureInfo;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ImageLoader;

/**
 * Modify Avatar Adapter
 */
class ModifyAvatarAdapter extends BaseAdapter {
    final ModifyAvatarActivity activity;
    private LayoutInflater inflater;

    private Context context;

    /**
     * @param activity   ModifyAvatarActivity
     * @param context    current Context
     */
    public ModifyAvatarAdapter(ModifyAvatarActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // The count follows the activity's list; the grid only sees a change after
        // notifyDataSetChanged.
        return activity.avatarList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position. The item click listener reads avatarList by position
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FigureInfo figureInfo = activity.avatarList.get(position);
        if (convertView == null) {
            ModifyAvatarViewHolder viewHolder = new ModifyAvatarViewHolder();
            convertView = inflater.inflate(R.layout.ko_modify_avatar_item, parent, false);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.modify_avatar_item_iv_icon);
            convertView.setTag(viewHolder);

            // A null entry still gets a cell: an empty URL is passed, with the same placeholder
            // and radius.
            if (figureInfo == null) {
                ImageLoader.getInstance().displayImage("", viewHolder.icon,
                        R.drawable.ko_item_default_bg_big_shape,
                        activity.getResources().
                                getDimensionPixelSize(
                                        R.dimen.radius8px
                                )
                );
            } else {
                ImageLoader.getInstance().displayImage(figureInfo.url, viewHolder.icon,
                        R.drawable.ko_item_default_bg_big_shape,
                        activity.getResources().
                                getDimensionPixelSize(
                                        R.dimen.radius8px
                                )
                );
            }
            // New views return here once bound; recycled views fall through to the binding below.
            return convertView;
        }
        final ModifyAvatarViewHolder holder = (ModifyAvatarViewHolder) convertView.getTag();
        // A recycled view is bound again for its new position, with an empty URL when the figure
        // is null.
        ImageLoader.getInstance().displayImage(figureInfo == null ? "" : figureInfo.url, holder.icon,
                R.drawable.ko_item_default_bg_big_shape,
                activity.getResources().
                        getDimensionPixelSize(
                                R.dimen.radius8px
                        )
        );
        return convertView;
    }
}
