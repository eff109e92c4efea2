/*
 * A LinearLayout that scales itself about its centre when it gains focus and scales back when it
 * loses focus. The scale factor is read from XML once in init, which builds two fixed 200 ms
 * animations, one from 1 to zoomScale and one back. onFocusChanged drives zoomIn and zoomOut. In
 * edit mode no animations are built, so both zoom methods check for null.
 */
package cn.elreza.ko.widget.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import cn.elreza.ko.widget.R;

public class AutoZoomLinearLayout extends LinearLayout {

	private float		zoomScale	= 1.0F;
	/**
	 * Set true in onAnimationStart and false in onAnimationEnd.
	 */
	private boolean		animating	= false;

	private Animation	zoomInAnimation;
	private Animation	zoomOutAnimation;

	public AutoZoomLinearLayout(Context context) {
		super(context);
		init(context, null);
	}

	public AutoZoomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public AutoZoomLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Returns before creating animations, leaving both animation fields null.
		if (isInEditMode()) {
			return;
		}

		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AutoZoom_View);
			// The default of 1.0 means the animations produce no visible scaling.
			zoomScale = a.getFloat(0, 1.0F);
			a.recycle();
		}

		// The view takes focus from key navigation but not from touches.
		setFocusableInTouchMode(false);
		setFocusable(true);

		// Pivot 0.5/0.5 relative to self scales about the centre, so a zoomScale of 1.1 grows the
		// view 10% each way.
		zoomInAnimation = new ScaleAnimation(1.0f, zoomScale, 1.0f, zoomScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		zoomInAnimation.setInterpolator(new AccelerateInterpolator());
		// Fill-after keeps the final scale once the animation ends, so the view stays enlarged
		// until zoomOut runs.
		zoomInAnimation.setFillAfter(true);
		zoomInAnimation.setDuration(200);
		zoomInAnimation.setFillEnabled(true);
		zoomInAnimation.setAnimationListener(getLayoutAnimationListener());

		zoomOutAnimation = new ScaleAnimation(zoomScale, 1.0f, zoomScale, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		zoomOutAnimation.setInterpolator(new AccelerateInterpolator());
		zoomOutAnimation.setFillAfter(true);
		zoomOutAnimation.setDuration(200);
		zoomOutAnimation.setFillEnabled(true);
		zoomOutAnimation.setAnimationListener(getLayoutAnimationListener());
	}

	/**
	 * 缩小
	 */
	public void zoomOut() {
		// In edit mode there is no animation, so this just clears any running one.
		if (zoomOutAnimation != null) {
			startAnimation(zoomOutAnimation);
		}
		else {
			clearAnimation();
		}
	}

	/**
	 * 放大
	 */
	public void zoomIn() {
		// Clearing first restarts the zoom-in from its starting scale even if a zoom-out is still
		// running.
		clearAnimation();
		if (zoomInAnimation != null) {
			startAnimation(zoomInAnimation);
		}
	}

	public float getZoomScale() {
		return zoomScale;
	}

	@Override
	protected void onAnimationEnd() {
		super.onAnimationEnd();
		animating = false;
	}

	@Override
	protected void onAnimationStart() {
		super.onAnimationStart();
		animating = true;
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		if (gainFocus) {
			zoomIn();
		}
		else {
			zoomOut();
		}
	}

	public void setZoomScale(float scale) {
		this.zoomScale = scale;
	}

}
