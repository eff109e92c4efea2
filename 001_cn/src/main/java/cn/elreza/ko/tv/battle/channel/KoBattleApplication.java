/*
 * Uses a BattleApplication as the delegate requested by BaseKOApplication. onCreate adds nothing
 * to the base behaviour.
 */
package cn.elreza.ko.tv.battle.channel;

import cn.elreza.ko.BaseKOApplication;
import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.log.Logger;

public class KoBattleApplication extends BaseKOApplication {

    private static final Logger log = Logger.getLogger(KoBattleApplication.class);

    @Override
    public AppDelegate createDelegate() {
        return new BattleApplication();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
