/*
 * Handles clicks on the advanced mapping settings screen. Each click clears the screen's
 * background highlight, sets keyMapChanged and logs the click.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import java.lang.ref.WeakReference;

class AdvancedSettingClickListener implements View.OnClickListener {

    final AdvancedSettingInMappingActivity parent;

    //weak ref
    private WeakReference<AdvancedSettingInMappingActivity> activityRef;

  public AdvancedSettingClickListener(final AdvancedSettingInMappingActivity parent, final AdvancedSettingInMappingActivity activity) {
      this.parent = parent;
      this.activityRef = new WeakReference<>(activity);
  }

  @Override
    public void onClick(View v) {
        AdvancedSettingInMappingActivity activity = activityRef.get();
        if (activity != null) {
            activity.clearBackground();
            activity.keyMapChanged = true;
            AdvancedSettingInMappingActivity.LOG.debug("AdvancedSettingInMappingActivity", "ItemClickListener onClick()");
        }
    }

}
