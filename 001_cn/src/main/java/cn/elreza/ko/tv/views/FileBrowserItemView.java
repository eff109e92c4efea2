/*
 * Tile for the file browser, showing an icon, an apk icon and a name. The constructor inflates
 * ko_file_browser_item through the overridden inflateLayout, which also binds the children and
 * makes the tile itself non-focusable. Each setter skips the view update when the value has not
 * changed, and the size getters report the icon's size rather than the whole tile's.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.model.DownloadStatus;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.ImageLoader;

/**
 * 图标与文件名View
 */
public class FileBrowserItemView extends AutoZoomItemView {
    private static final Logger log = Logger.getLogger(FileBrowserItemView.class);

    private ImageView iconView;
    private ImageView apkIconView;
    private TextView nameView;
    private DownloadStatus file;
    private String fileName;
    private String iconUrl;

    public FileBrowserItemView(Context context) {
        super(context);
        inflateLayout(R.layout.ko_file_browser_item);
    }

    /**
     * The parent must inflate first, so that findViewById below can find the new children.
     */
    @Override
    protected void inflateLayout(int layoutId) {
        super.inflateLayout(layoutId);

        // The tile root never takes focus itself, in either key or touch mode.
        setFocusable(false);
        setFocusableInTouchMode(false);

        nameView = (TextView) findViewById(R.id.file_browser_item_tv_name);
        iconView = (ImageView) findViewById(R.id.file_browser_item_iv_icon);
        apkIconView = (ImageView) findViewById(R.id.file_browser_item_iv_apk_icon);
    }

    public ImageView getApkIconView() {
        return apkIconView;
    }

    public TextView getFileNameView() {
        return nameView;
    }

    /**
     * Reports the icon's height, so sizing code that calls this works from the icon rather than
     * from the icon plus the name.
     */
    @Override
    public int getViewHeight() {
        return iconView.getHeight();
    }

    @Override
    public int getViewWidth() {
        return iconView.getWidth();
    }

    public void setFileName(String fileName) {

        // Updates only on a change. With "a.apk" stored, setting "a.apk" again does nothing, while
        // a null argument fails equals and is stored and shown.
        if (this.fileName == null || !this.fileName.equals(fileName)) {
            this.fileName = fileName;
            nameView.setText(this.fileName);
        }
    }

    public void setIconUrl(String iconUrl) {

        // The image loads with the default rounded shape as placeholder and the radius8px
        // dimension as corner radius, and only when the URL has changed.
        if (this.iconUrl == null || !this.iconUrl.equals(iconUrl)) {
            this.iconUrl = iconUrl;
            ImageLoader.getInstance().displayImage(iconUrl, iconView,
                    R.drawable.ko_item_default_bg_big_shape, getContext().getResources().getDimensionPixelSize(R.dimen.radius8px));
        }
    }

    public void setKOFile(DownloadStatus file) {

        // Compares by reference, so a different object with equal content still updates. The name
        // view is overwritten with the file's ticket, replacing any text set by setFileName. The
        // argument must not be null.
        if (this.file == null || this.file != file) {
            this.file = file;
            nameView.setText(this.file.getTicket());
        }
    }
}
