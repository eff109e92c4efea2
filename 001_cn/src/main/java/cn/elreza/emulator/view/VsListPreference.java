/*
 * A ListPreference whose dialog shows its entries through a ThemeAdapter and wires its own key and
 * selection listeners. The adapter, those listeners and this class share selectedIndex, the skip
 * flag and the last-key fields directly.
 */
package cn.elreza.emulator.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import cn.elreza.emulator.R;
import cn.elreza.ko.log.Logger;

/**
 * 主题选择页面的主题列表
 **/
public class VsListPreference extends ListPreference {

    static final Logger logger = Logger.getLogger(VsListPreference.class);
    ListAdapter adapter;
    int selectedIndex = 0;
    boolean skipSelectionEvent = true;
    private SharedPreferences preferences;
    private String key;
    int lastKeyAction;
    int lastKeyCode;

    public VsListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dismissDialog() {
        getDialog().dismiss();
    }

    public void selectValue(String val) {
        setValue(val);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // findIndexOfValue gives -1 when the stored value is not among the entry values, so no row
        // starts checked or highlighted.
        int index = findIndexOfValue(getValue());
        key = getKey();
        preferences = getSharedPreferences();
        // Reset on every dialog build so the selection listener ignores the first selection event
        // of the new dialog.
        skipSelectionEvent = true;
        adapter = new ThemeAdapter(this,getContext(), R.layout.ko_item_list_preference, getEntries(), getEntryValues(),
                index, this);
        ((ThemeAdapter) adapter).setSelectedIndex(index);
        builder.setAdapter(adapter, this);
        builder.setOnKeyListener(new PreferenceKeyListener(this));
        builder.setOnItemSelectedListener(new PreferenceItemSelectedListener(this));
        super.onPrepareDialogBuilder(builder);
    }
}
