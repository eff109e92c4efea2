package cn.elreza.gamepad.virtual;

import android.os.IInterface;

/**
 * Listener registration plus notices when a game is entered or exited.
 */
public interface IVGPAidl extends IInterface {
    void notifyGameEntered(String name, int first, int second);

    void notifyGameExited();

    void registListener(IOnPlayerListenerAidl listener);

    void registVGPRequestDataListener(IOnVGPRequestDataListenerAidl listener);

    void unregistListrener(IOnPlayerListenerAidl listener);

    void unregistVGPRequestDataListrener(IOnVGPRequestDataListenerAidl listener);
}
