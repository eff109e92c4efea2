/*
 * Copies each list selection into the VsListPreference's selectedIndex and redraws its
 * ThemeAdapter to move the row highlight.
 */
package cn.elreza.emulator.view;

import android.view.View;
import android.widget.AdapterView;

class PreferenceItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final VsListPreference preference;

    PreferenceItemSelectedListener(VsListPreference p) {
        preference = p;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The preference sets this flag when it builds the dialog, so only the first selection
        // event afterwards is ignored.
        if (preference.skipSelectionEvent) {
            preference.skipSelectionEvent = false;
            return;
        }
        preference.selectedIndex = i;
        ((ThemeAdapter) preference.adapter).setSelectedIndex(preference.selectedIndex);
        ((ThemeAdapter) preference.adapter).notifyDataSetChanged();
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
        preference.selectedIndex = 0;
    }
}
