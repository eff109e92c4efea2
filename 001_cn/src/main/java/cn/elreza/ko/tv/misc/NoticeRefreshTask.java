/*
 * Runnable given to the manager's refresh timer. Each run calls fetchNotices again.
 */
package cn.elreza.ko.tv.misc;

class NoticeRefreshTask implements Runnable {
  /** the mgr. */
  final OfficialNoticeManager owner;

  /**
   * 构造方法.
   */
  NoticeRefreshTask(OfficialNoticeManager owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.fetchNotices();
  }
}
