/*
 * Runnable that reacts to the shared Emulator.state by hiding the loading view or showing an
 * error; other states do nothing.
 */
package cn.elreza.emulator.mame.all.core;

class LoadingStateTask implements Runnable {
    @Override
    public void run() {
        // 2: 加载完成, 4: 加载出错
        if (Emulator.state == 2) {
            Emulator.activity.hideLoading();
        } else if (Emulator.state == 4) {
            Emulator.activity.showError();
        }
    }
}
