/*
 * Gives Gson the generic List<LogConfigEntry> type that loadConfig parses.
 */
package cn.elreza.ko.log;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LogConfigTypeToken extends TypeToken<List<LogConfigEntry>> {

}
