/*
 * Runnable that asks RankingManager for today's own stats of one type and hands the answer to a
 * BNetResultCallback built around this request.
 */
package cn.elreza.ko.tv.views;

import cn.elreza.ko.bnet.RankingManager;

class BNetResultRequest implements Runnable {
    final BNetResult result;
    private final int type;

    BNetResultRequest(BNetResult result, int type) {
        this.result = result;
        this.type = type;

    }

    @Override
    public void run() {
        // The callback keeps this request, so the loaded stats end up in result's views.
        RankingManager.getInstance().loadTodaySelfDetail(result.context, type, new BNetResultCallback(BNetResultRequest.this));
    }
}
