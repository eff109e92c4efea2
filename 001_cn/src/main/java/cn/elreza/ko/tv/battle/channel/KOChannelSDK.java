/*
 * Lazily creates one shared object that lets a host app's Application drive a BattleApplication.
 * onApplicationCreate builds and attaches it. The exit and low-memory hooks forward to it only
 * after that call, and do nothing before it.
 */
package cn.elreza.ko.tv.battle.channel;

import android.app.Application;

import cn.elreza.ko.log.Logger;

/**
 * 提供渠道SDK的出入口
 */
public class KOChannelSDK {

    private static final Logger LOG = Logger.getLogger(KOChannelSDK.class);

    private BattleApplication mAppImpl;
    private static KOChannelSDK mInstance;

    private KOChannelSDK() {
    }

    public static KOChannelSDK getInstance() {
        if (mInstance == null) {
            mInstance = new KOChannelSDK();
        }
        return mInstance;
    }

    /**
     * 需要在主项目的Application的onCreate中调用
     * @param app 主项目的Application
     */
    public void onApplicationCreate(Application app) {
        // Each call makes a new BattleApplication and drops any earlier one, so this should run
        // once, from the host Application's onCreate.
        mAppImpl = new BattleApplication();
        mAppImpl.attach(app);
        LOG.info("onApplicationCreate()");
    }

    public void onApplicationExit() {
        if (null != mAppImpl) {
            mAppImpl.releaseResources();
        }
    }

    public void onApplicationLowMemory() {
        if (null != mAppImpl) {
            mAppImpl.releaseMemory();
        }
        LOG.info("onApplicationonLowMemory()");
    }
}
