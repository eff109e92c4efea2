/*
 * Android Application base that creates its AppDelegate in onCreate, after the framework call, and
 * forwards creation and low-memory events to it. Subclasses choose which delegate is built.
 */
package cn.elreza.ko;

import android.app.Application;

import cn.elreza.ko.log.Logger;

/**
 * KO应用
 *
 */
public abstract class KOApplication extends Application{
	private final static Logger log = Logger.getLogger(KOApplication.class);

	protected AppDelegate delegate;

	@Override
	public void onCreate() {
		log.info("onCreate()");
		super.onCreate();
		delegate = createDelegate();
		delegate.onCreate2(this);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		delegate.onLowMemory();
	}

	/**
	 * 创建应用的delegate对象
	 */
	public abstract AppDelegate createDelegate();
}
