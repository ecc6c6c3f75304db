/*
 * Defines the types used with a native log store, plus a lazily created singleton with private
 * native methods for init, read, write, free and cache size. The types are a log message record
 * and enums for log level, log type and read action, each tied to a string or integer code. Each
 * enum maps a code back to a constant through a static lookup. Unknown codes fall back to a
 * default constant instead of causing an error.
 */
package com.velravik.video.jni;

public class DanaLogSave {

	public static class LogMsg {
		private int logType;
		private String logTag;
		private String logMsg;
		private long logHandler;

		private LogMsg() {

		}

		public LogMsg(LogType type, String tag, String msg) {
			super();
			// Stores the numeric code rather than the enum; getLogType maps it back.
			this.logType = type.getType();
			this.logTag = tag;
			this.logMsg = msg;
		}

		public String getMsg() {
			return logMsg;
		}

		public LogType getLogType() {
			return LogType.getLogType(logType);
		}

		public String getTag() {
			return logTag;
		}
	}

	public enum LogLevel {
		LOG_TRACE("trace"), LOG_DEBUG("debug"), LOG_INFO("info"), LOG_WARN("warn"), LOG_ERROR("error"), LOG_FATAL("fatal");

		private String level;

		private LogLevel(String level) {
			this.level = level;
		}

		public String getLevel() {
			return level;
		}

		/**
		 * Exact, case-sensitive match on the lower-case names; unknown or null input yields
		 * LOG_ERROR, so "DEBUG" gives LOG_ERROR.
		 */
		public static LogLevel getLogLevel(String level) {
			if (LogLevel.LOG_TRACE.level.equals(level)) {
				return LOG_TRACE;
			} else if (LogLevel.LOG_DEBUG.level.equals(level)) {
				return LOG_DEBUG;
			} else if (LogLevel.LOG_INFO.level.equals(level)) {
				return LOG_INFO;
			} else if (LogLevel.LOG_WARN.level.equals(level)) {
				return LOG_WARN;
			} else if (LogLevel.LOG_ERROR.level.equals(level)) {
				return LOG_ERROR;
			} else if (LogLevel.LOG_FATAL.level.equals(level)) {
				return LOG_FATAL;
			} else {
				return LOG_ERROR;
			}
		}
	}

	public enum LogType {
		LOG_COMM(0, ""), LOG_CONN(1, ""), LOG_VIDEO(2, ""), LOG_APP_INFO(3, ""), LOG_APP_ERR(4, "");

		private int type;
		private String tag;

		private LogType(int type, String tag) {
			this.type = type;
			this.tag = tag;
		}

		public int getType() {
			return type;
		}

		public String getTag() {
			return tag;
		}

		/**
		 * Codes 0 to 4 map to their constants; any other value, such as 7, falls back to
		 * LOG_APP_ERR.
		 */
		public static LogType getLogType(int logType) {
			if (LogType.LOG_COMM.type == logType) {
				return LOG_COMM;
			} else if (LogType.LOG_CONN.type == logType) {
				return LOG_CONN;
			} else if (LogType.LOG_VIDEO.type == logType) {
				return LOG_VIDEO;
			} else if (LogType.LOG_APP_INFO.type == logType) {
				return LOG_APP_INFO;
			} else if (LogType.LOG_APP_ERR.type == logType) {
				return LOG_APP_ERR;
			} else {
				return LOG_APP_ERR;
			}
		}
	}

	public enum ReadAction {
		READ_RETAIN(0), READ_ERASE(1);

		private int action;

		private ReadAction(int action) {
			this.action = action;
		}

		public int getAction() {
			return action;
		}

		/**
		 * 0 keeps and 1 erases; any other code defaults to READ_RETAIN, so an unknown code never
		 * selects erasing.
		 */
		public static ReadAction getReadAction(int action) {
			if (ReadAction.READ_RETAIN.action == action) {
				return READ_RETAIN;
			} else if (ReadAction.READ_ERASE.action == action) {
				return READ_ERASE;
			} else {
				return READ_RETAIN;
			}
		}
	}

	/**
	 * 1 << 20 is 1,048,576, and times 3 gives 3,145,728 bytes.
	 */
	private static final int CACHE_DEFAULT_SIZE = (1 << 20) * 3;  // 默认缓存大小
	private int mCahceSize;
	private boolean mHasInit;
	private static volatile DanaLogSave mInstance;

	private DanaLogSave() {
	}

	/**
	 * Double-checked locking: the volatile field makes the instance created inside the lock
	 * visible to threads that skip the lock.
	 */
	public static DanaLogSave getInstance() {
		if (mInstance == null) {
			synchronized (DanaLogSave.class) {
				if (mInstance == null) {
					mInstance = new DanaLogSave();
				}
			}
		}
		return mInstance;
	}

	private native boolean nativeLogInit();

	private native boolean nativeLogUninit();

	private native LogMsg nativeLogRead(int action, String status, int logCount);

	private native void nativeFreeLog(long msg);

	private native boolean nativeLogWrite(int logType, String level, String msg);

	private native void nativeLogCacheSize(int cacheSize);
}
