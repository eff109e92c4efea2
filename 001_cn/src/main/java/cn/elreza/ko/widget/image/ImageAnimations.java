package cn.elreza.ko.widget.image;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.widget.R;

/**
 * Static helpers that start and stop effects on an ImageView. Every method does nothing when the
 * view is null.
 */
public class ImageAnimations {

    /**
     * Starts a radar animation on the specified view.  Any previous
     * animation on the view is cleared, the radar animation is started
     * immediately and the view is made visible.
     *
     * @param context context used to load the animation
     * @param view    the view to animate
     */
    public static void startRadar(Context context, ImageView view) {
        if (view != null) {
            view.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.ko_radar);
            // setAnimation only attaches the animation. startNow then sets its start time to the
            // current time, so the radar runs from this call.
            view.setAnimation(anim);
            anim.startNow();
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only acts when the view's drawable is an AnimationDrawable. With any other drawable, or
     * none, the view is left as it is, including its visibility. The frames are stopped before the
     * drawable is removed from the view.
     */
    public static void stopEffect(ImageView view) {
        if (view != null) {
            Drawable drawable = view.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable anim = (AnimationDrawable) drawable;
                anim.stop();
                view.clearAnimation();
                view.setImageDrawable(null);
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Effect must be 0 to 4. Any other value, or a null view, does nothing. Frames load by asset
     * name through ResourceLoader and each shows for 100 ms. One cycle lasts 1300 ms for effects 0
     * and 1 (13 frames), 2800 ms for effects 2 and 3 (18 frames plus a 1000 ms gap), and 800 ms
     * for effect 4 (8 frames).
     */
    public static void playEffect(ImageView view, int effect, Context context) {
        if (view != null && effect>=0 && effect <= 4) {
            AnimationDrawable ad = new AnimationDrawable();
            switch (effect) {
                case 0:
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_1.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_2.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_3.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_4.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_5.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_6.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_7.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_8.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_9.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_10.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_11.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_12.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_13.png"), 100);
                    break;
                case 1:
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_fire_blue_1.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_fire_blue_2.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_fire_blue_3.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_fire_blue_4.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_fire_blue_5.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_fire_blue_6.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_fire_blue_7.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_fire_blue_8.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_fire_blue_9.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_fire_blue_10.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_fire_blue_11.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_fire_blue_12.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_fire_blue_13.png"), 100);
                    break;
                case 2:
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_btn_lightning_1.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_btn_lightning_2.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_btn_lightning_3.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_btn_lightning_4.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_btn_lightning_5.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_btn_lightning_6.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_btn_lightning_7.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_btn_lightning_8.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_btn_lightning_9.png"), 100);
                    // Frames 1 to 9 are listed a second time, so the sequence plays twice before
                    // the gap.
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_btn_lightning_1.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_btn_lightning_2.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_btn_lightning_3.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_btn_lightning_4.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_btn_lightning_5.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_btn_lightning_6.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_btn_lightning_7.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_btn_lightning_8.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_btn_lightning_9.png"), 100);
                    // A transparent frame held for 1000 ms leaves a visible pause before the
                    // looping cycle starts again.
                    ad.addFrame(new ColorDrawable(Color.TRANSPARENT), 1000);
                    break;

                case 3:
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_horizonta_1.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_horizonta_2.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_horizonta_3.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_horizonta_4.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_horizonta_5.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_horizonta_6.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_horizonta_7.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_horizonta_8.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_horizonta_9.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_horizonta_1.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_horizonta_2.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_horizonta_3.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_horizonta_4.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_horizonta_5.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_horizonta_6.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_horizonta_7.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_horizonta_8.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_lightning_horizonta_9.png"), 100);
                    // Same 1000 ms transparent pause as effect 2.
                    ad.addFrame(new ColorDrawable(Color.TRANSPARENT), 1000);
                    break;
                case 4:
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_revolve_1.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_revolve_2.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_revolve_3.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_revolve_4.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_revolve_5.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_revolve_6.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_revolve_7.png"), 100);
                    ad.addFrame(ResourceLoader.getDrawable(context, "effect_revolve_8.png"), 100);
                    break;
            }

            // This replaces whatever drawable the view held before.
            view.setImageDrawable(ad);
            // The animation loops until stopEffect stops it.
            ad.setOneShot(false);
            ad.start();
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides the specified view in from the left of its parent over
     * the specified duration using an accelerate-decelerate interpolator.
     * The view is made visible when the animation starts.  The
     * animation listener, if not null, is notified of the events of
     * this animation.
     *
     * @param view     the view to be slid over
     * @param duration the duration, in millis, to spend sliding in the view
     * @param l        an optional animation listener that will be notified
     *                 of the events of this animation
     */
    public static void slideInLeft(ImageView view, int duration, Animation.AnimationListener l) {
        if (view != null) {
            // X moves from one parent width to the left (-1.0 × parent width) to the view's own
            // resting position, and Y does not change. In a parent 1080 px wide, the view starts
            // 1080 px to the left.
            TranslateAnimation a = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            a.setDuration(duration);
            a.setInterpolator(new AccelerateDecelerateInterpolator());
            // ShowOnStartRelay makes the view VISIBLE when the animation starts, not when this
            // method is called.
            a.setAnimationListener(new ShowOnStartRelay(view, l));
            view.startAnimation(a);
        }
    }

    /**
     * Slides the specified view in from the right of its parent over
     * the specified duration using an accelerate-decelerate interpolator.
     * The view is made visible when the animation starts.  The
     * animation listener, if not null, is notified of the events of
     * this animation.
     *
     * @param view     the view to be slid over
     * @param duration the duration, in millis, to spend sliding in the view
     * @param l        an optional animation listener that will be notified
     *                 of the events of this animation
     */
    public static void slideInRight(ImageView view, int duration, Animation.AnimationListener l) {
        if (view != null) {
            // This mirrors slideInLeft. The view starts one parent width to the right (+1.0 ×
            // parent width) and ends at its resting position.
            TranslateAnimation a = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            a.setDuration(duration);
            a.setInterpolator(new AccelerateDecelerateInterpolator());
            a.setAnimationListener(new ShowOnStartListener(view, l));
            view.startAnimation(a);
        }
    }

    /**
     * Slides the specified view out to the left of its parent over
     * the specified duration using an accelerate-decelerate interpolator.
     * The view is set to visibility {@link View#GONE} at the end of the
     * animation.  The animation listener, if not null, is notified
     * of the events of this animation.
     *
     * @param view     the view to be slid over
     * @param duration the duration, in millis, to spend sliding out the view
     * @param l        an optional animation listener that will be notified
     *                 of the events of this animation
     */
    public static void slideOutLeft(ImageView view, int duration, Animation.AnimationListener l) {
        if (view != null) {
            // The view moves from its resting position to one parent width off the left edge. The
            // animation does not fill after it ends, so the view would return to its resting
            // position. Setting it GONE at the end keeps it hidden.
            TranslateAnimation a = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            a.setDuration(duration);
            a.setInterpolator(new AccelerateDecelerateInterpolator());
            // HideOnEndRelay sets the view GONE before the caller's onAnimationEnd runs.
            a.setAnimationListener(new HideOnEndRelay(l, view));
            view.startAnimation(a);
        }
    }

    /**
     * Slides the specified view out to the right of its parent over
     * the specified duration using an accelerate-decelerate interpolator.
     * The view is set to visibility {@link View#GONE} at the end of the
     * animation.  The animation listener, if not null, is notified
     * of the events of this animation.
     *
     * @param view     the view to be slid over
     * @param duration the duration, in millis, to spend sliding out the view
     * @param l        an optional animation listener that will be notified
     *                 of the events of this animation
     */
    public static void slideOutRight(ImageView view, int duration, Animation.AnimationListener l) {
        if (view != null) {
            // The view moves from its resting position to one parent width off the right edge. It
            // is set GONE at the end so it does not snap back into place.
            TranslateAnimation a = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            a.setDuration(duration);
            a.setInterpolator(new AccelerateDecelerateInterpolator());
            a.setAnimationListener(new HideOnEndListener(l, view));
            view.startAnimation(a);
        }
    }

    /**
     * Immediately clears any animations on this view currently playing and
     * sets the view to the {@link android.view.View#GONE} visibility.
     *
     * @param context context
     * @param view    the view to be hidden
     */
    public static void hide(Context context, ImageView view) {
        if (view != null) {
            // This cancels any running slide or radar animation first, so the view is not left
            // moving while GONE.
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }
    }
}
