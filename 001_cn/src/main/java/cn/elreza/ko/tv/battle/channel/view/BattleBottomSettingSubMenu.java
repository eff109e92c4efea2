/*
 * A focusable, clickable settings sub-menu row with an icon and a name. Inflation loads a default
 * bundled icon and sets the row's own background. The setters then replace the inner layout's
 * background, the icon or the name.
 */
package cn.elreza.ko.tv.battle.channel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.R;
import cn.elreza.ko.util.ImageLoader;

public class BattleBottomSettingSubMenu extends LinearLayout {

    private static final Logger logger = Logger.getLogger(BattleBottomSettingSubMenu.class);
    private ImageView iconView;
    private TextView nameView;
    private LinearLayout itemLayout;

    public BattleBottomSettingSubMenu(Context context) {
        super(context);
        init(context, null);
    }

    public BattleBottomSettingSubMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BattleBottomSettingSubMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.ko_vs_battle_bottom_setting_sub_item_layout, this);
        iconView = (ImageView) findViewById(R.id.vs_setting_sub_item_icon_view);

        String url = ResourceLoader.getUriString("ko_vs_ico_id.png");
        ImageLoader.getInstance().display(url, (View) iconView);
        nameView = (TextView) findViewById(R.id.vs_setting_sub_item_name);
        itemLayout = (LinearLayout) findViewById(R.id.vs_setting_sub_item_root_layout);
    }

    private void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        // Focusable in touch mode as well as clickable, so the row can take focus and clicks. The
        // background set after inflation goes on this view, while setItemBg changes only the inner
        // layout.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        setClickable(true);
        initViews();
        this.setBackgroundResource(R.drawable.bg_battle_setting_sub_menu);
    }

    public void setItemBg(int layoutbg) {
        itemLayout.setBackgroundResource(layoutbg);
    }

    /**
     * Takes a bundled file name, resolved through ResourceLoader like the default icon, so pass a
     * name such as "x.png" rather than a full URL.
     */
    public void setItemIcon(String iconUrl) {
        String url = ResourceLoader.getUriString(iconUrl);
        ImageLoader.getInstance().display(url, (View) iconView);
    }

    /**
     * The int overload treats its argument as a string resource ID; use the String overload for
     * literal text.
     */
    public void setItemName(int nameId) {
        nameView.setText(nameId);
    }

    public void setItemName(String name) {
        nameView.setText(name);
    }
}
