/*
 * Builds API requests against ApiHost.host on the "tv" path with the given method name, using the
 * port held in port2 at construction time.
 */
package cn.elreza.ko.gp.tv;

import cn.elreza.ko.download.ApiRequest;
import cn.elreza.ko.gp.device.ApiHost;
import cn.elreza.ko.log.Logger;

public class TvLink extends ApiRequest {

	private static final Logger logger = Logger.getLogger(TvLink.class);

	public static int port2 = 80;

	public TvLink(String methodName) {
		super(ApiHost.host,port2,"tv",methodName);
		addCommonParams();
	}

	@Override
	public void addCommonParams() {
	}

}
