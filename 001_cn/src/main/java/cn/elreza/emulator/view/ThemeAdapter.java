/*
 * Builds the rows of the theme list dialog, each showing an entry name and a RadioButton tagged
 * with the matching entry value. checkedIndex marks the radio of the stored value and stays fixed,
 * while selectedIndex, changed by the selection and key listeners, decides which row gets the
 * orange background. Each bound RadioButton is recorded by position so the key listener can click
 * it through getItem.
 */
package cn.elreza.emulator.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.elreza.emulator.R;

import java.util.ArrayList;

public class ThemeAdapter extends BaseAdapter {
    final VsListPreference owner;
    CharSequence names[];
    CharSequence values[];
    int selectedIndex;
    int checkedIndex;
    VsListPreference preference;
    int layoutRes;
    LayoutInflater inflater;
    /**
     * Indexed by position and padded with nulls so any bound position can be set; holds the
     * RadioButton from the latest getView call for that row.
     */
    ArrayList<View> views;
    Context context;

    public  ThemeAdapter(VsListPreference owner, Context context, int layoutRes,
            CharSequence names[], CharSequence values[], int index, VsListPreference preference) {
        this.owner = owner;
        this.layoutRes = layoutRes;
        this.names = names;
        this.values = values;
        selectedIndex = index;
        checkedIndex = index;
        this.context = context;
        this.preference = preference;
        // The owner preference's context must be an Activity, or this cast throws
        // ClassCastException.
        inflater = ((Activity) owner.getContext()).getLayoutInflater();
        views = new ArrayList<View>();
    }

    public void setSelectedIndex(int i) {
        selectedIndex = i;
    }

    /**
     * The row count follows the values array; names must be at least as long, because getView
     * indexes both with the same position.
     */
    @Override
    public int getCount() {
        int i;
        if (values != null) {
            i = values.length;
        } else {
            i = 0;
        }
        return i;
    }

    @Override
    public Object getItem(int i) {
        // Returns the recorded RadioButton at position i, or null if none is recorded for i.
        Object obj = null;
        if (views != null && i < views.size()) {
            obj = views.get(i);
        }
        return obj;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, so the recycled view passed in is not reused.
        View view1 = inflater.inflate(layoutRes, viewGroup, false);
        ((TextView) view1.findViewById(R.id.themename)).setText(names[i]);
        RadioButton radioButton = (RadioButton) view1.findViewById(R.id.ckbox);
        radioButton.setClickable(true);
        if (i == checkedIndex) {
            radioButton.setChecked(true);
        }
        radioButton.setTag(values[i]);
        radioButton.setOnClickListener(new ThemeClickListener(this));
        while (views.size() <= i) {
            views.add(null);
        }
        views.set(i, radioButton);
        if (i == selectedIndex) {
            ((View) radioButton.getParent()).setBackgroundResource(R.color.ko_orange);
            return view1;
        } else {
            ((View) radioButton.getParent()).setBackgroundResource(R.color.ko_white);
            return view1;
        }
    }
}
