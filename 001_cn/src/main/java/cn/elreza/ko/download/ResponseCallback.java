/*
 * Receives a request's start, its success, failure or error, and its finish.
 */
package cn.elreza.ko.download;

/**
 * 回调接口。
 */
public interface ResponseCallback<T> {

	void onStart();

	void onError(int errorCode, String errorMessage);

	void onSuccess(T response);

	void onFinish();

	void onFailure(T response);
}
