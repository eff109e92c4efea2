/*
 * Always draws a dark text shadow, and reports focus from its own flag instead of the framework's
 * focus state.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

public class KoTextView extends TextView {
    /**
     * Starts false and changes only in onFocusChanged.
     */
    private boolean focused = false;

    public KoTextView(Context context) {
        super(context);
        // Every constructor sets the same shadow: radius 1, offset 1,1, colour 0xaa000000.
        this.setShadowLayer(1, 1, 1, 0xaa000000);
    }

    public KoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setShadowLayer(1, 1, 1, 0xaa000000);
    }

    public KoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setShadowLayer(1, 1, 1, 0xaa000000);
    }

    @Override
    @ViewDebug.ExportedProperty(category = "focus")
    public boolean isFocused() {
        // Returns the private field, which onFocusChanged keeps in step with the real focus.
        return focused;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Written before the superclass runs, so isFocused already returns the new value while the
        // superclass handles the change.
        this.focused = focused;
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
}
