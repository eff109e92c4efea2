/*
 * On a confirm click, dismisses and cancels the PromptDialog, then passes the clicked view to the
 * caller's confirm listener if one was set.
 */
package cn.elreza.ko.tv.dialog;

import android.view.View;

class PromptConfirmListener implements View.OnClickListener {
    final PromptDialog dialog;

    PromptConfirmListener(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.cancel();
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick(v);
        }
    }
}
