package cn.elreza.ko.download;

import android.text.TextUtils;

import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.CipherUtils;

import com.loopj.android.http.RequestParams;

import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crypted API request.
 */
public class ApiRequest extends RequestParams {

    private static final Logger LOGGER = Logger.getLogger(ApiRequest.class);

    /**
     * Request url.
     */
    protected String url;
    /**
     * Input for the url.
     */
    public String host = "www.server.example";

    public int port = 80;

    public String path = "";
    /**
     * Endpoint of the request.
     */
    protected String endpoint;
    /**
     * A flag to control the encrypt action.
     */
    public boolean encrypt = true;
    /**
     * False sends the bare url, without the common params the constructors add (a plain fetch).
     */
    public boolean useCommonParams = true;
    /**
     * JSON data.
     */
    private String jsonData;

    /**
     * New an instance.
     * 
     * @param host The host
     * @param path The path
     * @param endpoint The endpoint
     */
    public ApiRequest(String host, String path, String endpoint) {
        this.host = host;
        this.path = path;
        this.endpoint = endpoint;
        // Common params are added up front so encodeParams includes them in the JSON it builds.
        this.addCommonParams();
    }

    /**
     * New an instance.
     * 
     * @param host The host
     * @param port The port
     * @param path The path
     * @param endpoint The endpoint
     */
    public ApiRequest(String host, int port, String path, String endpoint) {
        this.host = host;
        this.port = port;
        this.path = path;
        this.endpoint = endpoint;
        this.addCommonParams();
    }

    /**
     * New an instance.
     * 
     * @param url The url
     * @param urlIsEndpoint Flag
     */
    public ApiRequest(String url, boolean urlIsEndpoint) {
        // With true, the value is joined to the default host and path. With false, it is used as
        // the full url unchanged.
        if (urlIsEndpoint) {
            this.endpoint = url;
        } else {
            this.url = url;
        }
        this.addCommonParams();
    }

    /**
     * Build url.
     * 
     * @param host The host
     * @param path The path
     * @param endpoint The endpoint
     * @param method The method
     * @return The request url.
     */
    public static final String buildUrl(String host, String path, String endpoint, String method) {
        StringBuffer url = new StringBuffer();

        if (host == null) {
            host = "";
        }
        // set host.
        if (!host.startsWith("http://")) {
            url.append("http://");
        }
        url.append(host);

        // set path if not empty.
        if (!TextUtils.isEmpty(path)) {
            if (!path.startsWith("/")) {
                url.append("/");
            }
            url.append(path);
        }
        // set endpoint if not empty
        if (!TextUtils.isEmpty(endpoint)) {
            if (!endpoint.startsWith("/")) {
                url.append("/");
            }
            url.append(endpoint);
        }
        // set parameter act if not empty
        if (!TextUtils.isEmpty(method)) {
            url.append("?act=").append(method);
        }
        return url.toString();
    }

    /**
     * When AppDelegate has no instance, no common params are added.
     */
    public void addCommonParams() {
        AppDelegate app = AppDelegate.getInstance();
        if (app != null) {
            put("version", String.valueOf(ChannelUtil.getVersionCode(app.getApplication())));
            put("pid", String.valueOf(app.getVersionCode()));
            put("channel", ChannelUtil.getChannel(app.getApplication()));
        }
    }

    /**
     * jsonData is set only by encodeParams, so call that first. Otherwise the url ends in
     * "?data=null".
     */
    public String getDataUrl() {
        final StringBuilder dataUrl = new StringBuilder();
        dataUrl.append(this.getUrl() + "?data=" + this.jsonData);
        return dataUrl.toString();
    }

    public String getUrl() {
        if (TextUtils.isEmpty(this.url)) {
            String path = this.path;
            if (!TextUtils.isEmpty(path) && !this.path.startsWith("/")) {
                path = new StringBuilder().append("/").append(this.path).toString();
            }
            if (this.endpoint != null) {
                if (this.endpoint.startsWith("/")) {
                    this.url = new StringBuilder().append(this.host).append(path).append(this.endpoint).toString();
                } else {
                    this.url = new StringBuilder().append(this.host).append(path).append("/").append(this.endpoint)
                            .toString();
                }
            } else {
                this.url = new StringBuilder().append(this.host).append(path).toString();
            }

            // The prefix check ignores case here, unlike buildUrl.
            if (!this.url.toLowerCase(Locale.getDefault()).startsWith("http://")) {
                this.url = new StringBuilder().append("http://").append(this.url).toString();
            }
        }
        return url;
    }

    /**
     * Get the encrypted json string.
     * 
     * @return The encrypted json string.
     */
    public String encodeParams() {
        // Put params in json object.
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : this.urlParams.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LOGGER.error("Failed to put params to JSONObject.", e);
        }
        String json_str = json.toString();
        // jsonData always holds the plain JSON, even when the request is encrypted.
        this.jsonData = json_str;
        // encrypt json string.
        String encrypted_json = "";
        if (!TextUtils.isEmpty(json_str)) {
            // If encryption throws, encrypted_json stays empty, so the original params are kept
            // and "" is returned.
            if (this.encrypt) {
                try {
                    encrypted_json = CipherUtils.encryptToBase64(json_str);
                } catch (Exception e) {
                    e.printStackTrace();
                    LOGGER.error("Failed to encrypt params in Json.", e);
                }
            } else {
                encrypted_json = json_str;
            }
        }
        // On success, every param is replaced by one "data" entry. A second call would therefore
        // wrap that entry again.
        if (!TextUtils.isEmpty(encrypted_json)) {
            // clear current params
            this.urlParams.clear();
            // add encrypted json to request.
            this.urlParams.put("data", encrypted_json);
        }
        return encrypted_json;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // Calling getUrl here builds and caches the url if it was not built yet.
        result.append(new StringBuilder().append("ReqUrl: ").append(getUrl()).toString());
        result.append("\r\n");
        result.append(new StringBuilder().append(super.toString()).toString());
        return result.toString();
    }
}
