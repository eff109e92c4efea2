/*
 * Screen that shows one card per storage device in a horizontal row. Devices come from
 * GameListCache and are sorted, and each one becomes a StorageSpaceItemView with the root storage
 * path as its default. Listeners on StoragePathManager and GameListCache are added during onCreate
 * and removed in onDestroy. onResume rebuilds the row when needRefresh is set. The row spans the
 * screen width for fewer than four devices; otherwise it scrolls behind a leading spacer.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.storage.StorageDevice;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.storage.GameListCache;
import cn.elreza.ko.tv.storage.StoragePathManager;
import cn.elreza.ko.tv.views.StorageSpaceHorizontalScrollView;
import cn.elreza.ko.tv.views.StorageSpaceItemView;
import cn.elreza.ko.util.BitmapUtils;
import cn.elreza.ko.util.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StorageSpacesActivity extends KoCoreBaseActivity {

    private static final Logger logger = Logger.getLogger(StorageSpacesActivity.class);

    /**
     * Both listeners are created with this activity and kept as fields, so onDestroy can pass the
     * same instances back to removeListener.
     */
    private StorageFileListener storageSpaceListener = new StorageFileListener(this);
    private StorageReadyCallback storageChangeListener = new StorageReadyCallback(this);

    /**
     * Read from the file_show_mode intent extra and given to every item view.
     */
    private String showMode;
    private LinearLayout storageSpaceRoot;
    private StorageSpaceHorizontalScrollView scrollView;
    /**
     * Rebuilt from scratch on each notifyGamePadResumed, in the same order as the cards in
     * storageSpaceRoot.
     */
    List<StorageSpaceItemView> storageSpaces;

    /**
     * Returns true, so the base activity's focus manager is enabled for this screen.
     */
    @Override
    protected boolean isFocusManagerEnabled() { return true; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before readBlurBackgroundExtra looks up its views. Those views
        // have to exist before notifyGamePadResumed fills the row.
        setContentView(R.layout.ko_storage_space_activity);
        readBlurBackgroundExtra();
        notifyGamePadResumed();
    }


    /**
     * Reads the show mode, registers both listeners and finds the row and the scroll view. It also
     * loads the footer tip image into bottomBarImage, which stays hidden.
     */
    private void readBlurBackgroundExtra() {
        showMode = getIntent().getStringExtra("file_show_mode");
        StoragePathManager.getInstance(this).addListener(storageSpaceListener);
        GameListCache.getInstance().addListener(storageChangeListener);

        storageSpaceRoot = (LinearLayout) findViewById(R.id.storage_space_hfv_root);
        scrollView = (StorageSpaceHorizontalScrollView) findViewById(R.id.storage_space_sshs_root);
        bottomBarImage = (ImageView) findViewById(R.id.operation_iv_tips);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("ico_operation_footer_type_2.png"), bottomBarImage);
        bottomBarImage.setVisibility(View.GONE);
    }

    /**
     * needRefresh asks for a rebuild on the next onResume. paused is true from onPause until
     * onResume.
     */
    boolean needRefresh = false;
    boolean paused = false;

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // The rebuild runs after super.onResume and then clears the flag, so one request gives one
        // rebuild.
        if (needRefresh) {
            notifyGamePadResumed();
            needRefresh = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onDestroy() {
        // Removing the listeners stops the shared managers from calling into this destroyed
        // activity.
        super.onDestroy();
        StoragePathManager.getInstance(this).removeListener(storageSpaceListener);
        GameListCache.getInstance().removeListener(storageChangeListener);
    }

    /**
     * 按存储设备重建列表视图
     */
    final void notifyGamePadResumed() {
        // Every call clears the row and starts a new item list, so calling it again replaces the
        // cards instead of adding to them. A null or empty device list leaves the row empty.
        final List<StorageDevice> devices = GameListCache.getInstance().getGames();
        storageSpaces = new ArrayList<StorageSpaceItemView>();
        storageSpaceRoot.removeAllViews();
        if (devices != null && !devices.isEmpty()) {
            // Sorts the cached list in place by StorageDevice's natural order.
            Collections.sort(devices);
            // Looked up once; its path becomes the default path of every card.
            StorageDevice amlogSystemStorage = StoragePathManager.getInstance(this).findRootStorage(this);
            // With fewer than four devices, the row is fixed to the screen width. With four or
            // more, it matches its parent and starts with a spacer of the
            // storage_space_paddingview_width_260px dimension.
            if (devices.size() < 4) {
                int width = BitmapUtils.getScreenWidth(this);
                storageSpaceRoot.setLayoutParams(new LinearLayout.LayoutParams(width,
                        LinearLayout.LayoutParams.MATCH_PARENT));
            } else {
                View placeHolder = new View(this);
                placeHolder.setLayoutParams(new ViewGroup.LayoutParams(
                        getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.storage_space_paddingview_width_260px),
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                storageSpaceRoot.addView(placeHolder);
                // The scroll view's left padding is the spacer width plus the item right padding
                // dimension.
                scrollView
                        .setLeftPadding(getResources()
                                        .getDimensionPixelOffset(
                                                R.dimen.storage_space_paddingview_width_260px) +
                                        getResources()
                                                .getDimensionPixelOffset(
                                                        R.dimen.storage_space_item_padding_right_53px)
                        );
                storageSpaceRoot.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                ));
            }
            for (StorageDevice device : devices) {
                logger.debug("Storage [" + device.getName() + "] " + device.getPath());
                StorageSpaceItemView itemView = new StorageSpaceItemView(this, device, showMode);
                itemView.setDefaultPath(amlogSystemStorage.getPath());
                // The item's root view goes into the row, while the item object itself is kept in
                // storageSpaces.
                storageSpaceRoot.addView(itemView.getRootView());
                storageSpaces.add(itemView);
            }
            storageSpaceRoot.postInvalidate();
            // StorageRefreshTask runs 200 ms later, after postInvalidate has queued a redraw of
            // the new cards.
            storageSpaceRoot.postDelayed(new StorageRefreshTask(this), 200L);
        }
    }

}
