/*
 * Reports the outcome of the guide image load to the prepare activity. It calls
 * onGuideDismissed(true) only when loading completes and false when loading starts or fails; a
 * cancelled load calls nothing.
 */
package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载监听器
 */
class ImageLoadListener implements ImageLoadingListener {

    final GamePrepareActivity activity;

    ImageLoadListener(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        // Reporting false at the start means the activity sees false until the image actually
        // arrives.
        activity.onGuideDismissed(false);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        activity.onGuideDismissed(true);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        activity.onGuideDismissed(false);
    }
}
