/*
 * Receives sign-in progress: 0 with an empty message on login success, 1 for seed-stage problems
 * and 2 for login-stage problems.
 */
package cn.elreza.ko.bnet;

public interface StatusListener {

    public void onStatus(int status_code, String errMsg);

}
