/*
 * Builds a bottom menu of five items (mall, match, duty, partner and setting) from an inflated
 * layout. Each item gets an icon and a name. expandItems and collapseItems expand or collapse
 * every item in the first child row at once. Only the setting item is enabled. The other four are
 * disabled.
 */
package cn.elreza.ko.tv.battle.channel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.R;
import cn.elreza.ko.tv.battle.channel.vo.BattleBottomMenuEntry;

public class BattleBottomMenuGroupView extends LinearLayout {
    private static final Logger logger = Logger.getLogger(BattleBottomMenuGroupView.class);
    private LinearLayout menuRow;
    private BattleBottomMenuItemView matchItem;
    private BattleBottomMenuItemView dutyItem;
    private BattleBottomMenuItemView mallItem;
    private BattleBottomMenuItemView partnerItem;
    private BattleBottomMenuItemView settingItem;
    private float scaleFactor = 1.5f;

    public BattleBottomMenuGroupView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * This constructor and the next one take XML attributes, so the view can be declared in a
     * layout file.
     */
    public BattleBottomMenuGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BattleBottomMenuGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout editor preview skips inflation, so the item fields stay null there.
        if (isInEditMode()) {
            return;
        }
        initViews();
    }


    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ko_vs_battle_bottom_menu_group_layout, this);
        // menuRow is cached here, but expandItems and collapseItems fetch the row again by
        // position, as child 0.
        this.menuRow = (LinearLayout) findViewById(R.id.ko_vs_bottom_menu_row);
        mallItem = (BattleBottomMenuItemView) findViewById(R.id.ko_vs_bottom_menu_mall);
        matchItem = (BattleBottomMenuItemView) findViewById(R.id.ko_vs_bottom_menu_match);
        dutyItem = (BattleBottomMenuItemView) findViewById(R.id.ko_vs_bottom_menu_duty);
        partnerItem = (BattleBottomMenuItemView) findViewById(R.id.ko_vs_bottom_menu_partner);
        settingItem = (BattleBottomMenuItemView) findViewById(R.id.ko_vs_bottom_menu_setup);
        bindEntries();
    }

    /**
     * Each entry's icon is a bundled image resolved through ResourceLoader, and its name comes
     * from a string resource. This must run after the items are found, because
     * setBattleBottomMenuEntry writes to each item's child views.
     */
    private void bindEntries() {
        BattleBottomMenuEntry mall = new BattleBottomMenuEntry();
        mall.iconUrl = ResourceLoader.getUriString("ko_vs_ico_mall.png");
        mall.name = getResources().getString(R.string.vs_mall);
        mallItem.setBattleBottomMenuEntry(mall);
        mallItem.setEnabled(false);


        BattleBottomMenuEntry match = new BattleBottomMenuEntry();
        match.iconUrl = ResourceLoader.getUriString("ko_vs_ico_match.png");
        match.name = getResources().getString(R.string.vs_battle);
        matchItem.setBattleBottomMenuEntry(match);
        matchItem.setEnabled(false);


        BattleBottomMenuEntry duty = new BattleBottomMenuEntry();
        duty.iconUrl = ResourceLoader.getUriString("ko_vs_ico_duty.png");
        duty.name = getResources().getString(R.string.vs_duty);
        dutyItem.setBattleBottomMenuEntry(duty);
        dutyItem.setEnabled(false);

        BattleBottomMenuEntry partner = new BattleBottomMenuEntry();
        partner.iconUrl = ResourceLoader.getUriString("ko_vs_ico_partner.png");
        partner.name = getResources().getString(R.string.vs_partner);
        partnerItem.setBattleBottomMenuEntry(partner);
        partnerItem.setEnabled(false);

        BattleBottomMenuEntry setting = new BattleBottomMenuEntry();
        setting.iconUrl = ResourceLoader.getUriString("ko_vs_ico_set_up.png");
        setting.name = getResources().getString(R.string.vs_setting);
        settingItem.setBattleBottomMenuEntry(setting);
        // The setting item is the only one enabled. setRoundBgGone(false) turns off both
        // background clearing and dimming, so expanding this item changes only its size and name.
        settingItem.setEnabled(true);
        settingItem.setRoundBgGone(false);

    }


    /**
     * Expects child 0 to be a LinearLayout whose children are all BattleBottomMenuItemView; any
     * other child type throws ClassCastException. Each item starts its own animation.
     */
    public void expandItems() {
        LinearLayout menuRow = (LinearLayout) getChildAt(0);
        int childCount = menuRow.getChildCount();
        for (int i = 0; i < childCount; i++) {
            BattleBottomMenuItemView itemView = (BattleBottomMenuItemView) menuRow.getChildAt(i);
            itemView.expand();
        }
    }


    /**
     * Mirrors expandItems. Each item collapses to the sizes it recorded in its own earlier expand.
     */
    public void collapseItems() {
        LinearLayout menuRow = (LinearLayout) getChildAt(0);
        int childCount = menuRow.getChildCount();
        for (int i = 0; i < childCount; i++) {
            BattleBottomMenuItemView itemView = (BattleBottomMenuItemView) menuRow.getChildAt(i);
            itemView.collapse();
        }
    }

}
