/*
 * Image listener for a SpecialGameItemView. Of the four callbacks, only a completed load acts: if
 * the item has focus, its zoom layout drops focus and takes it again. Loading start, failure and
 * cancellation do nothing.
 */
package cn.elreza.ko.tv.views;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SpecialItemImageListener implements ImageLoadingListener {
    final SpecialGameItemView view;

    SpecialItemImageListener(SpecialGameItemView view) {
        this.view = view;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        SpecialGameItemView.LOG.debug("onLoadingComplete.");
        // Clearing and then requesting focus re-runs the zoom layout's focus handling once the
        // image is in place. Items without focus are left alone.
        if (this.view.hasFocus()) {
            this.view.zoomLayout.clearFocus();
            this.view.zoomLayout.requestFocus();
        }
    }
}
