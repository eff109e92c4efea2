package cn.elreza.ko.log;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

	@After
	public void restoreLevel() {
		Logger.setLevel(LogLevel.LOG_LEVEL_DEBUG);
	}

	private static List<Integer> typesLoggedAt(LogLevel level) {
		ShadowLog.clear();
		Logger.setLevel(level);
		Logger logger = Logger.getLogger(LoggerTest.class);
		logger.debug("d");
		logger.info("i");
		logger.warn("w");
		logger.error("e");
		List<Integer> types = new ArrayList<Integer>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LoggerTest")) {
			types.add(item.type);
		}
		return types;
	}

	@Test
	public void globalLevelCutsOffMoreVerboseMessages() {
		assertEquals(List.of(Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR), typesLoggedAt(LogLevel.LOG_LEVEL_DEBUG));
		assertEquals(List.of(Log.WARN, Log.ERROR), typesLoggedAt(LogLevel.LOG_LEVEL_WARN));
		assertEquals(List.of(Log.ERROR), typesLoggedAt(LogLevel.LOG_LEVEL_ERROR));
		assertEquals(List.of(), typesLoggedAt(LogLevel.LOG_LEVEL_OFF));
	}

	/** logger.json on the storage gives a tag its own level, whatever the global one. */
	@Test
	public void aConfigEntrySetsItsLoggersLevel() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File config = new File(Environment.getExternalStorageDirectory(), "gamehost.example/logger.json");
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), "[{\"pattern\":\"QuietTag\",\"level\":\"LOG_LEVEL_ERROR\"}]".getBytes());
		Method load = Logger.class.getDeclaredMethod("loadConfig");
		load.setAccessible(true);
		Field entries = Logger.class.getDeclaredField("configEntries");
		entries.setAccessible(true);
		try {
			load.invoke(null);
			ShadowLog.clear();
			Logger quiet = Logger.getLogger("QuietTag", "cn.elreza.ko", false);
			quiet.debug("d");
			quiet.error("e");
			assertEquals(1, ShadowLog.getLogsForTag("QuietTag").size());
			assertEquals(Log.ERROR, ShadowLog.getLogsForTag("QuietTag").get(0).type);
		} finally {
			entries.set(null, null);
		}
	}

	@Test
	public void errorWithThrowableKeepsTheLoggersTag() {
		ShadowLog.clear();
		Logger.getLogger(LoggerTest.class).error("failed", new RuntimeException("boom"));
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("LoggerTest").get(0);
		assertEquals("failed", item.msg);
		assertEquals("boom", item.throwable.getMessage());
	}
}
