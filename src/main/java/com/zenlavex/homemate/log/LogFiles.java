/*
 * Helpers for the HomeMate folder: copying a database file into it and showing a toast with the
 * result, trimming the folder to its newest files, and reporting external storage state.
 * LogcatHelper.clearOldLogs drives deleteOldLogs. When external storage is mounted, backup copies
 * land in the same HomeMate folder as the log files, so they count toward the kept limit.
 */
package com.zenlavex.homemate.log;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Comparator;

public class LogFiles {
	private static final String TAG = LogFiles.class.getSimpleName();

	public static void backupDatabase(final String dbName){
		AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>(){

			@Override
			protected Integer doInBackground(Void... voids) {
				// 0 means the copy succeeded; any failure, including a missing source database,
				// sets 1.
				int result = 0;

				String dbPath= "/data/data/" + ViHomeApplication.getContext().getPackageName()+"/databases/"+dbName;
				File dbFile=new File(dbPath);

				File sdDir;
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					sdDir = Environment.getExternalStorageDirectory();
				}else{
					sdDir=ViHomeApplication.getAppContext().getFilesDir();
				}
				String targetPath = sdDir.getAbsolutePath()+ File.separator+"HomeMate";
				// The name is HomeMate_ plus the yyyyMMddHHmmss.SSS timestamp plus dbName, so the
				// copy matches the prefix deleteOldLogs looks for.
				File targetFile = new File(targetPath, "HomeMate_" + LogcatHelper.formatFileTime() + dbName);

				if (dbFile.exists()) {
					FileInputStream inputStream = null;
					try {
						FileChannel outChannel=new FileOutputStream(targetFile).getChannel();
						inputStream=new FileInputStream(dbFile);
						FileChannel inChannel = inputStream.getChannel();
						// Copies the whole file in one channel transfer, starting at offset 0 and
						// covering the file's current length.
						inChannel.transferTo(0, dbFile.length(), outChannel);
					} catch (FileNotFoundException e) {
						result = 1;
						e.printStackTrace();
					} catch (IOException e) {
						result = 1;
						e.printStackTrace();
					} finally {
						if (inputStream != null) {
							try {
								inputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				} else {
					result = 1;
				}

				return result;
			}

			@Override
			protected void onPostExecute(Integer integer) {
				// Runs on the main thread after doInBackground, which is why the toast is shown
				// here and not in the background work.
				showResult(integer);
			}

			private void showResult(Integer result) {
				if (result == 0) {
					Toast.makeText(ViHomeApplication.getAppContext(), "已保存数据库到SDCard", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ViHomeApplication.getAppContext(), "保存失败", Toast.LENGTH_SHORT).show();
				}

			}
		};
		task.execute();
	}
	/** 保留的最新日志文件数 */
	public static final int MAX_NEW_FILE_COUNT = 20;

	/**
	 * 当保存的日志文件总数超过了20个，就删除旧的
	 */
	public static void deleteOldLogs(File[] files) {
		if (files != null && files.length > MAX_NEW_FILE_COUNT) {
			// Sorting newest first lets the loop treat indices 0 to 19 as the kept files; with 25
			// files, indices 20 to 24 (the five oldest) are the candidates.
			sortByLastModified(files);
			int count = files.length;
			MyLogger.commLog().d("fileName count : " + count);
			// 删除除最新20个以外的日志文件
			for (int i = MAX_NEW_FILE_COUNT; i < count; i++) {
				File deleteFile = files[i];
				String fileName = deleteFile.getName();
				if (StringUtil.isEmpty(fileName)) {
					continue;
				}
				// Only names starting with HomeMate are removed; other files past the cutoff stay,
				// so the folder can still hold more than 20 entries.
				if (fileName.indexOf("HomeMate") != 0) {
					continue;
				}
				deleteFile.delete();
			}
		}
	}

	/**
	 * SDCard是否已载入
	 */
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 返回SD卡的路径
	 */
	public static String getSdCardPath() {

		if (isSdCardMounted()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return null;
	}

	private static void sortByLastModified(File[] files) {
		if (files != null && files.length > 0) {
			Arrays.sort(files, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					File f1 = (File) o1;
					File f2 = (File) o2;
					// Returns 1 when f1 is older, which gives a descending order by modification
					// time.
					long diff = f1.lastModified() - f2.lastModified();
					if (diff < 0) {
						return 1;
					} else if (diff == 0) {
						return 0;
					} else {
						return -1;
					}
				}
			});
		}
	}
}
