/*
 * Builds per-emulator save-state folder paths under the app's base storage folder and derives slot
 * and preview file names inside them; getEmuStatesPath also creates the folder before returning
 * its path.
 */
package cn.elreza.emulator.base;

import android.content.Context;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.FileUtil;

import java.io.File;

public class EmulatorUtils {

	private static final Logger LOG = Logger.getLogger(EmulatorUtils.class);
	private static final String KOBOX_ROOT_FILE_NAME = "KOGameBox";

	public static String getEmuStatesPath(Context context, int emulatorType) {
		String emuName = null;
		// The path starts at the root folder; types 0, 1 and 5 share one folder, and any type not
		// listed leaves the root folder itself as the result and creates it.
		String emuPath = FileUtil.getBasePath(context).concat(KOBOX_ROOT_FILE_NAME);
		switch (emulatorType) {
		case 0:
		case 1:
		case 5:
			emuName = "/FBA/states/";
			emuPath += emuName;
			break;
		case 2:
			emuName = "/FC/states/";
			emuPath += emuName;
			break;
		case 3:
			emuName = "/SFC/states/";
			emuPath += emuName;
			break;
		case 4:
			emuName = "/GBA/states/";
			emuPath += emuName;
			break;
		case 6:
			emuName = "/PSP/states/";
			emuPath += emuName;
			break;
		default:
			break;
		}

		File emuFile = new File(emuPath);
		if (!emuFile.exists()) {
			emuFile.mkdirs();
		}

		return emuPath;
	}

	public static String getSlotFilePath(String statesPath, String romName, int slot) {
		// For example romName "game" and slot 2 give "game.ss2", joined directly to statesPath, so
		// statesPath must already end with a separator.
		String slotFileName = romName + ".ss" + slot;
		return statesPath + slotFileName;
	}

	public static String getShotCutPicPath(String statesPath, String romName, int slot) {
		String picFileName = romName + ".pp" + slot;
		return statesPath + picFileName;
	}

}
