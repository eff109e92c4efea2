/*
 * Callback for result lists, position and duration values, and error messages.
 */
package cn.elreza.ko.util;

import java.util.ArrayList;

/**
 * 回调接口
 */
public interface DataCallback {

    void onResult(ArrayList<String> resultMapList);

    void onPosition(long position);

    void onDuration(long duration);

    void onError(String errorMsg);
}
