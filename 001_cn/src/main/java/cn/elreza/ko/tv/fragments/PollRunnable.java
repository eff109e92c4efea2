/*
 * Timer task that calls the owning fragment's onPoll hook.
 */
package cn.elreza.ko.tv.fragments;

class PollRunnable implements Runnable {
    final BaseGameFragment owner;

    PollRunnable(BaseGameFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        this.owner.onPoll();
    }
}
