/*
 * Receives startup loading status and mirrors it in the main activity's status text. Status 0
 * shows the plain loading label and status 3 shows a percentage that never goes back. Status 4
 * ends loading: it cancels the pending message 6 and calls startEntry directly. Updates at status
 * 0 and 3 reschedule the activity's idle message. The activity is held weakly, so updates after it
 * is gone are ignored.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.LoadingListener;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Main loading callback
 *
 * @see cn.elreza.ko.tv.misc.LoadingListener
 */
final class MainActivityLoadingCallback implements LoadingListener {
    private WeakReference<MainActivity> activityRef;
    /**
     * Highest percent shown so far; starts at 0.
     */
    private int progress;

    /**
     * @param activity the MainActivity
     */
    public MainActivityLoadingCallback(MainActivity activity) {
        activityRef = new WeakReference<MainActivity>(activity);
        progress = 0;
    }

    /**
     * Show percentage info
     *
     * @param percentage current loading percentage
     * @param activity   Main Activity
     */
    private void showLoadingProgress(int percentage, MainActivity activity) {
        // Colour and background are set on every call, as well as the text.
        int color = activity.getResources().getColor(R.color.ko_font_white_alpha90);
        activity.statusText.setTextColor(color);
        activity.statusText.setBackgroundResource(R.drawable.ko_main_loading_bg_shape);
        activity.statusText.setText(activity.getString(R.string.ko_data_loading) +
                percentage + "%");
    }

    @Override
    public void onStatusChanged(int status, int result, int percent, String obj) {
        MainActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        switch (status) {
            case 0:
                activity.statusText.setTextColor(activity.getResources().getColor(R.color.ko_font_white_alpha90));
                activity.statusText.setBackgroundResource(R.drawable.ko_main_loading_bg_shape);
                activity.statusText.setText(R.string.ko_data_loading);
                activity.scheduleIdleMessage();
                break;
            case 3:
                // only move the progress forward
                if (this.progress <= percent) {
                    this.progress = percent;
                    showLoadingProgress(percent, activity);
                    activity.scheduleIdleMessage();
                }
                break;
            case 4:
                // A result of -1 toasts the message text, but entry still goes ahead below.
                if (result == -1) {
                    ToastUtils.show(activity, obj);
                }
                showLoadingProgress(percent, activity);
                // Removing message 6 first keeps the handler from calling startEntry a second
                // time.
                activity.handler.removeMessages(6);
                activity.startEntry();
                break;
            default:
                break;
        }
    }
}
