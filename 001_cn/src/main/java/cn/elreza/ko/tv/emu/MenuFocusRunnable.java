/*
 * Gives focus to one button of an EmuMenuActivity according to its menuMode: 0 settings, 1 quit, 2
 * continue. Any other mode leaves focus unchanged.
 */
package cn.elreza.ko.tv.emu;

class MenuFocusRunnable implements Runnable {

    final EmuMenuActivity menuActivity;

    MenuFocusRunnable(EmuMenuActivity activity) {
        menuActivity = activity;
    }

    @Override
    public void run() {
        switch (menuActivity.menuMode) {
            case 0:
                menuActivity.settingButton.requestFocus();
                break;
            case 1:
                menuActivity.quitButton.requestFocus();
                break;
            case 2:
                menuActivity.continueButton.requestFocus();
                break;
        }
    }
}
