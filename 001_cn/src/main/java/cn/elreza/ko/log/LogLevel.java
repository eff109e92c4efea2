package cn.elreza.ko.log;

/**
 * Higher values are more verbose. A message is logged when its logger's level value is at least
 * the message level's value.
 */
public enum LogLevel {
	LOG_LEVEL_OFF(0), LOG_LEVEL_ERROR(1), LOG_LEVEL_WARN(2), LOG_LEVEL_INFO(3), LOG_LEVEL_DEBUG(4);
	
	private int value;
	private LogLevel(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
}
