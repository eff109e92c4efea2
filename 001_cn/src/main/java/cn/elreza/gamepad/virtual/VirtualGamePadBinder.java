/*
 * Service-side hub: as the service stub it takes listener registrations and game-state
 * notifications from clients, and as a listener it fans each player or request-data callback out
 * to every registered remote listener. Two lists hold the listeners; each add, remove and copy
 * locks its list, and every dispatch loops over a copy. This lets registrations during a dispatch
 * change the list without disturbing the loop. A dispatch stops at the first exception; if it is a
 * DeadObjectException, the failing listener is unregistered and later listeners miss that event.
 * Game enter and exit notifications become GameEnterInfo objects handed to GamePadManager.
 */
package cn.elreza.gamepad.virtual;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.GamePadConfig;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.server.GameEnterInfo;
import cn.elreza.gamepad.server.GamePadManager;
import cn.elreza.gamepad.util.Logger;
import cn.elreza.ko.gp.vo.KoGame;

import java.util.ArrayList;
import java.util.List;

public class VirtualGamePadBinder extends IVGPAidl.Stub implements IOnPlayerListenerAidl , IOnVGPRequestDataListenerAidl{
    /**
     * Registered player listeners; every add, remove and copy synchronizes on this list itself.
     */
    ArrayList<IOnPlayerListenerAidl> listenerList = new ArrayList<>();
    /**
     * Registered request-data listeners, guarded by their own monitor in the same way.
     */
    ArrayList<IOnVGPRequestDataListenerAidl> mVGPRequestDatalistenerList = new ArrayList<>();

    /**
     * Copying under the lock lets the dispatcher make slow binder calls without holding it; an add
     * or remove during a dispatch takes effect from the next dispatch.
     */
    private ArrayList<IOnPlayerListenerAidl> snapshotPlayerListeners() {
        synchronized (listenerList) {
            return new ArrayList<>(listenerList);
        }
    }

    private ArrayList<IOnVGPRequestDataListenerAidl> snapshotVGPRequestDataListeners() {
        synchronized (mVGPRequestDatalistenerList) {
            return new ArrayList<>(mVGPRequestDatalistenerList);
        }
    }

    @Override
    public void registListener(IOnPlayerListenerAidl listener) throws RemoteException {
        if (GamePadConfig.debug) {
            Logger.debug("Binnder:registListener:" + listener);
        }
        // ArrayList allows duplicates, so a listener registered twice is called twice per event.
        synchronized (listenerList) {
            listenerList.add(listener);
        }
    }

    @Override
    public void registVGPRequestDataListener(IOnVGPRequestDataListenerAidl listener) throws RemoteException {
        if (GamePadConfig.debug) {
            Logger.debug("Binnder:registVGPRequestDataListener:" + listener);
        }
        synchronized (mVGPRequestDatalistenerList) {
            mVGPRequestDatalistenerList.add(listener);
        }
    }

    @Override
    public void unregistListrener(IOnPlayerListenerAidl listener) throws RemoteException {
        if (GamePadConfig.debug) {
            Logger.debug("Binnder:unregistListrener:" + listener);
        }
        synchronized (listenerList) {
            // Removes only the first equal entry; an unknown listener leaves the list unchanged.
            listenerList.remove(listener);
        }
    }


    @Override
    public void unregistVGPRequestDataListrener(IOnVGPRequestDataListenerAidl listener) throws RemoteException {
        if (GamePadConfig.debug) {
            Logger.debug("Binnder:unregistVGPRequestDataListrener:" + listener);
        }
        synchronized (mVGPRequestDatalistenerList) {
            mVGPRequestDatalistenerList.remove(listener);
        }
    }

    @Override
    public void OnPlayerEnter(Player player) throws RemoteException {
        // This local copy shadows the field, so the loop never touches the shared list.
        ArrayList<IOnPlayerListenerAidl> listenerList = snapshotPlayerListeners();
        // Holds the listener currently being called so the catch block knows which one failed.
        IOnPlayerListenerAidl tmp = null;
        try {
            for (int i = 0; i < listenerList.size(); i++) {
                tmp = listenerList.get(i);
                tmp.OnPlayerEnter(player);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Only a dead remote process leads to removal; other exceptions are logged and the
            // listener stays. Example: with A, B, C registered and B's process gone, A receives
            // the event, B is removed, and C misses this event.
            if (e instanceof DeadObjectException) {
                try {
                    // Goes through the public method so the removal takes the list lock.
                    unregistListrener(tmp);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void OnPlayerExit(Player player) throws RemoteException {
        ArrayList<IOnPlayerListenerAidl> listenerList = snapshotPlayerListeners();
        IOnPlayerListenerAidl tmp = null;
        try {
            for (int i = 0; i < listenerList.size(); i++) {
                tmp = listenerList.get(i);
                tmp.OnPlayerExit(player);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof DeadObjectException) {
                try {
                    unregistListrener(tmp);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Follows the same snapshot, stop-on-failure and dead-listener removal pattern as
     * OnPlayerEnter; listeners' boolean results are ignored.
     */
    private void dispatchKeyEvent(Player player, KeyEvent event) {
        if (GamePadConfig.debug) {
            Logger.debug("Binnder:dispatchKeyEvent:" + event);
        }
        ArrayList<IOnPlayerListenerAidl> listenerList = snapshotPlayerListeners();
        IOnPlayerListenerAidl tmp = null;
        try {
            for (int i = 0; i < listenerList.size(); i++) {
                tmp = listenerList.get(i);
                tmp.onPlayerKeyEvent(player,event);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof DeadObjectException) {
                try {
                    unregistListrener(tmp);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Motion-event counterpart of dispatchKeyEvent, with identical failure handling.
     */
    private void dispatchMontionEvent(Player player, MotionEvent event) {
        if (GamePadConfig.debug) {
            Logger.debug("Binnder:dispatchMontionEvent:" + event);
        }
        ArrayList<IOnPlayerListenerAidl> listenerList = snapshotPlayerListeners();
        IOnPlayerListenerAidl tmp = null;
        try {
            for (int i = 0; i < listenerList.size(); i++) {
                tmp = listenerList.get(i);
                tmp.onPlayerMotionEvent(player,event);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof DeadObjectException) {
                try {
                    unregistListrener(tmp);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onPlayerKeyEvent(Player player, KeyEvent event) throws RemoteException {
        dispatchKeyEvent(player,event);
        // Returns true whatever the listeners returned, even when none are registered or a
        // dispatch failed.
        return true;
    }

    @Override
    public boolean onPlayerMotionEvent(Player player, MotionEvent event) {
        dispatchMontionEvent(player,event);
        return true;
    }

    /**
     * Concatenates each listener's games in registration order, e.g. A returning 2 and B returning
     * 3 gives 5 entries. On failure, the games gathered so far are still returned.
     */
    @Override
    public List<KoGame> onRequestMyGameList(){
        if (GamePadConfig.debug) {
            Logger.debug("Binnder:onRequestMyGameList:");
        }
        ArrayList<IOnVGPRequestDataListenerAidl> mVGPRequestDatalistenerList = snapshotVGPRequestDataListeners();
        IOnVGPRequestDataListenerAidl tmp = null;
        List<KoGame> mGameSummary = new ArrayList<KoGame>();
        try {
            for (int i = 0; i < mVGPRequestDatalistenerList.size(); i++) {
                tmp = mVGPRequestDatalistenerList.get(i);
                List<KoGame> list=tmp.onRequestMyGameList();
                // A null list from a listener makes addAll throw; the catch logs it, and the loop
                // ends there.
                mGameSummary.addAll(list);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof DeadObjectException) {
                try {
                    unregistVGPRequestDataListrener(tmp);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        return mGameSummary;
    }

    @Override
    public void startMyGameById(int id) {
        if (GamePadConfig.debug) {
            Logger.debug("Binnder:startMyGameById:");
        }
        ArrayList<IOnVGPRequestDataListenerAidl> mVGPRequestDatalistenerList = snapshotVGPRequestDataListeners();
        IOnVGPRequestDataListenerAidl tmp = null;
        try {
            for (int i = 0; i < mVGPRequestDatalistenerList.size(); i++) {
                tmp = mVGPRequestDatalistenerList.get(i);
                // Every registered listener is asked to start the same id.
                tmp.startMyGameById(id);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof DeadObjectException) {
                try {
                    unregistVGPRequestDataListrener(tmp);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void startKoTvGamebox() {
        if (GamePadConfig.debug) {
            Logger.debug("Binnder:startKoTvGamebox:");
        }
        ArrayList<IOnVGPRequestDataListenerAidl> mVGPRequestDatalistenerList = snapshotVGPRequestDataListeners();
        IOnVGPRequestDataListenerAidl tmp = null;
        try {
            for (int i = 0; i < mVGPRequestDatalistenerList.size(); i++) {
                tmp = mVGPRequestDatalistenerList.get(i);
                // Same loop as startMyGameById, with no argument.
                tmp.startKoTvGamebox();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof DeadObjectException) {
                try {
                    unregistVGPRequestDataListrener(tmp);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void notifyGameEntered(String gameName, int status, int gameId) {
        // The three arguments are copied onto a new GameEnterInfo, and the manager singleton
        // handles it.
        GameEnterInfo enterInfo = new GameEnterInfo();
        enterInfo.gameName = gameName;
        enterInfo.gameId = gameId;
        enterInfo.status=status;
        GamePadManager.getInstance().handleGameEnterInfo(enterInfo);
    }

    @Override
    public void notifyGameExited() {
        GameEnterInfo enterInfo = new GameEnterInfo();
        // Exit is reported as a GameEnterInfo with gameId 9999 and the name and status left at
        // their defaults.
        enterInfo.gameId = 9999;
        GamePadManager.getInstance().handleGameEnterInfo(enterInfo);
    }
}
