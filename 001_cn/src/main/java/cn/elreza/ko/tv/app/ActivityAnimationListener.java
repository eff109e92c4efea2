/*
 * When an animation ends, returns focus to the weakly held activity and clears its animating flag.
 * The start and repeat callbacks do nothing.
 */
package cn.elreza.ko.tv.app;

import android.view.animation.Animation;

import java.lang.ref.WeakReference;

class ActivityAnimationListener implements Animation.AnimationListener {
	final KoCoreBaseActivity activity;
	/**
	 * Held weakly so a pending animation does not keep the activity alive. If the activity has
	 * been collected, onAnimationEnd does nothing.
	 */
	private WeakReference<KoCoreBaseActivity> activityRef;
	
	public ActivityAnimationListener(KoCoreBaseActivity activity, KoCoreBaseActivity activity2) {
		this.activity = activity;
		
		this.activityRef = new WeakReference<KoCoreBaseActivity>(activity2);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}


	@Override
	public void onAnimationEnd(Animation animation) {
		KoCoreBaseActivity activity = activityRef.get();
		
		if(activity != null){
			activity.restoreLastFocus();
			activity.animating = false;
		}
	}
}
