package cn.elreza.ko.widget.focus;

import android.view.View;

public interface FocusedContentProvider {
    /**
     * Returns the inner view that should receive the focus frame.
     */
    View getFocusedContent();

}
