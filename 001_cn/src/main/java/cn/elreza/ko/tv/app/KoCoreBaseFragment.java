/*
 * Base fragment that logs its lifecycle, tags StatReporter with its class name on pause and
 * resume, and keeps a TouchHelper for touch-state backgrounds on the activity's content view. The
 * helper comes from the host activity in onAttach when that activity implements
 * TouchStateProvider. onStart then either creates a helper or re-targets the shared one, so
 * onAttach must run before onStart for the shared helper to be used.
 */
package cn.elreza.ko.tv.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.ko.KOFragment;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.widget.touch.TouchHelper;

public class KoCoreBaseFragment extends KOFragment {
    private final static Logger logger = Logger.getLogger(KoCoreBaseFragment.class);
    /**
     * Holds the activity's android.R.id.content view and is looked up again on every onStart.
     */
    protected ViewGroup contentView;
    protected TouchHelper touchHelper;
    private TouchStateProvider touchProvider;

    /**
     * 处理Intent
     * @param i
     */
    public void handleIntent(Intent i){
        // Does nothing when the fragment is detached, because getActivity then returns null. A
        // host of another type makes this cast throw ClassCastException.
        KoCoreBaseActivity parent = (KoCoreBaseActivity)getActivity();
        if(parent != null){
            parent.startActivityWithBlur(i);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logger.debug("onActivityCreated " + getClass().getSimpleName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        logger.debug("onAttach " + getClass().getSimpleName());
        // A host that is not a TouchStateProvider leaves touchHelper null here, so onStart creates
        // a helper for this fragment alone.
        if(activity instanceof TouchStateProvider) {
            touchProvider = (TouchStateProvider)activity;
            touchHelper = touchProvider.getTouchHelper();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("onCreate " + getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.debug("onCreateView " + getClass().getSimpleName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.debug("onDestroy " + getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logger.debug("onDestroyView " + getClass().getSimpleName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.debug("onPause " + getClass().getSimpleName());
        // Pause uses setSdkTag and resume uses setSdkTagOnly. Both pass the simple class name, so
        // each subclass is tagged by its own name.
        StatReporter.setSdkTag(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.debug("onResume " + getClass().getSimpleName());
        StatReporter.setSdkTagOnly(getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        contentView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        // If the helper is null, a new one is built on the content view. An existing helper,
        // possibly shared with the activity, only has its background view reset.
        if(touchHelper == null) {
            touchHelper = new TouchHelper(contentView, R.drawable.ko_touch_state_bg);
        }else{
            touchHelper.setBackground(contentView, R.drawable.ko_touch_state_bg);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.debug("onStop " + getClass().getSimpleName());
    }
}
