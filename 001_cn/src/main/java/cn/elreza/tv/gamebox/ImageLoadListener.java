package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片加载监听器
 */
class ImageLoadListener implements com.a.a.b.f.a_2 {

    final GamePrepareActivity activity;

    ImageLoadListener(GamePrepareActivity activity) {
        this.activity = activity;
    }

    /**
     * Reports false, in the same way as the failure callback.
     */
    @Override
    public void a(String s, View view) {
        activity.onGuideDismissed(false);
    }

    /**
     * Only this overload, which receives a bitmap, reports true.
     */
    @Override
    public void a(String s, View view, Bitmap bitmap) {
        activity.onGuideDismissed(true);
    }

    /**
     * No action.
     */
    @Override
    public void b(String s, View view) {
    }

    @Override
    public void a(String s, View view, com.a.a.b.a.b failReason) {
        activity.onGuideDismissed(false);
    }
}
