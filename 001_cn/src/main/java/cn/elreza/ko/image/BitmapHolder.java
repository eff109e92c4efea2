package cn.elreza.ko.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A decoded bitmap as a Drawable, for backgrounds and resource images.
 */
public class BitmapHolder extends BitmapDrawable {
    public BitmapHolder(Bitmap bitmap) {
        super(bitmap);
    }
}
