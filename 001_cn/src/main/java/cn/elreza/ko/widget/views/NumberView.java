/*
 * Displays an integer as a row of digit images. Each digit is an ImageView wrapped in its own
 * LinearLayout, which can carry a background and a left margin. The style value picks one of four
 * icon sets and the matching image size. updateDigits throws away all children and rebuilds them
 * whenever the number, dash mode or background changes. Numbers are zero-padded on the left to
 * digitCount, and in dash mode digitCount dash icons are shown instead.
 */
package cn.elreza.ko.widget.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.widget.R;

public class NumberView extends LinearLayout {

	/**
	 * Indexes 0 to 9 are digits and 10 is the dash, and all four arrays share this order.
	 */
	private static final int[]	numberIcons			= new int[] { R.drawable.ko_vs_ico_number_0, R.drawable.ko_vs_ico_number_1, R.drawable.ko_vs_ico_number_2,
			R.drawable.ko_vs_ico_number_3, R.drawable.ko_vs_ico_number_4, R.drawable.ko_vs_ico_number_5, R.drawable.ko_vs_ico_number_6, R.drawable.ko_vs_ico_number_7,
			R.drawable.ko_vs_ico_number_8, R.drawable.ko_vs_ico_number_9, R.drawable.ko_vs_ico_number_dash };

	private static final int[]	bigNumberIcons		= new int[] { R.drawable.ko_vs_ico_number_big_0, R.drawable.ko_vs_ico_number_big_1, R.drawable.ko_vs_ico_number_big_2,
			R.drawable.ko_vs_ico_number_big_3, R.drawable.ko_vs_ico_number_big_4, R.drawable.ko_vs_ico_number_big_5, R.drawable.ko_vs_ico_number_big_6,
			R.drawable.ko_vs_ico_number_big_7, R.drawable.ko_vs_ico_number_big_8, R.drawable.ko_vs_ico_number_big_9, R.drawable.ko_vs_ico_number_big_dash };

	private static final int[]	whiteNumberIcons	= new int[] { R.drawable.ko_vs_ico_number_white_0, R.drawable.ko_vs_ico_number_white_1, R.drawable.ko_vs_ico_number_white_2,
			R.drawable.ko_vs_ico_number_white_3, R.drawable.ko_vs_ico_number_white_4, R.drawable.ko_vs_ico_number_white_5, R.drawable.ko_vs_ico_number_white_6,
			R.drawable.ko_vs_ico_number_white_7, R.drawable.ko_vs_ico_number_white_8, R.drawable.ko_vs_ico_number_white_9, R.drawable.ko_vs_ico_number_white_dash };

	private static final int[]	bigWhiteNumberIcons	= new int[] { R.drawable.ko_vs_ico_number_big_white_0, R.drawable.ko_vs_ico_number_big_white_1,
			R.drawable.ko_vs_ico_number_big_white_2, R.drawable.ko_vs_ico_number_big_white_3, R.drawable.ko_vs_ico_number_big_white_4, R.drawable.ko_vs_ico_number_big_white_5,
			R.drawable.ko_vs_ico_number_big_white_6, R.drawable.ko_vs_ico_number_big_white_7, R.drawable.ko_vs_ico_number_big_white_8, R.drawable.ko_vs_ico_number_big_white_9,
			R.drawable.ko_vs_ico_number_big_white_dash };

	/**
	 * Used by getNumberLayoutParams to look up dimension resources.
	 */
	private Context				context;
	/**
	 * Set only when the context is an Activity, otherwise it stays null.
	 */
	private Activity			activity;
	private int					number;
	private int					digitCount;
	/**
	 * 0 is normal, 1 white, 2 big and 3 big white, as mapped in getDigitIcon.
	 */
	private int					style				= 0;
	private int					backgroundResId;
	private int					itemMargin;
	private boolean				dashes;

	public NumberView(Context context) {
		super(context);
		setContext(context);
		initAttributes(context, null, this);
	}

	public NumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
		initAttributes(context, attrs, this);
	}

	@SuppressLint("NewApi")
	public NumberView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setContext(context);
		initAttributes(context, attrs, this);
	}

	private void addDigit(int digit) {
		ImageView v = new ImageView(getContext());
		LinearLayout bv = new LinearLayout(getContext());
		LayoutParams bvlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A resource id of 0, the attribute default, means no background.
		if (backgroundResId > 0) {
			bv.setBackgroundResource(backgroundResId);
		}
		// Only later digits get a left margin, so three digits with itemMargin 4 have two 4 px
		// gaps.
		if (getChildCount() > 0) {
			bvlp.setMargins(itemMargin, 0, 0, 0);
		}
		bv.setLayoutParams(bvlp);
		v.setLayoutParams(getNumberLayoutParams());
		v.setImageResource(getDigitIcon(digit));
		bv.addView(v);
		addView(bv);
	}

	private void setContext(Context context) {
		this.context = context;
		if (this.context instanceof Activity) {
			this.activity = (Activity) this.context;
		}
	}

	private void initAttributes(Context context, AttributeSet attrs, ViewGroup box) {
		// Without attributes, number and digitCount stay 0, so a single "0" is shown.
		dashes = false;
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NumberView);
			this.number = a.getInt(0, 0);
			this.style = a.getInt(1, 0);
			this.digitCount = a.getInt(2, 0);
			this.backgroundResId = a.getResourceId(3, 0);
			this.itemMargin = a.getDimensionPixelSize(4, 0);
			a.recycle();

		}
		updateDigits();
	}

	/**
	 * Returns the drawable for a digit (0-9) or the dash (10) in the current style.
	 */
	private int getDigitIcon(int digit) {
		// Out-of-range digits throw, while an unknown style returns resource id 0.
		if (digit >= 0 && digit <= 10) {
			switch (style) {
			case 0:
				return numberIcons[digit];
			case 1:
				return whiteNumberIcons[digit];
			case 2:
				return bigNumberIcons[digit];
			case 3:
				return bigWhiteNumberIcons[digit];
			default:
				return 0;
			}
		}
		else {
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	private void updateDigits() {
		removeAllViews();
		if (dashes) {
			// With digitCount 0 this adds nothing.
			for (int i = 0; i < digitCount; ++i) {
				addDigit(10);
			}
		}
		else {
			// For example, number 42 with digitCount 4 gives two padding zeros followed by 4 and
			// 2, showing 0042.
			String numberStr = String.valueOf(number);
			// pad with leading zeros up to the digit count
			if (numberStr.length() < digitCount) {
				for (int i = 0; i < digitCount - numberStr.length(); ++i) {
					addDigit(0);
				}
			}
			// A minus sign shows as the dash.
			for (int i = 0; i < numberStr.length(); ++i) {
				// Each character is parsed as a single digit, except the minus sign, which maps to
				// index 10.
				addDigit(numberStr.charAt(i) == '-' ? 10 : Integer.valueOf(Integer.parseInt(String.valueOf(numberStr.charAt(i)))));
			}
		}

		ViewGroup.LayoutParams lp = getLayoutParams();
		// A view built in code may have no layout params yet, so wrap_content is used then.
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		setLayoutParams(lp);

	}

	private LayoutParams getNumberLayoutParams() {
		// Styles 0 and 1 share the small size, 2 and 3 the big size, and other styles use
		// wrap_content.
		switch (style) {
		case 0:
		case 1:
			return new LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.number_view_width_30px), context.getResources().getDimensionPixelSize(
					R.dimen.number_view_height_54px));
		case 2:
		case 3:
			return new LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.number_view_big_width_66px), context.getResources().getDimensionPixelSize(
					R.dimen.number_view_big_height_106px));
		default:
			return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
	}

	public void setDashes() {
		// Resetting number to 0 ensures a later setNumber call leaves dash mode, because the
		// dashes check in setNumber forces a rebuild.
		if (!dashes) {
			number = 0;
			dashes = true;
			updateDigits();
		}
	}

	public void setNumber(int number) {
		// Does nothing when the value is unchanged and no dashes are shown, skipping a rebuild.
		if (number != this.number || this.dashes) {
			this.number = number;
			this.dashes = false;
			updateDigits();
		}
	}

	public void setNumberBackground(int resId) {
		// Rebuilds only when the resource id actually changes.
		if (backgroundResId != resId) {
			this.backgroundResId = resId;
			updateDigits();
		}
	}

}
