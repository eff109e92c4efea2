/*
 * Handles FileOptionDialog's uninstall button: it calls onUninstall on the dialog's listener while
 * the dialog is still showing, then dismisses it.
 */
package cn.elreza.ko.tv.dialog;

import android.view.View;

class UninstallOptionListener implements View.OnClickListener {
    final FileOptionDialog dialog;

    UninstallOptionListener(FileOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onUninstall();
        dialog.dismiss();
    }
}
