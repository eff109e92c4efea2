package cn.elreza.ko.tv.views;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.a.b;
import com.a.a.b.f.a_2;

/**
 * Only the callback that receives a Bitmap acts. The other three are empty.
 */
class ImageLoadListener implements a_2 {

    final RecommendItemView owner;

    ImageLoadListener(RecommendItemView owner) {
        this.owner = owner;
    }

    @Override
    public void a(String s, View view) {
    }

    @Override
    public void a(String arg0, View arg1, Bitmap arg2) {
        RecommendItemView.logger.debug("onLoadingComplete.");

        // After an image loads, a focused owner re-applies its focus state.
        if (owner.hasFocus()) {
            owner.refreshFocusState();
        }
    }

    @Override
    public void a(String s, View view, b failReason) {
    }

    @Override
    public void b(String s, View view) {
    }
}
