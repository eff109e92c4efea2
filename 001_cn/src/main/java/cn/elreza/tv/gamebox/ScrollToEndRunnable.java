package cn.elreza.tv.gamebox;

class ScrollToEndRunnable implements Runnable {
    final GamePadFocusListener listener;

    ScrollToEndRunnable(GamePadFocusListener handler) {
        this.listener = handler;
    }

    @Override
    public void run() {
        // Asks for the largest possible x offset, meaning scroll as far right as the view allows.
        listener.activity.scrollView.smoothScrollBy(Integer.MAX_VALUE, 0);
    }
}
