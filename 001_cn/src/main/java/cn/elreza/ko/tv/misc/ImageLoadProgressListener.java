/*
 * Counts finished image loads for the startup preload and turns them into progress reports on
 * StartupLoader's shared listener. Success, failure and cancellation each count as one processed
 * image, so the final report comes once total callbacks have arrived, whatever their outcome. At
 * that point the shared URL list is released and the listener is cleared through
 * onConfigLoadFailed.
 */
package cn.elreza.ko.tv.misc;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Image load progress listener.
 */
class ImageLoadProgressListener implements ImageLoadingListener {

    private int total = 0;
    private int done = 0;

    /**
     * Constructor
     *
     * @param total total number of image to load.
     */
    public ImageLoadProgressListener(int total) {
        this.total = total;
    }

    /**
     * onImageProcessed.
     *
     * @param imageUri the image uri.
     */
    private void onImageProcessed(String imageUri) {
        done++;
        if (done < total) {
            // Integer percent of images done: with total 4, the first three callbacks report 25,
            // 50 and 75, and the fourth takes the end branch instead and reports 100.
            int percent = done * 100 / total;
            if (StartupLoader.listener != null) {
                StartupLoader.listener.onStatusChanged(3, 0, percent, "");
            }
        } else {
            // later callbacks may arrive after the list has already been released
            if (StartupLoader.pendingUrls != null) {
                StartupLoader.pendingUrls.clear();
            }
            StartupLoader.pendingUrls = null;
            if (StartupLoader.listener != null) {
                StartupLoader.listener.onStatusChanged(4, 0, 100, "");
            }
            StartupLoader.onConfigLoadFailed();
        }
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        onImageProcessed(s);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason fail) {
        onImageProcessed(s);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        onImageProcessed(s);
    }
}
