package cn.elreza.gamepad.bean;

/**
 * For Combo.main: cancels the combo that the main thread plays, after its first event.
 */
class ComboRunner extends Thread {
    final Combo combo;

    ComboRunner(Combo combo) {
        this.combo = combo;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(combo.mCommboSequence.get(0).duration);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        combo.cancle();
    }
}
