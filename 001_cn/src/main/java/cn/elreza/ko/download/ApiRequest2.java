/*
 * Sends an API call with optional file caching. doRequest may first answer from the cache, then
 * send a GET or POST through one AsyncHttpClient shared by all instances. ResponseHandler then
 * decodes, decrypts and parses the reply for the caller's callback. ResponseHandler reads this
 * object's callback, request, encrypted and cacheMode fields only when the reply arrives, so a new
 * doRequest on the same instance replaces what a pending reply will use.
 */
package cn.elreza.ko.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

import cn.elreza.ko.net.param.DoubleValue;
import cn.elreza.ko.net.param.FloatValue;
import cn.elreza.ko.net.param.IntValue;
import cn.elreza.ko.net.param.LongValue;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.CipherUtils;
import cn.elreza.ko.util.NetworkUtil;

public class ApiRequest2<RESULT> {

    protected static final Logger logger = Logger.getLogger(ApiRequest2.class);
    private static AsyncHttpClient httpClient;
    /**
     * Requests whose reply is on its way: the HTTP client holds their handlers only weakly.
     */
    static final Set<ApiRequest2<?>> inFlight = Collections.synchronizedSet(new HashSet<ApiRequest2<?>>());
    ApiRequest request;
    ResponseCallback<ApiResponse<RESULT>> callback;
    /**
     * Key names read from the top-level reply object; they are static, so changing one changes
     * parsing for every instance.
     */
    public static String statusKey = "status";
    public static String dataKey = "data";
    public static String messageKey = "message";
    public static String codeKey = "code";
    private boolean cancelled = false;
    private boolean idle = true;
    /**
     * When true, doRequest calls encodeParams on the request, and both cached and fresh reply
     * bodies go through CipherUtils.decryptFromBase64 before parsing.
     */
    public boolean encrypted = true;
    public boolean showProgress = true;
    // 缓存模式：0 不缓存，1 按天过期，2 按时长过期，3 只写缓存
    int cacheMode = 0;
    /**
     * Read only in mode 2, where doRequest copies it into CacheManager's static expiry; the
     * boolean constructors never set it.
     */
    private long cacheExpiry;
    private Class<RESULT> resultClass;
    private AsyncHttpResponseHandler responseHandler = new ResponseHandler(this);
    private GsonBuilder gsonBuilder;

    public ApiRequest2() {
        this(true);
    }

    /**
     * Encryption keeps its default true; expiry 0 means mode 2 built this way treats any cache
     * file older than 0 ms as stale.
     */
    public ApiRequest2(int cacheMode) {
        this.cacheMode = cacheMode;
        this.cacheExpiry = 0;
        initGson();
    }

    public ApiRequest2(int cacheMode, long millis) {
        this.cacheMode = cacheMode;
        this.cacheExpiry = millis;
        initGson();
    }

    public ApiRequest2(boolean encrypted) {
        this.encrypted = encrypted;
        initGson();
    }

    /**
     * Delivers a cached reply to the callback as a side effect and returns it. It returns null
     * when the cache is empty, cannot be decrypted or cannot be parsed, so doRequest goes on to
     * the network. A parse failure still reports -4 and onFinish before that.
     */
    private ApiResponse<RESULT> readFromCache(ApiRequest request) {
        ApiResponse<RESULT> response = null;
        if (request != null) {
            String file = CacheManager.readCache(request);
            if (encrypted) {
                try {
                    file = CipherUtils.decryptFromBase64(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.error("Failed to decrypt from cache for " + request.getUrl(), e);
                    file = null;
                }
            }
            if (!TextUtils.isEmpty(file)) {
                response = parseResponse(file);
                if (callback != null) {
                    if (response != null) {
                        response.fromCache = true;
                        // code holds the reply's status value: 0 goes to onSuccess and anything
                        // else to onFailure, the same rule ResponseHandler uses.
                        if (response.code == 0) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(response);
                        }
                    } else {
                        callback.onError(-4, "Invalid json format, failed to convert!");
                    }
                    callback.onFinish();
                }
            }
        }
        return response;
    }

    private void sendRequest(Context context, ApiRequest apiRequest, int method) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            if (httpClient == null) {
                httpClient = newHttpClient();
            }
            // Added before sending so this request stays referenced until ResponseHandler.onFinish
            // removes it.
            inFlight.add(this);
            // 0 为 POST，其他为 GET
            if (method != 0) {
                // The request object itself is sent as the parameters only when useCommonParams is
                // set; otherwise no parameters are passed.
                httpClient.get(context, apiRequest.getUrl(), apiRequest.useCommonParams ? apiRequest : null, responseHandler);
            } else {
                httpClient.post(context, apiRequest.getUrl(), apiRequest.useCommonParams ? apiRequest : null, responseHandler);
            }
        } else if (callback != null) {
            callback.onError(-1, "No network connected.");
            callback.onFinish();
            callback = null;

        }
    }

    /**
     * A client that runs each request with an HttpContext of its own over the client's shared one
     * (which keeps the cookie store): in that one context, overlapping requests would read each
     * other's connection.
     */
    public static AsyncHttpClient newHttpClient() {
        return new AsyncHttpClient() {
            @Override
            protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                String contentType, ResponseHandlerInterface responseHandler, Context context) {
                return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
            }
        };
    }

    private void initGson() {
        gsonBuilder = new GsonBuilder();
        // 为数值类型注册Type处理器
        gsonBuilder.registerTypeAdapter(IntValue.class, new IntTypeAdapter());
        gsonBuilder.registerTypeAdapter(LongValue.class, new LongTypeAdapter());
        gsonBuilder.registerTypeAdapter(FloatValue.class, new FloatTypeAdapter());
        gsonBuilder.registerTypeAdapter(DoubleValue.class, new DoubleTypeAdapter());
    }

    /**
     * Example: {"status":0,"message":"ok","code":0,"data":{...}} gives code 0, resultCode 0, and
     * data parsed into resultClass from the data value's text. optInt yields 0 for a missing key,
     * so a reply without a status counts as success. A JSON error returns null, but a Gson failure
     * after construction returns the response with data left null.
     */
    protected ApiResponse<RESULT> parseResponse(String responseData) {
        ApiResponse<RESULT> response = null;
        String jsonStr = responseData;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                // optString gives the data value as JSON text, or an empty string when the key is
                // absent, in which case data stays null.
                String data = json.optString(dataKey);
                response = new ApiResponse<RESULT>(json.optInt(statusKey), json.optString(messageKey), data);
                response.rawJson = jsonStr;
                response.resultCode = json.optInt(codeKey);
                logger.debug("Response Raw json: (" + request.endpoint + ")\r\n" + jsonStr);
                if (!TextUtils.isEmpty(data) && gsonBuilder != null) {
                    Gson gson = gsonBuilder.create();
                    response.data = gson.fromJson(data, resultClass);
                }
            } catch (JSONException e) {
                logger.debug("Response Raw json: " + jsonStr);
                logger.error("Invalid json format, failed to convert!", e);
                e.printStackTrace();
            } catch (Exception e) {
                logger.error("Invalid json format, failed to convert!", e);
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * cancelRequests with this context cancels every request the shared client holds for that
     * context, not just this instance's, and true allows interrupting ones already running.
     */
    public void cancel(Context context) {
        this.cancelled = true;
        this.callback = null;
        inFlight.remove(this);
        if (httpClient != null) {
            httpClient.cancelRequests(context, true);
        }
    }

    /**
     * Example with cacheMode 1: a cache file from today is delivered by readFromCache,
     * needsRefresh returns false, and nothing is sent. A file from another day is delivered and
     * then followed by a network request with the same callback, so that callback can run twice.
     * Modes 0 and 3 skip the read and always go to the network.
     */
    public void doRequest(Context context, ApiRequest apiRequest, Class<RESULT> resultClass,
                          int method, ResponseCallback<ApiResponse<RESULT>> callback) {
        if (apiRequest == null) {
            return;
        }
        this.callback = callback;
        this.resultClass = resultClass;
        cancelled = false;
        idle = false;
        this.request = apiRequest;
        if (encrypted) {
            this.request.encodeParams();
        }
        logger.debug("doRequest: " + apiRequest);
        // The expiry is static in CacheManager, so this also sets it for every later mode-2 check.
        if (cacheMode == 2) {
            CacheManager.setCacheExpiry(cacheExpiry);
        }
        ApiResponse<RESULT> response = null;
        if (cacheMode != 0
                && cacheMode != 3) {
            response = readFromCache(request);
        }
        // Only a failed or skipped cache read with no network ends here; a cached reply lets
        // control reach the refresh check even offline.
        if (response == null && !NetworkUtil.isNetworkAvailable(context)) {
            if (callback != null) {
                callback.onError(-1, "No network and nothing found in the cached.");
                callback.onFinish();
            }
            this.callback = null;
            this.resultClass = null;
            idle = true;
            return;
        }
        if (cacheMode == 0 || cacheMode == 3
                || CacheManager.needsRefresh(request, cacheMode)) {
            sendRequest(context, apiRequest, method);
        } else {
            if (callback != null) {
                callback.onFinish();
            }
            this.callback = null;
            this.resultClass = null;
            idle = true;
        }
    }

    /**
     * Always sends a POST (method 0).
     */
    public void request(Context context, ApiRequest apiRequest, Class<RESULT> resultClass,
                        ResponseCallback<ApiResponse<RESULT>> callback) {
        doRequest(context, apiRequest, resultClass, 0, callback);
    }

    public void requestDelayed(Context context, ApiRequest apiRequest, Class<RESULT> resultClass,
                               ResponseCallback<ApiResponse<RESULT>> callback, long millis) {
        // On the main thread, a Handler bound to the main looper runs the request after millis. On
        // any other thread, a new thread sleeps for millis and then runs doRequest itself, so
        // cache callbacks come on that thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            new Handler().postDelayed(new DelayedRequestRunnable(this, context, apiRequest,
                    resultClass, callback), millis);
        } else {
            new DelayedRequestThread(this, millis, context, apiRequest, resultClass, callback).start();
        }
    }

    /**
     * Returning true makes ResponseHandler URL-decode every reply body before decryption; a
     * subclass may override it.
     */
    public boolean isUrlEncoded() {
        return true;
    }

}
