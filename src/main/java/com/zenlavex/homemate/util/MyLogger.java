package com.zenlavex.homemate.util;

import android.text.TextUtils;
import android.util.Log;

import com.zenlavex.homemate.data.Conf;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log工具类.
 */
public class MyLogger {

    private static final String SMAGRET = "@epsilon@ ";
    private static final String ALLEN = "alpha";

    private static final String COMM = "comm";
    /**
     * kLog and commLog print under the same name "comm".
     */
    private static final String KEEU = "comm";
    private static final String LLY = "delta";
    private static final String BIN = "@beta@ ";
    private static final String WEI = "zeta";
    private static final String HANK = "gamma";
    private static final String WU = "eta";
    private static final String DEBUG = "HMDebug";
    public static final String tag = "HomeMate";
    /**
     * 日志等级阈值,不大于Log.DEBUG时打印日志.
     */
    private static final int logLevel = Log.VERBOSE;
    /**
     * 公共打印
     */
    private static MyLogger sComm;
    /**
     * 测试打印类.
     */
    private static MyLogger debugLog;
    private static MyLogger smagretlog;
    private static MyLogger allenLog;

    private static MyLogger sKeeuLog;

    /**
     * JSONObject打印类.
     */
    private static MyLogger jlog;
    private static MyLogger lixiaolongLog;
    private static MyLogger weiLog;

    private static MyLogger wuliquanLog;
    private static MyLogger hankLog;

    /**
     * Cache for getLogger; each tag gets one instance.
     */
    private static Hashtable<String, MyLogger> sLoggerTable = new Hashtable<>();

    private String mClassName;

    private static final int JSON_INDENT = 4;

    private MyLogger(String className) {
        mClassName = className;
    }

    public static MyLogger llog() {
        if (lixiaolongLog == null) {
            lixiaolongLog = new MyLogger(LLY);
        }
        return lixiaolongLog;
    }

    public static MyLogger wulog() {
        if (wuliquanLog == null) {
            wuliquanLog = new MyLogger(WU);
        }
        return wuliquanLog;
    }

    public static MyLogger wlog() {
        if (weiLog == null) {
            weiLog = new MyLogger(WEI);
        }
        return weiLog;
    }

    /**
     * 测试打印类.
     *
     * @return
     */
    public static MyLogger debugLog() {
        if (debugLog == null) {
            debugLog = new MyLogger(DEBUG);
        }
        return debugLog;
    }

    public static MyLogger hlog() {
        if (hankLog == null) {
            hankLog = new MyLogger(HANK);
        }
        return hankLog;
    }

    /**
     * JSONObject 打印类
     *
     * @return
     */
    public static MyLogger jLog() {
        if (jlog == null) {
            jlog = new MyLogger(BIN);
        }
        return jlog;
    }

    /**
     * 公共打印
     *
     * @return
     */
    public static MyLogger commLog() {
        if (sComm == null) {
            sComm = new MyLogger(COMM);
        }
        return sComm;
    }

    public static MyLogger aLog() {
        if (allenLog == null) {
            allenLog = new MyLogger(ALLEN);
        }
        return allenLog;
    }

    public static MyLogger sLog() {
        if (smagretlog == null) {
            smagretlog = new MyLogger(SMAGRET);
        }
        return smagretlog;
    }

    public static MyLogger kLog() {
        if (sKeeuLog == null) {
            sKeeuLog = new MyLogger(KEEU);
        }
        return sKeeuLog;
    }

    /**
     * 根据指定的tag名,生成一个MyLogger对象,若tag存在,则返回该tag名的MyLogger,否则创建新实例的MyLogger.
     *
     * @param tag
     * @return
     */
    private static MyLogger getLogger(String tag) {
        MyLogger logger = sLoggerTable.get(tag);
        if (logger == null) {
            logger = new MyLogger(tag);
            sLoggerTable.put(tag, logger);
        }
        return logger;
    }

    private static boolean isPrintLog() {
        // Release builds never print. Otherwise logLevel is compared with DEBUG, so VERBOSE
        // prints.
        return !Conf.MODE_RELEASE ? logLevel <= Log.DEBUG : false;
    }

    /**
     * 获取函数名
     *
     * @return
     */
    private String getFunctionName() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        if (sts == null) {
            return null;
        }

        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }

            // Skips the getStackTrace frame and this class's own frames, so the first remaining
            // frame is the caller's location.
            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }

            if (st.getClassName().equals(this.getClass().getName())) {
                continue;
            }

            return mClassName
                    + "["
                    + " "
                    + Thread.currentThread().getName()
                    + ": "
                    + st.getFileName()
                    + ":"
                    + st.getLineNumber()
                    + " "
                    + st.getMethodName()
                    + "()"
                    + " ]";
        }

        return null;
    }

    /**
     * <p>
     * Send a {@link Log#DEBUG} log message
     * </p>
     * <p>
     * Called method name in this class is the first call level method name in
     * which it is called.
     * </p>
     */
    public void d() {
        if (isPrintLog()) {
            String method = getFunctionName();
            Log.d(tag, (method != null) ? method + " - " : "");
        }
    }

    /**
     * <p>
     * Send a {@link Log#DEBUG} log message
     * </p>
     *
     * @param msg The message you would like logged.
     *            <p>
     *            Called method name in this class is the first call level method
     *            name in which it is called.
     *            </p>
     */
    public void d(Object msg) {
        if (isPrintLog()) {
            String method = getFunctionName();
            // When no caller frame is found, msg.toString() is used, so a null msg throws in that
            // case only.
            Log.d(tag, (method != null) ? method + " - " + msg : msg.toString());
        }

    }

    /**
     * <p>
     * Send a {@link Log#ERROR} log message
     * </p>
     *
     * @param ex The exception to be logged.
     *           <p>
     *           Called method name in this class is the first call level method
     *           name in which it is called.
     *           </p>
     */
    public void e(Exception ex) {
        if (isPrintLog()) {
            Log.e(tag, "error", ex);
        }
    }

    /**
     * <p>
     * Send a {@link Log#ERROR} log message
     * </p>
     *
     * @param msg The message you would like logged.
     *            <p>
     *            Called method name in this class is the first call level method
     *            name in which it is called.
     *            </p>
     */
    public void e(Object msg) {
        if (isPrintLog()) {
            String method = getFunctionName();
            Log.e(tag, (method != null) ? method + " - " + msg : msg.toString());
        }
    }

    /**
     * 打印带线程名,调用位置及Throwable的错误日志.
     *
     * @param msg 与e()同意方式
     * @param tr  与Log.e()相同
     */
    public void e(String msg, Throwable tr) {
        if (isPrintLog()) {
            String method = getFunctionName();
            // mClassName appears in both the prefix and the method string, since getFunctionName
            // already includes it.
            Log.e(tag, "{Thread:" + Thread.currentThread().getName() + "}" + "[" + mClassName + method + ":" + "] "
                    + msg + "\n", tr);

        }
    }

    /**
     * <p>
     * Send an {@link Log#INFO} log message
     * </p>
     *
     * @param msg The message you would like logged.
     *            <p>
     *            Called method name in this class is the first call level method
     *            name in which it is called.
     *            </p>
     */
    public void i(Object msg) {
        if (isPrintLog()) {
            String method = getFunctionName();
            Log.i(tag, (method != null) ? method + " - " + msg : msg.toString());
        }
    }

    /**
     * 仅用于log冗长的json字符串，防止logcat丢失内容
     * <p/>
     * Send an {@link Log#DEBUG} log message and json content
     */

    public void json(String jsonContent) {
        if (TextUtils.isEmpty(jsonContent)) {
            d("Empty/Null json content");
            return;
        }
        try {
            // Only text that starts with "{" or "[" is logged; other text is dropped silently.
            if (jsonContent.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(jsonContent);
                String message = jsonObject.toString(JSON_INDENT);
                d(message);
                return;
            }
            if (jsonContent.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(jsonContent);
                String message = jsonArray.toString(JSON_INDENT);
                d(message);
            }
        } catch (JSONException e) {
            // The parse error message is logged together with the content.
            e(e.getMessage() + "\n" + jsonContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 仅用于log冗长的json字符串，防止logcat丢失内容
     * <p/>
     * Send an Log message and json content
     */

    public void json(String jsonContent, int priority) {
        if (TextUtils.isEmpty(jsonContent)) {
            d("Empty/Null json content");
            return;
        }
        try {
            if (jsonContent.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(jsonContent);
                String message = jsonObject.toString(JSON_INDENT);
                printLog(priority, message);
                return;
            }
            if (jsonContent.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(jsonContent);
                String message = jsonArray.toString(JSON_INDENT);
                printLog(priority, message);
            }
        } catch (JSONException e) {
            e(e.getMessage() + "\n" + jsonContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unknown priorities, including VERBOSE, print nothing.
     */
    private void printLog(int priority, String message) {
        switch (priority) {
            case Log.INFO:
                i(message);
                break;
            case Log.DEBUG:
                d(message);
                break;
            case Log.WARN:
                w(message);
                break;
            case Log.ERROR:
                e(message);
                break;
            default:
                break;
        }
    }

    /**
     * 仅用于log冗长的json字符串，防止logcat丢失内容
     * <p/>
     * Send an Log message and json content
     */

    public void json(String jsonShower, String jsonContent) {
        if (TextUtils.isEmpty(jsonContent)) {
            d("Empty/Null json content");
            return;
        }
        try {
            if (jsonContent.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(jsonContent);
                String message = jsonObject.toString(JSON_INDENT);
                d(jsonShower + "  " + message);
                return;
            }
            if (jsonContent.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(jsonContent);
                String message = jsonArray.toString(JSON_INDENT);
                d(jsonShower + "  " + message);
            }
        } catch (JSONException e) {
            e(e.getMessage() + "\n" + jsonShower + "  " + jsonContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * <p>
     * Send a {@link Log#VERBOSE} log message
     * </p>
     *
     * @param msg The message you would like logged.
     *            <p>
     *            Called method name in this class is the first call level method
     *            name in which it is called.
     *            </p>
     */
    public void v(Object msg) {
        if (isPrintLog()) {
            String method = getFunctionName();
            Log.v(tag, (method != null) ? method + " - " + msg : msg.toString());
        }
    }

    /**
     * <p>
     * Send a {@link Log#WARN} log message
     * </p>
     *
     * @param msg The message you would like logged.
     *            <p>
     *            Called method name in this class is the first call level method
     *            name in which it is called.
     *            </p>
     */
    public void w(Object msg) {
        if (isPrintLog()) {
            String method = getFunctionName();
            Log.w(tag, (method != null) ? method + " - " + msg : msg.toString());
        }
    }
}
