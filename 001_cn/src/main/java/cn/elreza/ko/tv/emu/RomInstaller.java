/*
 * Installs the bundled ROM archive into the game directory. A stamp file named romstamp holding
 * MARKER_VERSION records that extraction was done: isMarkerValid checks it, writeMarker creates
 * it, and hasRomFiles confirms the required BIOS files still exist. startInstall runs these checks
 * and extractRawRoms on an InstallThread, so unzipping happens off the caller's thread. The static
 * helpers take a directory and append the stamp name themselves.
 */
package cn.elreza.ko.tv.emu;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.util.FileUnzipper;

/**
 * Rom installer.
 */
public class RomInstaller {
    private static final Logger LOG = Logger.getLogger(RomInstaller.class);
    /**
     * Read by InstallThread to locate storage and by extractRawRoms when reporting failures.
     */
    Context context;

    public RomInstaller(Context context) {
        this.context = context;
    }

    /**
     * Reads the first line of path/romstamp, and only an exact match with MARKER_VERSION returns
     * true. A missing stamp returns false without creating it. A stale one, say containing 3, is
     * overwritten with 4 and still returns false, so the caller re-extracts. Any IOException also
     * yields false.
     */
    public static boolean isMarkerValid(String path) {
        boolean valid = false;
        File baseFile = new File(path + "/" + MARKER_FILE_NAME);
        if (baseFile.exists()) {
            FileWriter writer = null;
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(baseFile));
                String line = reader.readLine();
                reader.close();
                // Nulling the reader after closing keeps the finally block from closing it a
                // second time.
                reader = null;

                if (!MARKER_VERSION.equals(line)) {
                    writer = new FileWriter(baseFile);
                    writer.write(MARKER_VERSION);
                    writer.close();
                    writer = null;
                } else {
                    valid = true;
                }
            } catch (IOException e) {
                // an unreadable or unwritable marker counts as invalid
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ex) {
                    }
                }
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception ex) {
                    }
                }
            }
        }
        return valid;
    }

    /**
     * Overwrites path/romstamp with MARKER_VERSION, creating the file if absent; an IOException is
     * logged and swallowed, leaving the stamp missing or stale.
     */
    public static void writeMarker(String path) {
        File baseFile = new File(path + "/" + MARKER_FILE_NAME);
        FileWriter writer = null;
        try {
            writer = new FileWriter(baseFile);
            writer.write(MARKER_VERSION);
            writer.close();
            writer = null;
        } catch (IOException e) {
            LOG.error(e.toString());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Creates path and its FBA, MAME, GBA and MAME/roms subfolders as needed, returning false as
     * soon as one cannot be made. It returns true only when all three of MAME/roms/neogeo.zip,
     * GBA/roms/gba_bios.bin and FBA/roms/neogeo.zip exist; GBA/roms and FBA/roms are not created
     * here.
     */
    public static boolean hasRomFiles(String path) {
        File baseFile = new File(path);
        if ( baseFile.exists() || baseFile.mkdirs() ) {
            String FBAPath = path + "/FBA/";
            File fbaFile = new File(FBAPath);
            if ( fbaFile.exists() || fbaFile.mkdirs()) {
                String MAMEPath = path + "/MAME/";
                File mameFile = new File(MAMEPath);
                if (mameFile.exists() || mameFile.mkdirs()) {
                    String GBAPath = path + "/GBA/";
                    File gbaFile = new File(GBAPath);
                    if (gbaFile.exists() || gbaFile.mkdirs()) {
                        File neogeo = new File(MAMEPath + "roms/");
                        if (neogeo.exists() || neogeo.mkdirs()) {
                            if (new File(MAMEPath + "roms/" + "neogeo.zip").exists() && new File(GBAPath + "roms/" + "gba_bios.bin").exists() && new File(FBAPath + "roms/" + "neogeo.zip").exists()) {
                                return true;
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * start install thread
     */
    public void startInstall() {
        Thread thread = new InstallThread(this);
        thread.start();
    }

    /**
     * extract raw resource to target folder
     *
     * @param outBasePath the target folder
     */
    public void extractRawRoms(String outBasePath) {
        // Unzips the raw roms.zip resource into outBasePath; any exception is logged and passed to
        // StatReporter rather than thrown.
        try {
            String srcZipFile = ResourceLoader.getFilePath("raw", "roms.zip");
            LOG.debug("Start unzip res file from: " + srcZipFile);
            FileUnzipper.unzip(srcZipFile, outBasePath, null);
        } catch (Exception e) {
            LOG.error("Failed to copyRawFile: ", e);
            StatReporter.setChannelId(context, "Failed to copyRawFile: " + e);
        }
    }

    static final String MARKER_FILE_NAME = "romstamp";
    /**
     * Changing this value makes every existing stamp stale, so the next install re-extracts the
     * archive.
     */
    static final String MARKER_VERSION = "4";
}
