/*
 * Shows a storage device's name, its free space as text, and a progress bar filled with the used
 * share of its capacity. setStorage reads the sizes only once, so later changes on the device need
 * another call. A null device leaves all three views unchanged.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.storage.StorageDevice;
import cn.elreza.ko.util.FileUtil;

public class StoreStatusView extends RelativeLayout {
    private StorageDevice storage;
    private TextView statusView;
    private TextView nameView;
    private ProgressBar progressBar;

    public StoreStatusView(Context context) {
        this(context, null, 0);
    }

    public StoreStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ko_store_status_layout, this);
        this.nameView = (TextView) this.findViewById(R.id.store_tv_name);
        this.statusView = (TextView) this.findViewById(R.id.store_tv_status);
        this.progressBar = (ProgressBar) this.findViewById(R.id.store_pb_status);
    }

    public void setStorage(StorageDevice storage) {
        this.storage = storage;
        if (this.storage != null) {
            this.nameView.setText(this.storage.getName());
            long totalSize = this.storage.getTotalBytes();
            long freeSize = this.storage.getAvailableBytes();
            String freeSpace = FileUtil.formatSize(freeSize, false);
            // A zero total skips the bar, which keeps its last value, and avoids dividing by zero.
            // Example: 25 GB free of 100 GB gives 100 - 25 = 75.
            if (totalSize != 0) {
                int proValue = 100 - (int) (100.0F * freeSize / totalSize);
                this.progressBar.setProgress(proValue);
            }

            // The formatted free size fills the placeholder in the available-space string.
            String status = this.getContext().getString(R.string.ko_available_space, new Object[]{freeSpace});
            this.statusView.setText(status);
        }

    }
}
