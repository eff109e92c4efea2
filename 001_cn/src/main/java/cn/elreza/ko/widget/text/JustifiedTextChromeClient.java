/*
 * Holds a reference to the JustifiedTextView that created it and overrides no WebChromeClient
 * behaviour.
 */
package cn.elreza.ko.widget.text;

import android.webkit.WebChromeClient;

class JustifiedTextChromeClient extends WebChromeClient {

	final JustifiedTextView	view;

	JustifiedTextChromeClient(JustifiedTextView webView) {
		this.view = webView;
	}

}
