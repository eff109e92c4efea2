/*
 * Receives the outcome of a KeyMapUploader post: onSuccess gets the response body, and onError
 * gets a status code or error message as text.
 */
package cn.elreza.gamepad.core;

public interface ResultCallback {

    public void onSuccess(String result);

    public void onError(String errorMessage);
}
