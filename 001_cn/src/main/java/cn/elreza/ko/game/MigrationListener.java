/*
 * Called by MigrationHandler when the end-of-scan message 2001 arrives.
 */
package cn.elreza.ko.game;

public interface MigrationListener {
    public void onMigrationFinished();
}
