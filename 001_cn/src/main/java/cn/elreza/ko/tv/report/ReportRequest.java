/*
 * Request-parameter holder whose target is a TvRequest, built either from one prebuilt endpoint or
 * from host, module and endpoint parts.
 */
package cn.elreza.ko.tv.report;

import cn.elreza.ko.support.request.params.RequestParams2;
import cn.elreza.ko.tv.request.TvRequest;

public class ReportRequest extends RequestParams2 {

    public ReportRequest(String endpoint) {
        super(new TvRequest(endpoint, false));
    }

    public ReportRequest(String host, String module, String endpoint) {
        super(new TvRequest(host, module, endpoint));
    }
}
