/*
 * Forwards native library check failures and library updates to the fragment on the UI thread,
 * using runOnUiThread. Events that arrive while the fragment has no activity are dropped.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.emulator.model.NativeLib;
import cn.elreza.emulator.nativelibs.LibLoadListener;

class EmulatorStatusListener implements LibLoadListener {

    final BattleHallBaseFragment fragment;

    EmulatorStatusListener(BattleHallBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLibCheckFailed(int type, String msg) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new EmulatorMessageTask(this, type, msg));
    }

    @Override
    public void onLibsUpdated(NativeLib[] libs) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new PlayerStatusUpdateTask(this, libs));
    }
}
