/*
 * One rule from logger.json: a tag or "package.*" pattern and its level.
 */
package cn.elreza.ko.log;

public class LogConfigEntry {
    public String pattern;
    public LogLevel level;

}
