/*
 * Shows a text string as justified HTML inside a WebView instead of drawing it natively. The
 * constructors read the text, colours, size and extra line spacing from XML attributes and build
 * an HTML template with format placeholders. Each setter updates one field and then calls refresh,
 * which fills the template and reloads the page. Sizes are kept in device pixels and divided by
 * the screen density to get CSS px. The stored lineSpacing is the full line height, meaning extra
 * spacing plus text size, and setTextSize and setLineSpacing keep that sum consistent.
 */
package cn.elreza.ko.widget.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.widget.R;

import java.util.Locale;

public class JustifiedTextView extends WebView {

	private final static Logger		logger	= Logger.getLogger(JustifiedTextView.class);

	private String					htmlTemplate;
	private String					text;
	private int						textColor;
	private int						backgroundColor;
	private int						textSize;
	private int						lineSpacing;
	private float					density;

	public JustifiedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	public JustifiedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}

	@SuppressLint("NewApi")
	public JustifiedTextView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
		super(context, attrs, defStyle, privateBrowsing);
		readAttributes(attrs);
	}

	/**
	 * Converts an ARGB color into the "r,g,b,a" form used by the CSS rgba() function.
	 */
	private String formatColor(int color) {
		// Eight hex digits keep the alpha byte even for negative ints, e.g. 0xFF336699 gives
		// "ff336699", so the result is "51,102,153,255".
		String hex = String.format("%08x", color);
		int alpha = Integer.parseInt(hex.substring(0, 2), 16);
		int red = Integer.parseInt(hex.substring(2, 4), 16);
		int green = Integer.parseInt(hex.substring(4, 6), 16);
		int blue = Integer.parseInt(hex.substring(6, 8), 16);
		return String.format(Locale.US, "%d,%d,%d,%d", red, green, blue, alpha);
	}

	@SuppressLint("NewApi")
	private void refresh() {
		// The background and layer type below are still applied when there is no text.
		if (text != null) {
			// Arguments follow the template's placeholder order: colour, font size, line height,
			// text; e.g. textSize 24 at density 2.0 becomes "12.00px".
			String html = String.format(Locale.US, htmlTemplate, formatColor(textColor), (textSize / density), (lineSpacing / density), text);
			logger.debug(html);
			loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		}
		// This calls super because the overridden setBackgroundColor calls refresh and would
		// recurse.
		super.setBackgroundColor(backgroundColor);
		// setLayerType exists only from Honeycomb on, and it is reapplied on every refresh.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	private void readAttributes(AttributeSet attrs) {
		// Indexes 0 to 4 are text, textSize, textColor, backgroundColor and lineSpacing, in the
		// order used below.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.JustifiedTextView);
		text = a.getString(0);
		if (text == null) {
			text = "";
		}
		textColor = a.getColor(2, 0xFF000000);
		backgroundColor = a.getColor(3, 0x00000000);
		textSize = a.getDimensionPixelSize(1, 12);
		// Stored as line height, e.g. extra spacing 6 px with text size 24 px gives 30.
		lineSpacing = a.getDimensionPixelSize(4, 0) + textSize;
		a.recycle();
		density = DeviceInfo.getDensityFromContext(getContext());

		StringBuilder sb = new StringBuilder();
		sb.append("<html xmlns=\"http://www.w3.org/1999/xhtml\">");
		// Filled by refresh with Locale.US, so the %.2f values always use a dot as the decimal
		// separator.
		sb.append("<body style='text-align:justify;color:rgba(%s);font-size:%.2fpx;margin: 0px 0px 0px 0px; line-height: %.2fpx;'>%s</body>");
		sb.append("</html>");
		htmlTemplate = sb.toString();

		logger.debug("mText " + text);
		logger.debug("mTextColor" + textColor);
		logger.debug("mBackgroundColor " + backgroundColor);
		logger.debug("mTextSize " + textSize);
		logger.debug("mLineSpacing " + lineSpacing);
		logger.debug("mDensity " + density);

		setFocusable(false);
		setWebChromeClient(new JustifiedTextChromeClient(this));
		getSettings().setBuiltInZoomControls(true);
		getSettings().setSupportZoom(true);
		getSettings().setLoadWithOverviewMode(true);
		// This must come last, after the fields and template are set, so the initial text loads.
		refresh();
	}

	@Override
	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
		refresh();
	}

	/**
	 * The argument is the extra spacing only, and the text size is added to get the line height.
	 */
	public void setLineSpacing(int spacing) {
		this.lineSpacing = spacing + textSize;
		refresh();
	}

	public void setText(String text) {
		if (text == null) {
			this.text = "";
		}
		else {
			this.text = text;
		}
		refresh();
	}

	public void setTextColor(int color) {
		this.textColor = color;
		refresh();
	}

	/**
	 * For example, with textSize 24 and lineSpacing 30, setTextSize(20) gives lineSpacing 26,
	 * keeping 6 px extra.
	 */
	public void setTextSize(int size) {
		// Keeps the extra spacing and moves the stored line height to the new text size.
		this.lineSpacing = this.lineSpacing - this.textSize + size;
		this.textSize = size;
		refresh();
	}

}
