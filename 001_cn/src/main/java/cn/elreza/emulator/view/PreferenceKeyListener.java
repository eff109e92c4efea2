/*
 * Handles hardware keys in the VsListPreference dialog: it drops repeated identical key events,
 * lets moving down past the last row clear the selection, and turns Enter or D-pad center into a
 * click on the selected row's recorded RadioButton.
 */
package cn.elreza.emulator.view;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

class PreferenceKeyListener implements android.content.DialogInterface.OnKeyListener {
    final VsListPreference preference;

    PreferenceKeyListener(VsListPreference p) {
        preference = p;
    }

    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        int keyCode = keyEvent.getKeyCode();
        // An event with the same action and key code as the previous one is consumed by returning
        // true; key code 108 (the gamepad Start button) is exempt and always handled.
        if (action != preference.lastKeyAction || i != preference.lastKeyCode || i == 108) {
            preference.lastKeyAction = action;
            preference.lastKeyCode = i;
            VsListPreference.logger.debug(
                    (new StringBuilder()).append("DialogInterface keyaction:").append(action).toString());
            VsListPreference.logger.debug(
                    (new StringBuilder()).append("DialogInterface keyCode:").append(keyCode).toString());
            VsListPreference.logger.debug(
                    (new StringBuilder()).append("DialogInterface onKey:").append(System.currentTimeMillis())
                            .toString());
            // Action 0 is ACTION_DOWN and 20 is D-pad down: on the last row the selection becomes
            // -1 and the event still goes on to the dialog.
            if (keyEvent.getAction() == 0 && i == 20 && preference.selectedIndex == -1 + preference.adapter.getCount()) {
                preference.selectedIndex = -1;
                return false;
            }
            // Only Enter (66) on key-down, or D-pad center (23) on any action, gets past here.
            if ((keyEvent.getAction() != 0 || i != 66) && i != 23) {
                return false;
            }
            if (preference.selectedIndex != -1) {
                View view = (View) preference.adapter.getItem(preference.selectedIndex);
                if (view != null) {
                    view.performClick();
                }
            }
        } else {
            return true;
        }
        return false;
    }
}
