package cn.elreza.tv.gamebox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.model.FighterInfo;
import cn.elreza.ko.util.ImageLoader;

import java.util.ArrayList;

/**
 * Tiles of the fighter list: picture, name and team of each fighter.
 */
class FighterAdapter extends BaseAdapter {

    final FighterListActivity activity;
    private final ArrayList<FighterInfo> fighters;

    FighterAdapter(FighterListActivity activity, ArrayList<FighterInfo> fighters) {
        this.activity = activity;
        this.fighters = fighters;
    }

    @Override
    public int getCount() {
        return fighters.size();
    }

    @Override
    public Object getItem(int position) {
        return fighters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return fighters.get(position).id;
    }

    /**
     * The team name is the entry of the activity's categories at the fighter's category index.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.ko_fighter_list_item, parent, false);
        }
        FighterInfo fighter = fighters.get(position);
        ImageLoader.getInstance().displayAssetImage(fighter.imageName, (ImageView) view.findViewById(R.id.fighter_item_iv_image));
        ((TextView) view.findViewById(R.id.fighter_item_tv_name)).setText(fighter.name);
        ((TextView) view.findViewById(R.id.fighter_item_tv_category))
                .setText(activity.categories[Integer.parseInt(fighter.category)]);
        return view;
    }
}
