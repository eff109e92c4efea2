/*
 * Universal Image Loader callback for a RecommendItemView: when an image finishes loading and the
 * owner has focus, it runs the owner's zoomIn. Start, failure and cancel events do nothing.
 */
package cn.elreza.ko.tv.views;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {

    final RecommendItemView owner;

    ImageLoadListener(RecommendItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
        RecommendItemView.logger.debug("onLoadingComplete.");

        // Focus is checked at completion, because it may have moved while the image was loading.
        if (owner.hasFocus()) {
            owner.zoomIn();
        }
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
