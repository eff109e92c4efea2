/*
 * Key event holding a list of key codes for a combination, always starting as ACTION_DOWN. Its
 * toString prints those codes as a comma-separated list.
 */
package cn.elreza.ko.gp.vo;

import android.view.KeyEvent;

import cn.elreza.ko.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KOCombKeyEvent extends KOKeyEvent implements Serializable {
	private static final Logger logger = Logger.getLogger(KOCombKeyEvent.class);
	private List<Integer> keyCodes = new ArrayList<Integer>();
	private List<Integer> extraKeyCodes = new ArrayList<Integer>();
	
	public KOCombKeyEvent() {
		action = KeyEvent.ACTION_DOWN;
	}
	
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
	    // An empty code list produces an empty string. Codes 19 and 96 give "Action=ACTION_DOWN,
	    // KeyCodes = {19 , 96}".
	    if (keyCodes.size() > 0) {
	        stringBuilder.append("Action=ACTION_DOWN, KeyCodes = {");
	        for (int i = 0; i < keyCodes.size(); ++i) {
	            if (i != keyCodes.size() - 1) {
	                stringBuilder.append(keyCodes.get(i) + " , ");
	            } else {
	                stringBuilder.append(keyCodes.get(i));
	            }
	        }
	        stringBuilder.append("}");
	    }
		return stringBuilder.toString();
	}
}
