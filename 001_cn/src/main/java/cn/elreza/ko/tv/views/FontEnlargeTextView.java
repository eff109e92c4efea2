/*
 * Shows the default typeface in bold while the view has focus and in normal style otherwise.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontEnlargeTextView extends TextView {

    public FontEnlargeTextView(Context context) {
        this(context, null);
    }

    public FontEnlargeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontEnlargeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The superclass runs first and then the typeface is switched, which replaces any typeface
        // set earlier with the default family.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
