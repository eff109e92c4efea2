/*
 * ApiRequest variant that takes host, port and path from UrlConfig's current configuration
 * whenever the caller doesn't supply them.
 */
package cn.elreza.ko.tv.request;

import cn.elreza.ko.download.ApiRequest;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.misc.UrlConfig;

public class TvRequest extends ApiRequest {

    private static final Logger logger = Logger.getLogger(TvRequest.class);

    public TvRequest(String endpoint) {
        super(UrlConfig.getConfig().host, UrlConfig.getConfig().port,
                UrlConfig.getConfig().path, endpoint);
    }

    public TvRequest(String host, String module, String endpoint) {
        super(host, module, endpoint);
    }

    /**
     * With robustServer true, the module string becomes the endpoint under the configured host;
     * with false, which is what ReportRequest passes, only the superclass constructor runs.
     */
    public TvRequest(String module, boolean robustServer) {
        super(module, robustServer);
        if (robustServer) {
            this.host = UrlConfig.getConfig().host;
            this.port = UrlConfig.getConfig().port;
            this.path = UrlConfig.getConfig().path;
            this.endpoint = module;
        }
    }
}
