/*
 * Lets in-process clients that bind to DownloadService get the service instance and call it
 * directly.
 */
package cn.elreza.ko.gm.download.service;

import android.os.Binder;

public class ServiceBinder extends Binder {

	final DownloadService service;

	public ServiceBinder(DownloadService service) {
		this.service = service;
	}

	public DownloadService getService() {
		return this.service;
	}
}
