/*
 * Receives the feedback list response and hands a non-empty GroupInfo array to the feedback
 * activity for display.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.GroupInfo;

import java.lang.ref.WeakReference;

/**
 * Feedback list request callback.
 */
public class FeedbackListCallback extends DefaultResponseCallback<GroupInfo[]> {

    /**
     * A weak reference lets the activity be collected while the request is pending; if it is gone,
     * the result is dropped.
     */
    private WeakReference<SettingFeedbackActivity> activityRef;

    public FeedbackListCallback(SettingFeedbackActivity activity) {
        activityRef = new WeakReference<SettingFeedbackActivity>(activity);
    }

    @Override
    public void onSuccess(ApiResponse<GroupInfo[]> group) {
        SettingFeedbackActivity activity = activityRef.get();
        if (activity != null && group != null && group.data != null && group.data.length > 0) {
            activity.showEntries(group.data);
        }
    }

}
