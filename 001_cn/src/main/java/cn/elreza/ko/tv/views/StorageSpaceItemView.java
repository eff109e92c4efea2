/*
 * Builds and controls one storage entry in a list. It is a plain object, not a View, and callers
 * add the view returned by getRootView. The constructor inflates the layout, binds the children,
 * loads the fixed icons and background, attaches one click listener, and shows the given storage.
 * setDefaultPath and setDefaultSelected then switch the default-location look, which needs a
 * non-null storage because updateDefaultState reads it. The package-private fields are read by
 * StorageItemClickListener.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.storage.StorageDevice;
import cn.elreza.ko.util.ImageLoader;

/**
 * 存储空间 Item View
 **/
public class StorageSpaceItemView {
    StorageDevice storage;
    Context context;
    /**
     * Starts false and changes only through setDefaultSelected. The click listener reads it to
     * skip re-setting a root path that is already default.
     */
    boolean defaultSelected = false;
    private View rootView;

    private TextView headTextView;
    private LinearLayout setDefaultLayout;
    private TextView setDefaultText;
    private ImageView defaultIcon;
    private RelativeLayout storageLayout;
    private TextView titleView;
    private ImageView flagView;
    private ImageView iconView;
    private ImageView bgView;
    private StoreStatusView statusView;
    String fileShowMode;

    public StorageSpaceItemView(Context context, StorageDevice storage, String fileShowMode) {
        this.context = context;
        this.fileShowMode = fileShowMode;
        // A throwaway FrameLayout serves as parent so the layout's root parameters are resolved,
        // and attachToRoot is false so the view stays free to be added elsewhere.
        rootView = LayoutInflater.from(context).inflate(R.layout.ko_storage_space_item, new FrameLayout(context), false);
        initViews();
        setStorage(storage);
    }

    private void initViews() {
        iconView = (ImageView) rootView.findViewById(R.id.storage_space_item_iv_icon);
        // The local-storage icon is loaded as a first image; setStorage replaces it once the
        // storage type is known.
        String iconUrl = ResourceLoader.getUriString("ico_my_local.png");
        ImageLoader.getInstance().displayImage(iconUrl, iconView);

        flagView = (ImageView) rootView.findViewById(R.id.storage_space_item_iv_flag);
        iconUrl = ResourceLoader.getUriString("ico_my_select_tag.png");
        ImageLoader.getInstance().displayImage(iconUrl, flagView);

        headTextView = (TextView) rootView.findViewById(R.id.storage_space_item_tv_head);
        storageLayout = (RelativeLayout) rootView.findViewById(R.id.storage_space_item_rly_storage);
        titleView = (TextView) rootView.findViewById(R.id.storage_space_item_tv_title);

        setDefaultLayout = (LinearLayout) rootView.findViewById(R.id.storage_space_item_lyt_setdefaul);
        statusView = (StoreStatusView) rootView.findViewById(R.id.storage_space_item_ssv_status);
        setDefaultText = (TextView) rootView.findViewById(R.id.storage_space_item_tv_setdefaul);
        defaultIcon = (ImageView) rootView.findViewById(R.id.storage_space_item_ico_setdefaul);
        iconUrl = ResourceLoader.getUriString("ico_my_btn_select.png");
        ImageLoader.getInstance().displayImage(iconUrl, defaultIcon);
        bgView = (ImageView) rootView.findViewById(R.id.storage_space_item_iv_bg);

        // One listener instance serves both clickable areas and tells them apart by view ID.
        View.OnClickListener clickListener = new StorageItemClickListener(StorageSpaceItemView.this);
        storageLayout.setOnClickListener(clickListener);
        setDefaultLayout.setOnClickListener(clickListener);

        //Default bg.
        String bgUrl = ResourceLoader.getUriString("bg_grid_sub.png");
        // A placeholder of 0 means no default image is given, and the background corners use the
        // radius8px dimension.
        ImageLoader.getInstance().displayImage(bgUrl, bgView, 0, context.getResources().getDimensionPixelSize(R.dimen.radius8px));
    }

    private void updateDefaultState() {
        String iconUrl = null;
        // When selected, the text says this is the default location, the flag shows, the select
        // icon is used and the head text is hidden. Otherwise all four are reversed.
        if (defaultSelected) {
            setDefaultText.setText(R.string.ko_is_default_location);
            this.flagView.setVisibility(View.VISIBLE);
            iconUrl = ResourceLoader.getUriString("ico_my_btn_select.png");
            ImageLoader.getInstance().displayImage(iconUrl, defaultIcon);
            headTextView.setVisibility(View.GONE);
        } else {
            setDefaultText.setText(R.string.ko_set_default_location);
            this.flagView.setVisibility(View.GONE);
            iconUrl = ResourceLoader.getUriString("ico_my_btn_unselect.png");
            ImageLoader.getInstance().displayImage(iconUrl, defaultIcon);
            headTextView.setVisibility(View.VISIBLE);
        }
        // Focusability follows storage.isDefault() rather than defaultSelected, so the button
        // cannot take focus only when the storage itself reports being default. Storage must be
        // non-null here.
        this.setDefaultLayout.setFocusable(!this.storage.isDefault());
    }

    public View getRootView() {
        return rootView;
    }

    public void setStorage(StorageDevice storage) {
        this.storage = storage;
        // A null storage is stored, but the view keeps showing the previous storage.
        if (this.storage != null) {
            this.statusView.setStorage(this.storage);
            this.titleView.setText(this.storage.getName());
            String iconUrl = null;
            // Type 1 gets the local icon. Any other type picks its icon from the name: for
            // example, a non-1 type named "SDCard1" contains "SDCard" and gets the SD card icon,
            // while "USB" gets the store-space icon.
            if (1 != storage.getType()) {
                if (this.storage.getName().indexOf("SDCard") != -1) {
                    iconUrl = ResourceLoader.getUriString("ico_my_sdcard.png");
                } else {
                    iconUrl = ResourceLoader.getUriString("ico_my_store_space.png");
                }
                ImageLoader.getInstance().displayImage(iconUrl, iconView);
            } else {
                iconUrl = ResourceLoader.getUriString("ico_my_local.png");
                ImageLoader.getInstance().displayImage(iconUrl, iconView);
            }
        }
    }

    public void setDefaultPath(String path) {
        // Uses an exact string match, so "/mnt/usb" and "/mnt/usb/" do not count as the same path.
        // Storage must be non-null.
        setDefaultSelected(this.storage.getPath().equals(path));
    }

    public void setDefaultSelected(boolean isDefault) {
        this.defaultSelected = isDefault;
        updateDefaultState();
    }

    public void requestItemFocus() {
        // Makes the row focusable in both key and touch mode before requesting both kinds of
        // focus, so the request succeeds even if the layout did not make the row focusable.
        if (storageLayout != null) {
            storageLayout.setFocusable(true);
            storageLayout.setFocusableInTouchMode(true);
            storageLayout.requestFocus();
            storageLayout.requestFocusFromTouch();
        }
    }
}
