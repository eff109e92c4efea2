/*
 * Scheduled one second after a game list change, calls recycleBlurBitmap on the manager activity
 * reached through its callback.
 */
package cn.elreza.tv.gamebox;

class RefreshRunnable implements Runnable {

    final DelayedRefreshCallback owner;
    
    RefreshRunnable(DelayedRefreshCallback owner){
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.activity.recycleBlurBitmap();
    }
}
