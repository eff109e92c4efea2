package cn.elreza.ko.tv.storage;

/**
 * 根目录变更通知
 */
public interface RootPathListener {
    /**
     * 根目录已变更
     */
    public void onRootPathChanged(String rootPath);
}
