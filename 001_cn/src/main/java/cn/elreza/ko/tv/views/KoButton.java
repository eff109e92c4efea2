/*
 * Draws a dark text shadow while the button has focus and removes it when focus leaves.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

public class KoButton extends Button {

    public KoButton(Context context) {
        super(context);
    }

    public KoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KoButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            // Radius 1 and offset 1,1 in colour 0xaa000000 are applied before the superclass
            // handles focus; radius 0 on blur removes the shadow layer.
            this.setShadowLayer(1, 1, 1, 0xaa000000);
        } else {
            this.setShadowLayer(0, 0, 0, 0);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
}
