/*
 * Applies a clicked row: the RadioButton's tag holds the entry value, which is stored through the
 * preference before its dialog is closed.
 */
package cn.elreza.emulator.view;

import android.view.View;

class ThemeClickListener implements android.view.View.OnClickListener {

    final ThemeAdapter adapter;

    ThemeClickListener(ThemeAdapter themeAdapter) {
        adapter = themeAdapter;
    }

    @Override
    public void onClick(View view) {
        adapter.preference.selectValue(view.getTag().toString());
        adapter.preference.dismissDialog();
    }
}
