/*
 * Background install step: finds the game directory, then extracts the bundled archive when the
 * stamp under baseDir/MAME is missing or stale (and writes the stamp), or when the stamp is
 * current but a required BIOS file is gone.
 */
package cn.elreza.ko.tv.emu;

import cn.elreza.ko.tv.storage.StoragePathManager;

/**
 * install external storage thread.
 */
class InstallThread extends Thread {

    final RomInstaller installer;
    InstallThread(RomInstaller installer) {
        this.installer = installer;
    }

    @Override
    public void run() {
        final StoragePathManager spm = StoragePathManager.getInstance(installer.context);
        final String baseDir = spm.ensureGameDir(installer.context);
        final String markFile = baseDir + "/MAME";
        // isMarkerValid appends /romstamp, so the stamp checked here is baseDir/MAME/romstamp.
        if (!installer.isMarkerValid(markFile)) {
            installer.extractRawRoms(baseDir);//标记无效，重新复制
            installer.writeMarker(markFile);
        } else if(!installer.hasRomFiles(baseDir)) {
            installer.extractRawRoms(baseDir);//rom文件被删除, 重新复制
        }
    }
}
