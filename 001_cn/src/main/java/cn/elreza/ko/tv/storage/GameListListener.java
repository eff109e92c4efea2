package cn.elreza.ko.tv.storage;

/**
 * 列表信息变更通知
 */
public interface GameListListener {
    /**
     * 列表信息已变更
     */
    public void onGameListChanged();
}
