// Stand-in for the voice/video call service's file helper (call service, not served here).
package com.yzx.tools;

import android.os.Environment;

public final class FileTools {
    private FileTools() {
    }

    public static String getSdCardFilePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/yzxcall/";
    }
}
