package cn.elreza.tv.gamebox;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.support.v4.app.FragmentStatePagerAdapter;
import cn.elreza.ko.tv.model.FighterInfo;
import cn.elreza.ko.util.ImageLoader;

/**
 * One page per fighter of the moves screen: picture, name, description and moves.
 */
public class FighterPagerAdapter extends FragmentStatePagerAdapter {

    final FighterMovesListActivity activity;
    /** Name prefix of the fighters' pictures (BattleHallHelper.getFighterAssets). */
    private final String assets;

    FighterPagerAdapter(FighterMovesListActivity activity, FragmentManager fm, String assets) {
        super(fm);
        this.activity = activity;
        this.assets = assets;
    }

    @Override
    public Fragment getItem(int position) {
        FighterInfo fighter = activity.fighters.get(position);
        Bundle args = new Bundle();
        args.putString("image", assets + fighter.id + ".png");
        args.putString("name", fighter.name);
        args.putString("description", fighter.description);
        args.putString("moves", fighter.moves);
        Fragment page = new MovesPage();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return activity.fighters.size();
    }

    /**
     * A fighter's page, from the arguments getItem gives it.
     */
    public static class MovesPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.ko_fighter_moves_page, container, false);
            Bundle args = getArguments();
            ImageLoader.getInstance().displayAssetImage(args.getString("image"), (ImageView) view.findViewById(R.id.fighter_moves_iv_image));
            ((TextView) view.findViewById(R.id.fighter_moves_tv_name)).setText(args.getString("name"));
            ((TextView) view.findViewById(R.id.fighter_moves_tv_description)).setText(args.getString("description"));
            ((TextView) view.findViewById(R.id.fighter_moves_tv_moves)).setText(args.getString("moves"));
            return view;
        }
    }
}
