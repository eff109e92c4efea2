/*
 * Submits free-text feedback: non-empty text is reported with the entry's id and order, then a
 * thanks toast shows and the screen closes; empty text gets a warning toast instead.
 */
package cn.elreza.tv.gamebox;

import android.text.TextUtils;
import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.util.ToastUtils;

class FeedbackSubmitClickListener implements View.OnClickListener {

    final SettingFeedbackOtherActivity activity;
    FeedbackSubmitClickListener(SettingFeedbackOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String feedback = activity.commentsEdit.getText().toString();
        // TextUtils.isEmpty only rejects null or zero-length text, so a single space passes and is
        // submitted.
        if (!TextUtils.isEmpty(feedback)) {
            // Without feedbackEntry nothing is reported, but the thanks toast and finish still
            // happen.
            if (activity.feedbackEntry != null) {
                StatReporter.reportGameBack(activity, activity.feedbackEntry.id.getValue(), activity.feedbackEntry.order.getValue(), feedback);
            }
            ToastUtils.show(activity, activity.getString(R.string.ko_setting_feedback_thanks));
            activity.finish();
        } else {
            ToastUtils.show(activity, activity.getString(R.string.ko_setting_feedback_warning));
        }
    }
}
