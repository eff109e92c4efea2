package cn.elreza.ko.tv.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import cn.elreza.tv.gamebox.jni.JNIGameHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

/**
 * Helpers for reading memory figures and freeing memory. They kill background processes and run
 * native clean passes while available memory is low.
 */
public class MemoryManager {
	private final int reservedA = 8;
	private final int reservedB = 8;
	private final int reservedC = 190;
	
	public long getTotalMemory() {
		long total = 0;
		String path = "/proc/meminfo";
		try {
			BufferedReader localBufferedReader = new BufferedReader(new FileReader(path), 8192);
			String str = localBufferedReader.readLine();
			// For "MemTotal: 2048000 kB" the tokens are "MemTotal:", "2048000" and "kB"; token 1
			// times 1024 gives bytes. An IOException returns 0.
			String[] arrayOfString = str.split("\\s+");
			for (String num : arrayOfString) {
				// Each token is logged with the whole line as its tag.
				Log.i(str, num + "\t");
			}
			total = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;
			localBufferedReader.close();
		} catch (IOException e) {
		}
		return total;
	}
	
	public void cleanBackgroundProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取正在运行的应用程序信息列表
        List<ActivityManager.RunningAppProcessInfo> appProcessList = am.getRunningAppProcesses();
        // A null process list counts as empty.
        int count = appProcessList == null ? 0 : appProcessList.size();
        ActivityManager.RunningAppProcessInfo appProcessInfo;
        for (int i = 0; i < count; ++i) {
            appProcessInfo = appProcessList.get(i);
            String processName = appProcessInfo.processName;
			if (TextUtils.isEmpty(processName)) {
				continue;
			}
			// The process named after this app's own package is skipped.
			if (context.getApplicationInfo().packageName.equals(processName)) {
				continue;
			}
            am.killBackgroundProcesses(processName);
        }
    }
	
	public String getAvailMemoryText(Context paramContext) {
		ActivityManager.MemoryInfo localMemoryInfo = getMemoryInfo(paramContext);
		return Formatter.formatFileSize(paramContext, localMemoryInfo.availMem);
	}
	
	public ActivityManager.MemoryInfo getMemoryInfo(Context paramContext) {
		// "activity" is the value of Context.ACTIVITY_SERVICE.
		ActivityManager localActivityManager = (ActivityManager) paramContext.getSystemService("activity");
		ActivityManager.MemoryInfo localMemoryInfo = new ActivityManager.MemoryInfo();
		localActivityManager.getMemoryInfo(localMemoryInfo);
		return localMemoryInfo;
	}

	public String getTotalMemoryText(Context paramContext) {
		// Total memory comes from /proc/meminfo, while the available figure comes from
		// ActivityManager.
		long totalMemory = getTotalMemory();
		return Formatter.formatFileSize(paramContext, totalMemory);
	}

	public void cleanMemory(Context paramContext) {
		cleanBackgroundProcesses(paramContext);
		int i = 0;
		int ii;
		// at most two native clean passes while less than 170 MB is available
		while (true) {
			ActivityManager.MemoryInfo localMemoryInfo = getMemoryInfo(paramContext);
			boolean bool = localMemoryInfo.availMem < 178257920L;
			if (bool) {
				if (i >= 2) {
					break;
				}
				// The pass is asked to free the shortfall in MB, e.g. 120 MB available gives 50.
				ii = (170 - (int) (getMemoryInfo(paramContext).availMem / 1024L / 1024L));
				JNIGameHelper.memoryClean(ii);
				Log.i("Memory", "AvailMemory:" + getAvailMemoryText(paramContext) + "/" + getTotalMemoryText(paramContext));
				try {
					// The pause gives the native clean a second to run before it is stopped and
					// memory is measured again.
					Thread.sleep(1000L);
				} catch (Exception localException) {
					localException.printStackTrace();
				}
				++i;
				JNIGameHelper.stopMemoryClean();				
			} else {
				break;
			}
		}
	}
}
