/*
 * Per-tag logger that writes to logcat and, on request, to daily files on external storage.
 * Loggers are cached by tag through soft references, so one that was collected is rebuilt on the
 * next getLogger. Each logger takes its level from the first matching rule in logger.json, which
 * is read once when the class loads; without a rule it follows the global level that setLevel
 * changes. Every log call compares the message level with that level, prints to android.util.Log,
 * then passes the line to writeLog, which sends E lines to the error file and all others to the
 * normal file.
 */
package cn.elreza.ko.log;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import cn.elreza.gamepad.util.FileUtil;

public class Logger {
	/**
	 * Loggers without an entry in the config file compare against this value, so setLevel changes
	 * their output at once.
	 */
	private static LogLevel globalLevel = LogLevel.LOG_LEVEL_DEBUG;
	/**
	 * Keyed by simple tag only, so two classes with the same simple name in different packages
	 * share one Logger and the rule matched for whichever came first.
	 */
	private static HashMap<String, SoftReference<Logger>> loggers = new HashMap<String, SoftReference<Logger>>();
	
	/**
	 * Used only inside the synchronized getLogger; timeFormat is locked in writeLog because
	 * SimpleDateFormat is not thread-safe.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
	
	// 配置文件中的参数
	private static List<LogConfigEntry> configEntries = null;
	
	static {
		// The config is read once per process, so edits to logger.json apply only after a restart.
		loadConfig();
	}
	
	private String tag;
	/**
	 * Null when no rule matched or the rule gave no level.
	 */
	private LogLevel level;
	/**
	 * Opened only by getLogger with writeFile true and then shared by every caller of the same
	 * cached tag; while null, writeLog writes nothing.
	 */
	private OutputStreamWriter logWriter, errorWriter;
	
	private Logger(String tag, LogLevel level) {
		this.tag = tag;
		this.level = level;
	}
	
	public static Logger getLogger(Class<?> clazz) {
		return getLogger(clazz, false);
	}
	
	/**
	 * Example: Logger.class gives tag "Logger" and package "cn.elreza.ko.log". A class with no
	 * package gives "", which the next method replaces.
	 */
	public static Logger getLogger(Class<?> clazz, boolean writeFile) {
		String tag = clazz.getSimpleName();
		String packageName = "";
		Package pack = clazz.getPackage();
		if (pack != null) {
			packageName = pack.getName();
		}
		return getLogger(tag, packageName, writeFile);
	}
	
	public static synchronized Logger getLogger(String tag, String packageName, boolean writeFile) {
		Logger logger = null;
		
		// An empty package becomes "cn.elreza" so that package rules such as "cn.elreza.*" still
		// apply.
		if (TextUtils.isEmpty(packageName)) {
			packageName = "cn.elreza";
		}
		if (!loggers.containsKey(tag)) {
			logger = createLogger(tag, packageName);
		} else {
			SoftReference<Logger> reference = loggers.get(tag);
			logger = reference.get();
			
			// The referent was collected, so a fresh Logger replaces the entry; its writers start
			// null, so file output needs another call with writeFile true.
			if (logger == null) {
				logger = createLogger(tag, packageName);
			}
		}
		
		// Without mounted external storage, writeFile is ignored silently.
		if (writeFile && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// 如果支持写文件, 每天只创建一个日志文件, 错误日志另写一个文件
			String path = Environment.getExternalStorageDirectory().getPath();
			// The date is taken when getLogger runs and the writers are never reopened, so a
			// logger keeps writing to the file of the day it was opened. Error lines go to a file
			// of the same name prefixed "error_".
			String fileName = String.format("%1$s/gamehost.example/log/%2$s.log", path, dateFormat.format(new Date()));
			String errorFileName = String.format("%1$s/gamehost.example/log/%2$s.log", path, "error_" + dateFormat.format(new Date()));
			
			try {
				File file = new File(fileName);
				// If the directory cannot be made, FileWriter throws, the catch logs it, and the
				// logger is returned with whatever writers opened.
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				
				if (logger.logWriter == null) {
					// Opened in append mode, so later runs on the same day add to the file.
					logger.logWriter = new FileWriter(fileName, true);
				}
				
				if (logger.errorWriter == null) {
					logger.errorWriter = new FileWriter(errorFileName, true);
				}
			} catch (IOException e) {
				e.printStackTrace();
				Log.e(Logger.class.getSimpleName(), e.getMessage());
				
				// TODO: 如果日志写文件异常, 要把相关的writer置空
			}
			
		}
			
		return logger;
	}
	
	/**
	 * A missing file, unmounted storage or malformed JSON leaves configEntries null, so every
	 * logger follows globalLevel.
	 */
	private static void loadConfig() {
		// 只有在SDCard挂载时, 才会去读取配置文件
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String fileName = Environment.getExternalStorageDirectory().getPath() + "/gamehost.example/logger.json";
			File file = new File(fileName);
			if (file.exists()) {
				FileReader reader = null;
				try {
					reader = new FileReader(file);
					configEntries = new Gson().fromJson(reader, new LogConfigTypeToken().getType());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					Log.e("VSLogger", "failed to load Logger.json on SDCard.", e);
				} catch (JsonParseException e) {
					Log.e("VSLogger", "failed to load Logger.json on SDCard.", e);
				} finally {
					FileUtil.closeQuietly(reader);
				}
			}
		}
	}
	
	/**
	 * This affects only loggers without a rule level, and takes effect at once because level()
	 * reads globalLevel on each call.
	 */
	public static void setLevel(LogLevel newLevel){
		globalLevel = newLevel;
	}
	
	private void writeLog(String prefix, String tag, String message) {
		String time;
		synchronized (timeFormat) {
			time = timeFormat.format(new Date());
		}
		// Each line reads prefix:tag, a tab, the MM-dd HH:mm:ss time, a tab, the message, and a
		// newline. Each write is flushed so lines already logged reach the file even if the
		// process dies.
		String content = String.format("%1$s:%2$s\t%3$s\t%4$s\n", prefix, tag, time, message);
		if (!"E".equals(prefix)) {
			if (logWriter != null) {
				try {
					logWriter.write(content);
					logWriter.flush();
				} catch (IOException e) {
					e.printStackTrace();
					
					// TODO: 如果日志写文件异常, 要把相关的writer置空, 并关闭此Logger
				}
			}
		} else {
			if (errorWriter != null) {
				try {
					errorWriter.write(content);
					errorWriter.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Entries are scanned in order. An exact tag match wins, but the first "pkg.*" entry ends the
	 * scan whether it matches or not, so exact rules must come before wildcards. Example:
	 * "cn.elreza.*" is cut to "cn.elreza", which matches package "cn.elreza.ko.log".
	 */
	private static Logger createLogger(String tag, String packageName) {
		LogConfigEntry matchEntry = null;
		if (configEntries != null) {
			for (LogConfigEntry entry : configEntries) {
				if (tag.equals(entry.pattern)) {
					matchEntry = entry;
					break;
				}
				
				// TextUtils.isEmpty also covers a null pattern, so such entries are skipped
				// without ending the scan.
				if (!TextUtils.isEmpty(entry.pattern)) {
					// 遇到第一条通配规则(xxx.*)即结束查找
					if (entry.pattern.endsWith(".*")) {
						// Cutting at the last '.' drops ".*", and the prefix test is plain text:
						// "cn.el.*" gives "cn.el", which also matches "cn.elreza".
						String epack = entry.pattern.substring(0, entry.pattern.lastIndexOf('.'));
						if (packageName.startsWith(epack)) {
							matchEntry = entry;
						}
						break;
					}
				}
			}
		}
		
		Logger logger;
		if (matchEntry != null) {
			logger = new Logger(tag, matchEntry.level);
		} else {
			logger = new Logger(tag, null);
		}
		
		SoftReference<Logger> reference = new SoftReference<Logger>(logger);
		// Replaces any stale reference left for this tag.
		loggers.put(tag, reference);
		
		return logger;
	}
	
	/** The level of the logger's config entry, or the global level for a logger without one. */
	private LogLevel level() {
		return level != null ? level : globalLevel;
	}
	
	public void debug(String tag, String msg) {
		// Example: a logger at LOG_LEVEL_INFO (3) drops debug (4) but prints error (1).
		if (level().getValue() >= LogLevel.LOG_LEVEL_DEBUG.getValue()) {
			Log.d(tag, msg);
			writeLog("D", tag, msg);
		}
	}
	
	public void error(String tag, String msg) {
		if (level().getValue() >= LogLevel.LOG_LEVEL_ERROR.getValue()) {
			Log.e(tag, msg);
			writeLog("E", tag, msg);
		}
	}
	
	/**
	 * Logcat gets the full stack trace, but the file line gets only the throwable's message after
	 * "--->".
	 */
	public void error(String msg, Throwable tr) {
		if (level().getValue() >= LogLevel.LOG_LEVEL_ERROR.getValue()) {
			Log.e(tag, msg, tr);
			writeLog("E", tag, msg + "--->" + tr.getMessage());
		}
	}
	
	public void error(String msg) {
		error(tag, msg);
	}
	
	/**
	 * Resolves to error(String, Throwable) with the tag as the message text.
	 */
	public void error(Throwable tr) {
		error(tag, tr);
	}
	
	public void info(String tag, String msg) {
		if (level().getValue() >= LogLevel.LOG_LEVEL_INFO.getValue()) {
			Log.i(tag, msg);
			writeLog("I", tag, msg);
		}
	}
	
	public void warn(String tag, String msg) {
		if (level().getValue() >= LogLevel.LOG_LEVEL_WARN.getValue()) {
			Log.w(tag, msg);
			writeLog("W", tag, msg);
		}
	}
	
	public void warn(String msg){
		warn(tag, msg);
	}
	
	public void debug(String msg){
		debug(tag, msg);
	}
	
	public void info(String msg){
		info(tag, msg); 
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (logWriter != null) {
			try {
				logWriter.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			logWriter = null;
		}
		FileUtil.closeQuietly(errorWriter);
		errorWriter = null;
	}
}
