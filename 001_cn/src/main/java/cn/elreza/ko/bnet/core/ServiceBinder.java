/*
 * Binder returned by BattleNetService.onBind; getService gives an in-process client direct access
 * to the service.
 */
package cn.elreza.ko.bnet.core;

import android.os.Binder;

public class ServiceBinder extends Binder {

    final BattleNetService service;

    public ServiceBinder(BattleNetService service) {
        super();
        this.service = service;
    }

    public BattleNetService getService() {
        return service;
    }
}
