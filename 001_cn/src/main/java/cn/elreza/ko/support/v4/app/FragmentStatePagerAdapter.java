package cn.elreza.ko.support.v4.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of a ViewPager that are fragments: a page is added to the pager when it comes near the
 * current one, under the tag of its position, and removed with its state saved when it leaves;
 * the saved state comes back when the page is made again.
 */
public abstract class FragmentStatePagerAdapter {
    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private ArrayList<Fragment.SavedState> states = new ArrayList<Fragment.SavedState>();
    private final ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    public FragmentStatePagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    /** The fragment of a page. */
    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public Object instantiateItem(ViewGroup container, int position) {
        if (fragments.size() > position && fragments.get(position) != null) {
            return fragments.get(position);
        }
        Fragment fragment = getItem(position);
        if (!fragment.isAdded()) {
            if (states.size() > position && states.get(position) != null) {
                fragment.setInitialSavedState(states.get(position));
            }
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            transaction.add(container.getId(), fragment, String.valueOf(position));
        }
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, fragment);
        return fragment;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        while (states.size() <= position) {
            states.add(null);
        }
        states.set(position, fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(fragment) : null);
        fragments.set(position, null);
        transaction.remove(fragment);
    }

    /** Runs the page changes made since the last call. */
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /** The saved states of the pages that were removed. */
    public Parcelable saveState() {
        Bundle state = new Bundle();
        state.putParcelableArrayList("states", states);
        return state;
    }

    public void restoreState(Parcelable state) {
        ArrayList<Fragment.SavedState> saved = ((Bundle) state).getParcelableArrayList("states");
        if (saved != null) {
            states = saved;
        }
    }
}
