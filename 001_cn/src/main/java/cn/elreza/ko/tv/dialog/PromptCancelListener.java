/*
 * On a cancel click, dismisses and cancels the PromptDialog, then passes the clicked view to the
 * caller's cancel listener if one was set.
 */
package cn.elreza.ko.tv.dialog;

import android.view.View;

class PromptCancelListener implements View.OnClickListener {
    final PromptDialog dialog;

    PromptCancelListener(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.cancel();
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onClick(v);
        }
    }
}
