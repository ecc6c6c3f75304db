/*
 * Wraps android.util.Log with overloads for caller-class tags, explicit tags, object-class tags,
 * varargs messages and throwables. Every public method first checks the constant isPrint. While it
 * is false, each call returns -1 without logging, walking the stack or calling toString. With
 * isPrint true, each method returns Log's own result.
 */
package com.velravik.video.sdk.utils;

import android.util.Log;

public final class DanaLog {

    /**
     * The single switch for every method in this class.
     */
    public static final boolean isPrint = false;
    private DanaLog() {

    }

    /* @~chinese
     * 获得调用者类名
     */
    /* @~english
     * Invocation runClassName
     */
    private static String getRunClassName() {
        // Index 4 skips the stack-walking frames, this method and the one-level DanaLog wrapper,
        // reaching the wrapper's caller. For that reason this method must only be called directly
        // from a public log method.
        String classname = Thread.currentThread().getStackTrace()[4].getClassName();
        // For "com.a.b.Foo" the last dot is at index 7, so the substring starts at 8 and gives
        // "Foo". With no dot, -1 + 1 = 0 keeps the whole name.
        int separate = classname.lastIndexOf('.') + 1;
        return classname.substring(separate);
    }



    
    /**
     * The one-argument forms use the caller's simple class name as the tag.
     */
    public static int v(String msg) {
    	if(!isPrint)return -1;
        return Log.v(getRunClassName(), msg);
    }

    
    public static int d(String msg) {
    	if(!isPrint)return -1;
        return Log.d(getRunClassName(), msg);
    }

    
    public static int i(String msg) {
    	if(!isPrint)return -1;
        return Log.i(getRunClassName(), msg);
    }

    
    public static int w(String msg) {
    	if(!isPrint)return -1;
        return Log.w(getRunClassName(), msg);
    }

    
    public static int e(String msg) {
    	if(!isPrint)return -1;
        return Log.e(getRunClassName(), msg);
    }

    
    /**
     * The Object forms call toString, so with printing on a null msg throws NullPointerException.
     */
    public static int v(Object msg) {
    	if(!isPrint)return -1;
        return Log.v(getRunClassName(), msg.toString());
    }

    
    public static int d(Object msg) {
    	if(!isPrint)return -1;
        return Log.d(getRunClassName(), msg.toString());
    }

    
    public static int i(Object msg) {
    	if(!isPrint)return -1;
        return Log.i(getRunClassName(), msg.toString());
    }

    
    public static int w(Object msg) {
    	if(!isPrint)return -1;
        return Log.w(getRunClassName(), msg.toString());
    }

    
    public static int e(Object msg) {
    	if(!isPrint)return -1;
        return Log.e(getRunClassName(), msg.toString());
    }

    
    /**
     * With two String arguments Java picks this fixed form over the varargs overload below.
     */
    public static int v(String tag, String msg) {
    	if(!isPrint)return -1;
        return Log.v(tag, msg);
    }

    
    public static int d(String tag, String msg) {
    	if(!isPrint)return -1;
        return Log.d(tag, msg);
    }

    
    public static int i(String tag, String msg) {
    	if(!isPrint)return -1;
        return Log.i(tag, msg);
    }

    
    public static int w(String tag, String msg) {
    	if(!isPrint)return -1;
        return Log.w(tag, msg);
    }

    
    public static int e(String tag, String msg) {
    	if(!isPrint)return -1;
        return Log.e(tag, msg);
    }

    
    /**
     * The varargs pieces are joined by getLogMessage.
     */
    public static int v(String tag, Object... msg) {
    	if(!isPrint)return -1;
        return Log.v(tag, getLogMessage(msg));
    }

    
    public static int d(String tag, Object... msg) {
    	if(!isPrint)return -1;
        return Log.d(tag, getLogMessage(msg));
    }

    
    public static int i(String tag, Object... msg) {
    	if(!isPrint)return -1;
        return Log.i(tag, getLogMessage(msg));
    }

    
    public static int w(String tag, Object... msg) {
    	if(!isPrint)return -1;
        return Log.w(tag, getLogMessage(msg));
    }

    
    public static int e(String tag, Object... msg) {
    	if(!isPrint)return -1;
        return Log.e(tag, getLogMessage(msg));
    }

    /**
     * Returns "" for a null or empty array and skips null elements; each other element is followed
     * by one space. Example: ("a", 1, null) gives "a 1 ".
     */
    private static String getLogMessage(Object... msg) {
        if (msg == null || msg.length <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object obj : msg) {
            if (msg == null || obj == null) {
                continue;
            }
            sb.append(obj.toString());
            sb.append(' ');
        }
        return sb.toString();
    }

    
    public static int v(String tag, String msg, Throwable tr) {
    	if(!isPrint)return -1;
        return Log.v(tag, msg, tr);
    }

    
    public static int d(String tag, String msg, Throwable tr) {
    	if(!isPrint)return -1;
        return Log.d(tag, msg, tr);
    }

    
    public static int i(String tag, String msg, Throwable tr) {
    	if(!isPrint)return -1;
        return Log.i(tag, msg, tr);
    }

    
    public static int w(String tag, String msg, Throwable tr) {
    	if(!isPrint)return -1;
        return Log.w(tag, msg, tr);
    }

    
    public static int e(String tag, String msg, Throwable tr) {
    	if(!isPrint)return -1;
        return Log.e(tag, msg, tr);
    }

    
    /**
     * Uses the tag object's class simple name, not its toString, so passing this tags the log with
     * the caller's class.
     */
    public static int v(Object tag, String msg) {
    	if(!isPrint)return -1;
        return Log.v(tag.getClass().getSimpleName(), msg);
    }

    
    public static int d(Object tag, String msg) {
    	if(!isPrint)return -1;
        return Log.d(tag.getClass().getSimpleName(), msg);
    }

    
    public static int i(Object tag, String msg) {
    	if(!isPrint)return -1;
        return Log.i(tag.getClass().getSimpleName(), msg);
    }

    
    public static int w(Object tag, String msg) {
    	if(!isPrint)return -1;
        return Log.w(tag.getClass().getSimpleName(), msg);
    }

    
    public static int e(Object tag, String msg) {
    	if(!isPrint)return -1;
        return Log.e(tag.getClass().getSimpleName(), msg);
    }

    
    /**
     * Returns -1 whether or not printing is on.
     */
    public static int printMethodStack(String tag, String msg) {
    	if(!isPrint)return -1;
        return -1;
    }

}
