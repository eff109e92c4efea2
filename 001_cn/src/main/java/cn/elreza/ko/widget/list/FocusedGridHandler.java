/*
 * Handler for the focused grid that, on message 1, syncs the selection and points the focus frame
 * helper at the selected child, reposting itself every 10 ms until a selected view exists; any
 * other message code is ignored.
 */
package cn.elreza.ko.widget.list;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class FocusedGridHandler extends Handler {
    final FocusedGridView grid;

    FocusedGridHandler(FocusedGridView grid) {
        this.grid = grid;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (this.grid.getSelectedView() != null) {
                    this.grid.updateSelection(this.grid.getSelectedView(), this.grid.selectedPosition, true);

                    // Scale is turned on only when the grid wants scaling and has not skipped it;
                    // a skipped scale leaves the helper's earlier scale and frame settings as they
                    // were.
                    if (this.grid.shouldScaleSelected()) {
                        if (!this.grid.isScaleSkipped()) {
                            this.grid.focusHelper.setScaleEnabled(true);
                            this.grid.focusHelper.setStaticFrame(false);
                        }
                    } else {
                        this.grid.focusHelper.setScaleEnabled(false);
                        this.grid.focusHelper.setStaticFrame(true);
                    }

                    this.grid.focusHelper.setPaused(false);
                    this.grid.focusHelper.setVisible(true);
                    this.grid.focusHelper.setAnimationEnabled(true);
                    this.grid.focusHelper.setTargetView(this.grid.getSelectedView());

                    // The redraw is requested here only when no animation is running on the grid.
                    if (!this.grid.isAnimating()) {
                        this.grid.invalidate();
                    }
                } else {
                    // the selected view is not laid out yet, retry shortly
                    Log.w("FocusedGridView", "Handler handleMessage selected view is null delay");
                    sendEmptyMessageDelayed(1, 10L);
                }
            default:
        }

    }
}
