/*
 * Holds one parsed reply: status as code, the code key as resultCode, message, raw texts, typed
 * data and a from-cache flag.
 */
package cn.elreza.ko.download;

public class ApiResponse<T> {

	public ApiResponse(int code, String message, String rawData) {
		this.code = code;
		this.message = message;
		this.rawData = rawData;
	}

	public transient int resultCode;
	public transient int code;
	public transient String message;
	public transient String rawData;
	public transient String rawJson;
	public transient T data;
	public transient boolean fromCache;
}
