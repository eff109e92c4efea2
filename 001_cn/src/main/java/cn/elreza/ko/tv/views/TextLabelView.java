/*
 * A plain TextView subclass with only the XML-inflation constructor and no added behavior.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextLabelView extends TextView {

    public TextLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
