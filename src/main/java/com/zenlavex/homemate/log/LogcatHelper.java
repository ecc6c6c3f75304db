/*
 * Captures this process's logcat output into timestamped text files under a HomeMate folder,
 * moving to a new file once one reaches 15 MB. startCollect spawns a thread that resolves the
 * folder, prunes old files through LogFiles, stops any running writer and then starts a fresh
 * LogcatWriter thread. The writer filters lines by process ID. On size overflow or an ended stream
 * it calls startCollect again, so collection restarts itself. The folder path is static, and
 * initLogDir must set it before a writer is built.
 */
package com.zenlavex.homemate.log;

import android.content.Context;

import com.zenlavex.homemate.util.MyLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogcatHelper {
	private static String logDir;
	private static LogcatHelper instance = null;
	private LogcatWriter logcatWriter = null;
	private Context context;
	private int processId;

	private LogcatHelper(Context context) {
		this.context = context;
		this.processId = android.os.Process.myPid();
	}

	public static String formatLogTime() {
		try {
			SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
			return format.format(new Date(System.currentTimeMillis()));
		} catch (Exception ex) {
			return "";
		}
	}

	/**
	 * Lazily creates one shared helper; the context passed on later calls is ignored.
	 */
	public static LogcatHelper getInstance(Context context) {
		if (instance == null) {
			instance = new LogcatHelper(context);
		}
		return instance;
	}

	public static String formatFileTime() {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss.SSS");
			return format.format(new Date(System.currentTimeMillis()));
		} catch (Exception ex) {
			return "";
		}
	}

	/**
	 * 确保日志目录的存在。如果不存在，则创建日志目录
	 */
	private File ensureLogDir() {
		File dir = new File(logDir);
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				MyLogger.commLog().e("createDirs()-Could not create dir to " + logDir);
			}
		}
		return dir;
	}

	public void startCollect() {
		MyLogger.commLog().d("Start to collection app logs,the logs only use for debug issues.");
		new Thread() {
			@Override
			public void run() {
				clearOldLogs(context);
				try {
					if (logcatWriter != null) {
						logcatWriter.stopWriting();
					}
					// The half-second pause gives the previous writer's loop time to see its stop
					// flag before the new one starts; the old thread is not joined.
					Thread.sleep(500);
					logcatWriter = new LogcatWriter(String.valueOf(processId), logDir);
					logcatWriter.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public void clearOldLogs(Context context) {
		initLogDir(context);// 清除旧日志之前先初始化一下路径
		MyLogger.commLog().d("PATH_LOGCAT[" + logDir + "]");
		File fileDir = ensureLogDir();
		if (fileDir.isDirectory()) {
			LogFiles.deleteOldLogs(fileDir.listFiles());
		}
	}

	/**
	 * 配置日志文件夹的文件路径。
	 * 如果有SD卡就放在SD卡里面，否则放在{@linkplain Context#getFilesDir()}下面
	 */
	public String initLogDir(Context context) {
		if (LogFiles.isSdCardMounted()) {
			logDir = LogFiles.getSdCardPath() + File.separator + "HomeMate";
		} else {
			logDir = context.getFilesDir().getAbsolutePath() + File.separator + "HomeMate";
		}
		return logDir;
	}

	private class LogcatWriter extends Thread {
		private BufferedReader reader = null;
		private volatile boolean running = true;
		String command = null;
		private FileOutputStream outputStream = null;
		private Process logcatProcess;
		private String processTag;
		private volatile String logFileName;
		private volatile File logFile;

		public LogcatWriter(String processId, String logDir) {
			this.processTag = processId;
			// Opens the file in the static LogcatHelper.logDir, which clearOldLogs has just set
			// through initLogDir.
			this.openLogFile(LogcatHelper.logDir);
			this.command = "logcat  | grep \"(" + this.processTag + ")\"";
		}

		/**
		 * 日志文件是否大于15M
		 *
		 * @return 如果大于15M返回true，否则返回false
		 */
		private boolean isFileTooBig(File mlogFile) {
			// set limit as 15M
			if (mlogFile != null && mlogFile.length() >= 15 * 1024 * 1024) {
				// Reached when the file length on disk is at least 15 * 1024 * 1024 = 15,728,640
				// bytes.
				MyLogger.kLog().e(logFileName + " log's size is too big,create a new file to save log.");
				return true;
			}
			return false;
		}

		public void stopWriting() {
			this.running = false;
		}

		public void openLogFile(String logDir) {
			// formatFileTime()返回的时间格式为"yyyyMMddHHmmss.SSS"
			String fileName = "HomeMate_" + LogcatHelper.formatFileTime() + ".txt";
			// The name is HomeMate_ plus the timestamp plus .txt, which matches the prefix that
			// LogFiles.deleteOldLogs limits its pruning to.
			logFileName = fileName;
			MyLogger.commLog().d("Save log to " + logDir + "/" + fileName);
			try {
				logFile = new File(logDir, fileName);
				// If the file cannot be opened, outputStream stays null and run reads logcat
				// without writing anything.
				outputStream = new FileOutputStream(logFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void run() {
		    // Byte counter for the size check. Past 127 it wraps to -128, and negative multiples
		    // of five also give remainder 0, so the check still runs about every fifth line.
		    byte i =0;
			try {
				MyLogger.kLog().w("Start to save homemate log");
				logcatProcess = Runtime.getRuntime().exec(command);
				reader = new BufferedReader(new InputStreamReader(logcatProcess.getInputStream()), 1024);
				String line;
				// readLine blocks, so a stop request is only noticed after the next line arrives.
				while (running && (line = reader.readLine()) != null) {
					if (!running) {
						break;
					}
					if (line.length() == 0) {
						continue;
					}
					// Keeps only lines that contain the process ID and prefixes each with a local
					// MM-dd HH:mm:ss.SSS timestamp.
					if (outputStream != null && line.contains(this.processTag)) {
						String time = LogcatHelper.formatLogTime();
						String logStr = time + "  " + line + "\n";
						outputStream.write(logStr.getBytes());
					}
					i++;
					if (i%5 == 0&&isFileTooBig(logFile)){
						MyLogger.kLog().e("log文件超过15m，使用新文件保存log");
						// Stopping first makes this loop exit on its next check and keeps the
						// finally block from restarting a second time, while startCollect opens a
						// new file.
						stopWriting();
						LogcatHelper.this.startCollect();
					}

				}
				MyLogger.commLog().e("LogcatHelper has been stoped.mRunning:" + running);

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				MyLogger.commLog().e("LogcatHelper is out of work.");
				if (logcatProcess != null) {
					try {
						logcatProcess.destroy();
					} catch (Exception e) {
					}
					logcatProcess = null;
				}
				if (reader != null) {
					try {
						reader.close();
						reader = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					outputStream = null;
				}
				// Still running here means the stream ended or failed without a stop request, so
				// collection restarts; an explicit stop leaves it off.
				if (running) {
					MyLogger.kLog().i("Re-collect log");
					LogcatHelper.this.startCollect();// 仍在运行时重新开始收集
				}
			}

		}
	}
}
