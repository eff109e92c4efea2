/*
 * Timer task that calls the owning fragment's onRefresh hook.
 */
package cn.elreza.ko.tv.fragments;

class RefreshRunnable implements Runnable {
    final BaseGameFragment owner;

    RefreshRunnable(BaseGameFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        this.owner.onRefresh();
    }
}
