/*
 * Keeps in-memory records of the app's activities: a global stack that callers fill with
 * pushActivity and popActivity, named path stacks for groups of screens finished together, and a
 * started counter for foreground checks. Of the methods that finish activities, only
 * popAllActivity and endActivityPath also empty the stack they walk. The others leave entries in
 * place until the caller pops them. Name matching uses the fully qualified class name from
 * getClass().getName().
 */
package com.zenlavex.homemate.util;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

/**
 * Activity管理类
 */
public class ActivityManager {

    private volatile static ActivityManager instance;
    private volatile Stack<Activity> activityStack = new Stack<>();
    /**
     * Maps a path name to its stack; beginActivityPath creates entries, and nothing here removes
     * them from the map, only empties them.
     */
    private volatile Map<String, Stack<Activity>> pathActivityStackMap = new HashMap<>();

    /**
     * Incremented by onStart and decremented by onStop, so it stays meaningful only when both are
     * reported for each activity.
     */
    private volatile int activityStartedCount = 0;


    private ActivityManager() {
    }

    /**
     * Lazily created on the first call, without locking.
     */
    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 开启Activity path。
     */
    public void beginActivityPath(String pathName, Activity activity) {
        MyLogger.aLog().d("beginActivityPath: pathName:" + pathName + " activity:" + activity);
        // Reusing a name empties the old stack without finishing its activities, and the new
        // activity, if given, becomes its first entry.
        Stack<Activity> stack = pathActivityStackMap.get(pathName);
        //新开一个Path
        if (stack == null) {
            stack = new Stack<>();
            pathActivityStackMap.put(pathName, stack);
        } else {//新开一个path，key相同，已经存在。则把原始的Path清空
            stack.clear();
        }
        if (activity != null)
            stack.add(activity);
    }


    /**
     * 结束activity path
     */
    public void endActivityPath(String pathName) {
        MyLogger.aLog().d("endActivityPath pathName:" + pathName);
        Stack<Activity> stack = pathActivityStackMap.get(pathName);
        if (stack != null) {
            // Activities are finished in push order and the stack is emptied, but the name stays
            // mapped to an empty stack, so pushActivityInPath can keep using it.
            for (Activity activity : stack) {
                MyLogger.aLog().d("endActivityPath activity:" + activity);
                activity.finish();
            }
            stack.clear();
        }
    }

    /**
     * 结束指定Activity
     */
    public void finishActivity(String activityName) {
        if (!TextUtils.isEmpty(activityName)) {
            // Iteration starts from the oldest pushed entry, and only the first activity of that
            // class is finished; later instances of the class stay open.
            Iterator<Activity> iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity.getClass().getName().equals(activityName)) {
                    MyLogger.kLog().w("Finish " + activity);
                    activity.finish();
                    break;
                }
            }
        }
    }

    /**
     * 结束指定 多个Activity
     */
    public void finishActivitys(String... activityNames) {
        if (activityNames != null) {
            // Unlike finishActivity, every instance whose class matches any of the names is
            // finished.
            for (Activity activity : activityStack) {
                for (String activityName : activityNames) {
                    if (activity.getClass().getName().equals(activityName)) {
                        MyLogger.kLog().w("Finish " + activity);
                        activity.finish();
                    }
                }
            }
        }

    }

    /**
     * activity是否运行
     *
     * @return true：表示正在运行，false：没有运行
     */
    public boolean isActivityRunning(String activityName) {
        // A null or unknown name matches nothing and yields false.
        for (Activity activity : activityStack) {
            MyLogger.aLog().d("isActivityRunning activity:" + activity.getClass().getName());
            if (activity.getClass().getName().equals(activityName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 程序是否在前台运行
     */
    public boolean isAppOnForeground() {
        // Example: A started (1), B started (2), A stopped (1) still counts as foreground; only
        // once every started activity has stopped does the count drop to 0.
        return activityStartedCount > 0;
    }


    public void onStart() {
        activityStartedCount++;
    }

    public void onStop() {
        activityStartedCount--;
    }

    /**
     * activity入栈
     */
    public void pushActivity(Activity activity) {
        MyLogger.aLog().d("pushActivity:" + activity);
        // Nulls are refused, so this method never adds a null entry to the global stack.
        if (activity != null) {
            activityStack.add(activity);
        }
    }

    /**
     * activity入Path的栈
     */
    public void pushActivityInPath(String pathName, Activity activity) {
        MyLogger.aLog().d("pushActivityInPath:" + activity);
        if (activity != null) {
            Stack<Activity> stack = pathActivityStackMap.get(pathName);
            // Ignored when the path was never begun: a path must be opened with beginActivityPath
            // before activities can join it.
            if (stack != null)
                stack.add(activity);
        }

    }

    /**
     * activity出栈
     */
    public void popActivity(Activity activity) {
        MyLogger.aLog().d("popActivity:" + activity);
        if (activity != null) {
            // Removes the first equal entry; callers pair this with pushActivity so the stack
            // reflects open activities.
            activityStack.remove(activity);
        }
    }

    /**
     * 从Path的activity出栈
     */
    public void popActivityFromPath(String pathName, Activity activity) {
        MyLogger.aLog().d("popActivityFromPath:" + activity);
        if (activity != null) {
            Stack<Activity> stack = pathActivityStackMap.get(pathName);
            if (stack != null)
                stack.remove(activity);
        }
    }

    /**
     * 出栈所有的activity
     */
    public void popAllActivity() {
        // Finishes every tracked activity, oldest first, then clears the stack so later pops find
        // nothing to remove.
        for (Activity activity : activityStack) {
            MyLogger.aLog().d("popAllActivity activity:" + activity);
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 出栈所有activity 除开当前
     */
    public void popOtherActivity(Activity currentActivity) {
        MyLogger.aLog().d("currentActivity:" + currentActivity);
        if (currentActivity == null) {
            return;
        }
        for (Activity activity : activityStack) {
            MyLogger.aLog().d("popOtherActivity activity:" + activity);
            // Compared by reference, so other instances of the current activity's class are
            // finished too, and all entries stay in the stack until popped.
            if (activity != null && activity != currentActivity) {
                activity.finish();
            }
        }

    }

    /**
     * 出栈所有activity 除开指定activity
     */
    public void popOtherActivity(String activityName) {
        MyLogger.aLog().d("activityName:" + activityName);
        if (activityName == null) {
            return;
        }
        for (Activity activity : activityStack) {
            // Every instance of the named class is kept, not just one; all others are finished.
            if (!activity.getClass().getName().equals(activityName)) {
                MyLogger.kLog().w("Finish " + activity);
                activity.finish();
            }
        }
    }


}
