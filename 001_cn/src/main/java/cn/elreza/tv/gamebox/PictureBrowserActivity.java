/*
 * Shows a row of page-indicator dots for a game's screenshots and marks the one chosen by the
 * launching screen. onCreate reads the GameInfo and starting index from the intent extras, then
 * sets the layout. It builds one indicator ImageView per snapshot URL inside the index group and
 * finally highlights the selected dot. All indicator images are named resources loaded through
 * ImageLoader.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PictureBrowserActivity extends KoCoreBaseActivity {

    private static final Logger logger = Logger.getLogger(PictureBrowserActivity.class);
    /**
     * Number of indicator dots; it stays 1 when there is no game info or its snapshot URL array is
     * null or empty, so at least one dot is always created.
     */
    private int pageCount = 1;
    private ViewGroup indexGroup;
    private ImageView indexImages[];
    private GameInfo gameInfo;
    private int selectedIndex = 0;

    /**
     * 读取 Intent 中的游戏信息和当前截图位置
     */
    private void notifyGamePadResumed() {
        // Fields are filled only when the extras carry the game key; otherwise gameInfo stays null
        // and selectedIndex stays 0. A missing "screenshot" int also reads as 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(PrefKeys.baseKeyOne)) {
                gameInfo = (GameInfo) extras.getSerializable(PrefKeys.baseKeyOne);
                selectedIndex = extras.getInt("screenshot");
            }
        }
    }

    public void highlightIndex(int index) {
        // Each dot first gets the unselected icon and the matching dot is then overwritten with
        // the focused icon. With 3 dots and index 1, dots 0 and 2 are plain and dot 1 is focused.
        // An index outside 0..length-1 leaves every dot plain.
        for (int i = 0; i < indexImages.length; i++) {
            // 默认显示未选中图标
            ImageLoader.getInstance().display(ResourceLoader.getUriString("ico_info_photopage.png"), indexImages[i]);
            if (index == i) {
                // 当前项显示选中图标
                ImageLoader.getInstance().display(ResourceLoader.getUriString("ico_info_photopage_foc.png"), indexImages[i]);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the page count is computed, because that count is read from gameInfo.
        notifyGamePadResumed();
        setContentView(R.layout.ko_game_show_reference_pictures);

        indexGroup = (LinearLayout) findViewById(R.id.game_show_reference_pic_image_index_group);
        if (gameInfo != null) {
            if (gameInfo.getSnapshotUrls() != null) {
                int len = gameInfo.getSnapshotUrls().length;
                if (len > 0) {
                    pageCount = len;
                }
            }
        }
        // Clears the group first so it holds only the dots created below, one per entry of
        // indexImages.
        indexGroup.removeAllViews();
        indexImages = new ImageView[pageCount];
        for (int i = 0; i < indexImages.length; i++) {
            indexImages[i] = new ImageView(this);
            indexGroup.addView(indexImages[i]);
        }
        List<View> mItemViews = new ArrayList<View>();
        for (int i = 0; gameInfo != null && gameInfo.getSnapshotUrls() != null && i < gameInfo.getSnapshotUrls().length; i++) {
            View itemView = new ImageView(this);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mItemViews.add(itemView);
        }
        highlightIndex(selectedIndex);

        // The two fixed views always get the focused and plain icons respectively, whatever
        // selectedIndex is.
        ImageView bg = (ImageView) findViewById(R.id.btshow_index0);
        ImageLoader.getInstance().display(ResourceLoader.getUriString("ico_info_photopage_foc.png"), bg);

        ImageView bg1 = (ImageView) findViewById(R.id.btshow_index1);
        ImageLoader.getInstance().display(ResourceLoader.getUriString("ico_info_photopage.png"), bg1);
    }
}
