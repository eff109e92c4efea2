/*
 * Stores the official notice list on the OfficialNoticeManager when the notice request succeeds,
 * and tells the listener that index 0 is ready.
 */
package cn.elreza.ko.tv.misc;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.CommentData;

class OfficialNoticeCallback extends DefaultResponseCallback<CommentData[]> {
  /**
   * the mgr.
   */
  final OfficialNoticeManager owner;

  /**
   * 构造函数.
   */
  OfficialNoticeCallback(OfficialNoticeManager owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(ApiResponse<CommentData[]> response) {
    OfficialNoticeManager.LOG.debug("officalInfoReq: " + response.rawData);
    if (response != null) {
      owner.notices = response.data;
      // hasData is read before noticesLoaded is set, so only the first of the two responses starts
      // the broadcast timer.
      if (!owner.hasData()) {
        owner.startRepeatBroadcast();
      }
      owner.noticesLoaded = true;
      if (null != owner.listener) {
        owner.listener.onIndex(0);
      }
    }
  }
}
