/*
 * Receives the binding callbacks for BattleNetManager.connect. On connect, it stores the bound
 * service in the manager, marks it connected, registers and clears the queued listeners, and calls
 * initEngine2. On a disconnect, it only clears the flag.
 */
package cn.elreza.ko.bnet;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.elreza.ko.bnet.core.ServiceBinder;
import cn.elreza.ko.bnet.listener.Callback;

class BattleNetServiceConnection implements ServiceConnection {
    final BattleNetManager manager;

    BattleNetServiceConnection(BattleNetManager manager) {
        this.manager = manager;
    }

    public void onServiceConnected(ComponentName serviceName, IBinder binder) {
        BattleNetManager.LOG.debug("Battle Net Service Connected!");
        // The cast requires the service's binder to be a ServiceBinder.
        ServiceBinder serviceBinder = (ServiceBinder) binder;
        manager.service = serviceBinder.getService();
        manager.connected = true;
        if (manager.listeners.size() > 0) {
            for (Callback listener : manager.listeners) {
                manager.service.registerListener(listener);
            }
            // Clearing after registration leaves the queue for listeners added during a later
            // unbound period.
            manager.listeners.clear();
        }

        // Runs after the queued listeners are registered.
        manager.service.initEngine2();
    }

    public void onServiceDisconnected(ComponentName serviceName) {
        BattleNetManager.LOG.debug("Battle Net Service Disconnected!");
        // The manager's service field stays set; forwarding methods still stop because they test
        // connected.
        manager.connected = false;
    }
}
