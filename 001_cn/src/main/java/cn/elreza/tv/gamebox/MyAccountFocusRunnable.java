package cn.elreza.tv.gamebox;

/**
 * Requests focus on the nick name view again.
 */
class MyAccountFocusRunnable implements Runnable {
    final MyAccountActivity activity;

    MyAccountFocusRunnable(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clearing first forces a fresh focus change, even if the view already had focus.
        activity.nickNameView.clearFocus();
        activity.nickNameView.requestFocus();
    }
}
