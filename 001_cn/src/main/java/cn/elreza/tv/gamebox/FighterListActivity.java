/*
 * Shows a background image from assets and a three-column grid of fighters. onCreate sets the
 * content view and looks up the views. It then parses fighter entries from a string array resource
 * into FighterInfo objects, which an adapter binds to the grid.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.model.FighterInfo;
import cn.elreza.ko.tv.views.CustomGridView;

import java.util.ArrayList;

/**
 * Desc:拳皇角色列表图片
 */
public class FighterListActivity extends KoCoreBaseActivity {

    private CustomGridView gridView;
    String[] categories;

    private ArrayList<FighterInfo> fighters = new ArrayList<FighterInfo>();
    private FighterAdapter adapter;

    private void initViews() {
        ImageView backgroundIv = (ImageView) findViewById(R.id.fighter_list_activity_bg_iv);
        ImageLoader.getInstance().displayAssetImage("vs_bg_main.jpg", backgroundIv);
        gridView = (CustomGridView) findViewById(R.id.fighter_list_activity_gridview);
        // The grid takes focus at start so that key navigation begins in the list.
        gridView.requestFocus();
    }

    private void loadFighterList() {
        categories = getResources().getStringArray(R.array.ko_fighter_category);

        String[] fighterArray = getResources().getStringArray(R.array.ko_fighter97_info_list_for_show);
        try {
            for (int i = 0; i < fighterArray.length; i++) {
                String fighterInfo = fighterArray[i];
                // Each entry is split on a literal pipe, escaped because split takes a regex, into
                // id, name, category and image name, each trimmed; "3|x|y|z.png" gives id 3, name
                // "x", category "y" and image "z.png".
                String[] detailInfo = fighterInfo.split("\\|");
                FighterInfo info = new FighterInfo();
                info.id = Integer.parseInt(detailInfo[0].trim());
                info.name = detailInfo[1].trim();
                info.category = detailInfo[2].trim();
                info.imageName = detailInfo[3].trim();
                fighters.add(info);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        gridView.setNumColumns(3);
        int listItemWidth = (int) getResources().getDimension(R.dimen.battle_hall_man_list_item_width_490px);
        // The grid is sized to exactly three item widths and the full parent height, matching the
        // column count set above.
        gridView.setLayoutParams(new FrameLayout.LayoutParams(listItemWidth * 3, FrameLayout.LayoutParams.MATCH_PARENT));

        adapter = new FighterAdapter(this, fighters);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_fighter_list_activity);
        initViews();
        loadFighterList();
    }

    protected boolean supportsBackKey() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // References are dropped before the base class teardown runs.
        fighters = null;
        adapter = null;
        categories = null;
        super.onDestroy();
    }
}
