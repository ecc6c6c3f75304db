/*
 * Reads device facts from the /proc and /sys files and from ActivityManager: total memory, the CPU
 * core count, the name of a process found by pid, and whether this package owns the top running
 * task. The methods share no state.
 */
package com.velravik.video.sdk.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Help to get information from the system.
 */
public class SystemUtil {

	/**
	 * The first line of /proc/meminfo looks like "MemTotal: 2048000 kB". Splitting on whitespace
	 * puts the kB number in fields[1], and multiplying by 1024 gives bytes, here 2097152000. An
	 * IOException returns 0.
	 */
	public static long getTotalMemory() {
		long initial_memory = 0;
		String path = "/proc/meminfo";
		FileReader fr;
		try {
			fr = new FileReader(path);
			BufferedReader bufferedReader = new BufferedReader(fr);
			String memoryLine = bufferedReader.readLine();
			String[] fields = memoryLine
					.split("\\s+");
			initial_memory = Long.valueOf(fields[1]).longValue() * 1024;

			bufferedReader.close();
		} catch (IOException e) {
			return initial_memory;
		}
		return initial_memory;
	}

	/**
	 * Counts the entries named cpu0 to cpu9 and raises the result to availableProcessors when that
	 * is higher. A failed listing therefore falls back from -1 to the runtime count.
	 */
	public static int getCpuCoresNum() {
		int cores = -1;
		try {
			// Get directory containing CPU info
			File dir = new File("/sys/devices/system/cpu/");
			class CpuFilter implements FileFilter {
				@Override
				public boolean accept(File pathname) {
					// Check if filename is "cpu", followed by a single digit
					// number
					if (Pattern.matches("cpu[0-9]", pathname.getName())) {
						return true;
					}
					return false;
				}
			}
			// Filter to only list the devices we care about
			File[] files = dir.listFiles(new CpuFilter());
			// Return the number of cores (virtual CPU devices)
			if (files != null) {
				cores = files.length;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		int kernelCoresNum = Runtime.getRuntime().availableProcessors();
		if (cores < kernelCoresNum) {
			cores = kernelCoresNum;
		}
		return cores;
	}
	
	   /**
     * 获取当前进程名
     * 
     * @param cxt
     * @param pid
     * @return 进程名
     */
    public static String getProcessName(Context cxt, int pid) {
        // Returns null when the process list is null or no running process has this pid.
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

	
	/**
	 * 获取apk 运行状态
	 * @param context
	 * @return 是否在前台运行
	 */
	public static boolean isAppRuningInForeground(Context context){
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single top task is checked. The result is true when its top activity belongs to
        // this package.
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(1);
        if (taskInfoList != null && !taskInfoList.isEmpty()) {
            ComponentName topActivityName = taskInfoList.get(0).topActivity;
			if (context.getPackageName().equals(topActivityName.getPackageName())) {
                return true;
            }
        }
		return false;
	}
	
	public static int[] getPatchVersions(){
		return new int[1];
	}
}
