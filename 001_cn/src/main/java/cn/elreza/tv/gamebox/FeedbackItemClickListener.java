/*
 * Handles clicks on feedback list items: it reports the item's GroupInfo id and order with an
 * empty comment through StatReporter, then thanks the user with a toast.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.app2.GroupInfo;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.views.SettingFeedbackItemView;
import cn.elreza.ko.util.ToastUtils;

class FeedbackItemClickListener implements View.OnClickListener {

    final SettingFeedbackActivity activity;
    FeedbackItemClickListener(SettingFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof SettingFeedbackItemView) {
            GroupInfo entry = ((SettingFeedbackItemView) v).getFeedbackEntry();
            // An item without an entry still shows the thanks toast; only the report is skipped.
            if (entry != null) {
                StatReporter.reportGameBack(activity, entry.id.getValue(),entry.order.getValue(), "");
            }
            ToastUtils.show(activity, activity.getString(R.string.ko_setting_feedback_thanks));
        }
    }
}
