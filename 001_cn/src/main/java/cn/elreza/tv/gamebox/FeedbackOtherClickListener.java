/*
 * Click handler for the other-feedback option: it opens SettingFeedbackOtherActivity and passes
 * the activity's otherEntry under PrefKeys.feedbackEntryKey.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.tv.misc.PrefKeys;

class FeedbackOtherClickListener implements View.OnClickListener {
    final SettingFeedbackActivity activity;

    FeedbackOtherClickListener(SettingFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SettingFeedbackOtherActivity.class);
        // otherEntry is read at click time, so the value it holds then is what the next screen
        // receives.
        intent.putExtra(PrefKeys.feedbackEntryKey, activity.otherEntry);
        activity.startActivityWithBlur(intent);
    }
}
