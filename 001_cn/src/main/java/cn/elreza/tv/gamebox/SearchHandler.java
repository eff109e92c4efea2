/*
 * Handler, bound to the looper of the thread that constructs it, that maps message 257 to loading
 * search page 0 and message 258 to showing hot searches; other codes go to the base Handler.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class SearchHandler extends Handler {
    final SearchGameActivity activity;

    SearchHandler(SearchGameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 257: {
                activity.loadSearchPage(0);
                break; // 跳出switch
            }
            case 258: {
                activity.showHotSearch();
                break;
            }
            default: {
                super.handleMessage(msg);
                break; // 跳出switch
            }
        }
    }
}
