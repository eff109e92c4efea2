/*
 * Single-method callback that receives an integer status value.
 */
package cn.elreza.ko.tv.request;

public interface StatusCallback {

    void onStatus(int status);
}
