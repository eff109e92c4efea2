package cn.elreza.tv.gamebox;

class ScrollToEndRunnable implements Runnable {
    final GamePadFocusListener listener;

    ScrollToEndRunnable(GamePadFocusListener handler) {
        this.listener = handler;
    }

    @Override
    public void run() {
        // Asks for the largest x offset that still fits with the current position, meaning scroll as far right as the view allows.
        listener.activity.scrollView.smoothScrollBy(Integer.MAX_VALUE - Math.max(0, listener.activity.scrollView.getScrollX()), 0);
    }
}
