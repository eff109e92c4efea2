/*
 * Stores the battle comment list on the OfficialNoticeManager when the comment request succeeds,
 * and tells the listener that index 1 is ready.
 */
package cn.elreza.ko.tv.misc;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.tv.app2.BattleRecord;

class BattleCommentCallback extends DefaultResponseCallback<BattleRecord[]> {
  /**
   * the mgr.
   */
  final OfficialNoticeManager owner;

  /**
   * 构造函数.
   */
  BattleCommentCallback(OfficialNoticeManager owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(ApiResponse<BattleRecord[]> response) {

    OfficialNoticeManager.LOG.debug("battleInfoReq: " + response.rawData);
    if (response != null) {
      owner.comments = response.data;
      // hasData is checked before commentsLoaded is set, so the broadcast timer starts on
      // whichever of the two responses arrives first.
      if (!owner.hasData()) {
        owner.startRepeatBroadcast();
      }
      owner.commentsLoaded = true;
      if (null != owner.listener) {
        owner.listener.onIndex(1);
      }
    }
  }
}
