/*
 * Makes its text blink by fading alpha between 1.0 and 0.2; the animation is created once on the
 * first startFlashing2 and reused after that.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

public class FlickerView extends TextView {

    private Animation flashAnimation = null;

    public FlickerView(Context context) {
        super(context);
    }

    public FlickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public FlickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }


    public void startFlashing2() {
        Log.d("View", "startFlashing()");
        if (flashAnimation == null) {
            // Each pass takes 300 ms from alpha 1.0 to 0.2 and repeats without end in REVERSE
            // mode, so one fade out and back takes 600 ms.
            flashAnimation = new AlphaAnimation(1.0F, (float) 0.2);
            flashAnimation.setDuration(300);
            flashAnimation.setRepeatCount(Animation.INFINITE);
            flashAnimation.setRepeatMode(Animation.REVERSE);
        }
        this.startAnimation(flashAnimation);
    }

    public void pauseFlashing2() {
        // Clears only an animation that has started; a call before startFlashing2 does nothing but
        // log.
        if (flashAnimation != null && flashAnimation.hasStarted()) {
            this.clearAnimation();
        }
        Log.d("View", "pauseFlashing() mFlashingAnim = " + flashAnimation);
    }

}
