/*
 * ImageAware for Universal Image Loader that shows loaded images as a View's background, so any
 * View, not only an ImageView, can be a target. A bitmap is wrapped in BitmapHolder, which
 * setBackgroundDrawable accepts as a Drawable.
 */
package cn.elreza.ko.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.elreza.ko.log.Logger;

import com.nostra13.universalimageloader.core.imageaware.ViewAware;

public class ViewBackgroundDisplayer extends ViewAware {
    private final static Logger logger = Logger.getLogger(ViewBackgroundDisplayer.class);

    public ViewBackgroundDisplayer(View imageView, boolean animate) {
        super(imageView, animate);
    }

    @Override
    protected void setImageBitmapInto(Bitmap bmp, View imageAware) {
        imageAware.setBackgroundDrawable(new BitmapHolder(bmp));
    }

    @Override
    protected void setImageDrawableInto(Drawable drawable, View imageAware) {
        imageAware.setBackgroundDrawable(drawable);
    }
}
