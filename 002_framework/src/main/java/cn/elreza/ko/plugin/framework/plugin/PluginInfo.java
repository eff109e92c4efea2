/*
 * Plain holder pairing a name with a list of entries, initially empty.
 */
package cn.elreza.ko.plugin.framework.plugin;

import java.util.ArrayList;

public class PluginInfo {
	public String name;
	public ArrayList<String> entries = new ArrayList<String>();
}
