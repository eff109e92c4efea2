/*
 * Wraps an ApiRequest together with a request id, a path and a map of persistent parameters.
 * putParam and putParamPersistent write each value into the wrapped request, and the persistent
 * form also records it in the map.
 */
package cn.elreza.ko.support.request.params;

import cn.elreza.ko.download.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * API接口参数
 */
public class RequestParams2 {
    // 接口请求ID
    private int requestId;
    // 网络请求参数
    private ApiRequest params;
    // 网络请求路径
    private String path;
    // 持久化参数
    private Map<String, String> persistentParams = new HashMap<String, String>();

    /**
     * API接口参数
     */
    public RequestParams2(ApiRequest pParams) {
        // The ApiRequest is kept by reference, so later puts also change the caller's object. If
        // it is null, every put throws.
        this.params = pParams;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int pId) {
        requestId = pId;
    }

    /**
     * 设置请求路径
     */
    public void setPath(String pPath) {
        this.path = pPath;
    }

    /**
     * 设置请求和参数
     */
    public void putParam(String pName, String pValue) {
        putParamPersistent(pName, pValue, false);
    }

    /**
     * 设置持久化参数
     */
    public void putParamPersistent(String pName, String pValue, boolean pIsPersistent) {
        // Only a true flag records the pair in persistentParams, where a repeated name replaces
        // the earlier value. In both cases the value goes into the wrapped request.
        if (pIsPersistent) {
            persistentParams.put(pName, pValue);
        }
        this.params.put(pName, pValue);
    }

    /**
     * 获取请求参数
     */
    public ApiRequest getParams() {
        return this.params;
    }

}
