/*
 * Callback that receives a loaded PageInfo of rank entries, with a flag set when the load came
 * from a refresh.
 */
package cn.elreza.ko.bnet.listener;

import cn.elreza.ko.bnet.model.PageInfo;

public interface ChangeListener {
    public void onPageLoaded(PageInfo pageInfo, boolean fromRefresh);
}
