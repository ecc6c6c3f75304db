package cn.alrevan.smarthomelib.app.uitls;

public class LogUtil {

    private static final int MAX_LOG_TAG_LENGTH = 23;

    /**
     * A log tag from the class's simple name, cut to the 23 characters Android allows.
     */
    public static String makeLogTag(Class<?> cls) {
        String tag = cls.getSimpleName();
        return tag.length() > MAX_LOG_TAG_LENGTH ? tag.substring(0, MAX_LOG_TAG_LENGTH) : tag;
    }
}
