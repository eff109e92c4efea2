/*
 * Extracts the native libraries for one CPU ABI from a plugin APK into a directory.
 * extractNativeLibs opens the APK as a zip. unpackSoLibs groups the entries under lib/ by ABI
 * folder, picks one folder for the device and copies its files flat into the target directory. Any
 * failure is printed, not thrown.
 */
package cn.elreza.ko.plugin.framework.utils;

import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class NativeLibExtractor {
    public static final String TAG = NativeLibExtractor.class.getSimpleName();
    
    /**
     * CPU平台
     */
    public static String CPU_ARCH = System.getProperty("os.arch");
    
    public static void extractNativeLibs(String apkPath, String libsSaveDir) {
        Log.i(TAG, "CPU is " + NativeLibExtractor.CPU_ARCH);
        
        try {
        	ZipFile zipFile = new ZipFile(new File(apkPath));
        	boolean soLibExist;
        	try {
        		// The zip is closed in the finally block even when unpacking throws; the exception
        		// then reaches the outer catch.
        		soLibExist = unpackSoLibs(zipFile, new File(libsSaveDir));
        	} finally {
        		zipFile.close();
        	}
            if (soLibExist) {
                Log.i(TAG, "The plugin is contains .so files.");
            } else {
                Log.i(TAG, "The plugin isn't contain any .so files.");
            }
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
	/**
	 * 解压so文件
	 *
	 * @param apkFile apk文件
	 * @param soSaveDir so保存的路径
	 * @return 是否解压出了so文件
	 */
	private static boolean unpackSoLibs(ZipFile apkFile, File soSaveDir) throws ZipException, IOException {
		Map<String, List<ZipEntry>> soFileMap = new HashMap<>();
		Enumeration<? extends ZipEntry> entries = apkFile.entries();

		while (entries.hasMoreElements()) {
			ZipEntry entry = entries.nextElement();
			String entryName = entry.getName();
			if (entryName.startsWith("/")) {
				entryName = entryName.substring(1);
			}

			if (!entryName.startsWith("lib/") || entry.isDirectory()) {
				continue;
			}

			// Index 4 skips the "lib/" prefix. For "lib/armeabi-v7a/libfoo.so" the next slash is
			// at 15, giving folder "armeabi-v7a". A file directly under lib/, such as
			// "lib/libx.so", has no second slash (-1) and is filed under "armeabi".
			int secondSlash = entryName.indexOf('/', 4);
			String soFolderName;
			if (secondSlash > 0) {
				soFolderName = entryName.substring(4, secondSlash);
				soFolderName = soFolderName.toLowerCase();
			} else {
				soFolderName = "armeabi";
			}

			List<ZipEntry> soList = soFileMap.get(soFolderName);
			if (soList == null) {
				soList = new LinkedList<>();
				soFileMap.put(soFolderName, soList);
			}

			soList.add(entry);
		}

		// Lookup order is os.arch, then Build.CPU_ABI, then Build.CPU_ABI2. Only when all three
		// miss do the fixed ARM fallbacks below apply, each tried only if the earlier ones gave
		// nothing.
		List<ZipEntry> soList = soFileMap.get(CPU_ARCH.toLowerCase());
		if (soList == null) {
			soList = soFileMap.get(Build.CPU_ABI.toLowerCase());
		}
		if (soList == null) {
			soList = soFileMap.get(Build.CPU_ABI2.toLowerCase());
		}

		if (soList == null) {
			soList = new ArrayList<>();
			if (soFileMap.get("armeabi") != null) {
				soList = soFileMap.get("armeabi");
				Log.i(TAG, "Unpack so from armeabi");
			}
			
			if (soList.isEmpty() && soFileMap.get("armeabi-v7a") != null) {
				soList.addAll(soFileMap.get("armeabi-v7a"));
				Log.i(TAG, "Unpack so from armeabi-v7a");
			}
			
			if (soList.isEmpty() && soFileMap.get("arm64") != null) {
				soList.addAll(soFileMap.get("arm64"));
				Log.i(TAG, "Unpack so from arm64");
			}
			
			if (soList.isEmpty() && soFileMap.get("arm64-v8a") != null) {
				soList.addAll(soFileMap.get("arm64-v8a"));
				Log.i(TAG, "Unpack so from arm64-v8a");
			}
		}

		boolean hasSoLibs = false;
		if (soList != null && soList.size() != 0) {
			hasSoLibs = true;
			if (!soSaveDir.exists()) {
				soSaveDir.mkdirs();
			}
			
			for (ZipEntry soEntry : soList) {
				String entryName = soEntry.getName();
				// Only the last path segment is kept, so files land directly in the save directory
				// and replace any existing file with the same name.
				String soFileName = entryName.substring(entryName.lastIndexOf('/') + 1);
				File targetFile = new File(soSaveDir, soFileName);
				Log.i(TAG, "Upzip native lib " + soFileName + " " + targetFile.getPath());
				InputStream is = apkFile.getInputStream(soEntry);
				try {
					FileUtils.copyStream(is, targetFile);
				} finally {
					is.close();
				}
			}
		}
		
		Log.i(TAG, "upack so is done");
		return hasSoLibs;
	}

}
