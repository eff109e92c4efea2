/*
 * Carries one emulator code and message from EmulatorStatusListener, which posts it with
 * runOnUiThread. On that thread it calls the fragment's onGameMessage.
 */
package cn.elreza.ko.tv.fragments;

/**
 * Callback to pass the emulator's message to the fragment.
 */
class EmulatorMessageTask implements Runnable {

    final EmulatorStatusListener listener;

    private final int code;

    private final String message;

    EmulatorMessageTask(EmulatorStatusListener listener, int code, String message) {
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        listener.fragment.onGameMessage(code, message);
    }
}
