/*
 * Application subclass that, once attached, prepares a game directory through StoragePathManager
 * and initialises ResourceLoader with that path and a limit of 250. It reports version code 12 and
 * declines image cache clearing; configure and exitKo2 add nothing beyond the base class.
 */
package cn.elreza.ko.tv.battle.channel;

import android.app.Application;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoTvApplication;
import cn.elreza.ko.tv.storage.StoragePathManager;

public class BattleApplication extends KoTvApplication {

	private static final Logger logger3 = Logger.getLogger(BattleApplication.class);
	@Override
	protected void configure() {
	}



	@Override
	public void attach(Application application) {
		super.attach(application);
		logger3.debug("KoBattleApplicationImpl onCreate");
		preloadResources();
	}
	@Override
	public int getVersionCode() {
		return 12;
	}
	@Override
	public void exitKo2() {

		super.exitKo2();
	}

	private void preloadResources() {
		// ensureGameDir returns the directory path that ResourceLoader is initialised with.
		String inner = StoragePathManager.getInstance(getContext()).ensureGameDir(getContext());
		// 初始化资源加载器
		ResourceLoader.init(application, inner, 250);
	}

	@Override
	public boolean shouldClearImageCache() {
		return false;
	}
}
