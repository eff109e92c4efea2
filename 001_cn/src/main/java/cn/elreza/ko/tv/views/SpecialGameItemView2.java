/*
 * Tile for a SceneInfo entry, showing an icon and a name. The constructor inflates the layout and
 * hides the name view. setSpecialEntry stores an entry and, when it is non-null, updates the name
 * and icon only where they differ from what is already shown. Focus handling receives the icon
 * view as the focused content.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app2.SceneInfo;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.widget.focus.FocusedContentProvider;

public class SpecialGameItemView2 extends RelativeLayout implements FocusedContentProvider {
    private static final Logger log = Logger.getLogger(SpecialGameItemView2.class);
    private SceneInfo specialEntry;

    private String iconUrl;
    private String name;
    private ImageView iconView;
    private TextView nameView;

    public SpecialGameItemView2(Context context) {
        super(context);
        inflateLayout(R.layout.ko_specials_item_layout);
    }

    private void updateContent() {
        // equals is called on the entry's name, so it must not be null. On the first call the
        // cached name is null, "x".equals(null) is false, and the text is set.
        boolean nameUpdate = (!specialEntry.name.equals(name));
        if (nameUpdate) {
            name = specialEntry.name;
            // The text is kept current even though the name view is hidden at inflate time.
            nameView.setText(name);
        }
        // The icon URL is compared the same way. A change reloads the image with the normal game
        // icon as placeholder and radius8px corners, and the entry's iconUrl must not be null.
        boolean iconUpdate = (!specialEntry.iconUrl.equals(iconUrl));
        if (iconUpdate) {
            iconUrl = specialEntry.iconUrl;
            ImageLoader
                    .getInstance()
                    .displayImage(iconUrl, iconView, R.drawable.ko_ico_game_normal, getResources().getDimensionPixelSize(R.dimen.radius8px));
        }
    }

    private void inflateLayout(int layoutId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this);
        iconView = (ImageView) findViewById(R.id.special_item_tv_icon);
        nameView = (TextView) findViewById(R.id.special_tv_name);
        // The name view starts out GONE and nothing in this class makes it visible again.
        nameView.setVisibility(GONE);
    }

    @Override
    public View getFocusedContent() {
        return iconView;
    }

    public SceneInfo getSpecialEntry() {
        return specialEntry;
    }

    public void setSpecialEntry(SceneInfo specialEntry) {
        // A null entry is stored, but the name and icon keep their previous content.
        this.specialEntry = specialEntry;
        if (this.specialEntry != null) {
            updateContent();
        }
    }
}
