/*
 * Reads and writes files under the external storage root, computes a file's MD5 hex string and
 * turns a File into a shareable Uri. Paths are built by appending filePath, a separator and
 * fileName to getSDPath, whose result already ends with a separator, or is null when storage is
 * not mounted. The write methods first check the mount state and that the data length is below the
 * free space from getSDAvailableSize. They then create the directory and file before streaming the
 * bytes in. Errors are printed and reported through null or false returns, except in
 * createFileInSDCard and getUriForFile, which throw.
 */
package com.zenlavex.homemate.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * File 操作类。
 */
public class FileUtils {
    private static final String TAG = "FileUtils";
    /**
     * Read once when the class loads, so getSDAvailableSize and the write methods test that
     * snapshot, while getSDPath asks Environment again on every call.
     */
    private static String SDStateString = Environment.getExternalStorageState();

    /**
     * 在SD卡上创建文件夹
     *
     * @return 文件路径
     */
    public static File creatSDDir(String filePath) {
        File dirFile = null;
        // Null when storage is not mounted; in that case no directory is made and null is
        // returned.
        String path = getSDPath();
        if (path != null) {
            dirFile = new File(path + filePath + File.separator);
        }
        if (dirFile != null) {
            if (!dirFile.exists()) {
                // mkdirs also creates any missing parent folders; the File is returned whether or
                // not creation succeeded.
                dirFile.mkdirs();
            }
        }
        return dirFile;
    }

    /**
     * 在SD 卡上创建文件
     */
    public static File createFileInSDCard(String filePath, String fileName) throws IOException {
        File file = new File(getSDPath() + filePath + File.separator + fileName);
        // createNewFile leaves an existing file in place and returns false; the File is returned
        // in both cases.
        file.createNewFile();
        return file;
    }

    /**
     * 获取文件的MD5值
     * md5需要流的读取，所以单起一个方法
     *
     * @param file 文件
     * @return MD5
     */
    public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Feeds the digest in 1024-byte chunks, so the whole file is never held in memory.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing MD5 algorithm, gives null; the stream is still
            // closed in finally.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : digest.digest()) {
            // Each byte becomes two hex digits, high nibble then low, so leading zeros are kept
            // and the result is 32 characters. For byte -1 (0xFF), -1 >> 4 is -1 and & 0xf gives
            // 15, so the output is "f" then "f".
            stringBuilder.append(Integer.toHexString((b >> 4) & 0xf));
            stringBuilder.append(Integer.toHexString(b & 0xf));
        }
        return stringBuilder.toString();
    }

    /**
     * 获取文件路径，包括文件的路径
     *
     * @param filePath 文件路径
     * @param fileName 文件名称
     * @return 路径
     */
    public static String getFilePath(String filePath, String fileName) {
        return getSDPath() + filePath + File.separator + fileName;
    }

    /**
     * 获取SD卡的可用容量（字节）
     */
    public static long getSDAvailableSize() {
        if (SDStateString.equals(Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();//取得sdcard文件路径
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            // Free bytes = block size × free blocks, e.g. 4096 × 1000 = 4 096 000; both factors
            // are long.
            return blockSize * availCount;
        }
        return 0;
    }

    /**
     * 获取sd卡root目录
     */
    public static String getSDPath() {
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED) ? Environment
                .getExternalStorageDirectory().getAbsolutePath() + File.separator
                : null;
    }

    /**
     * 将File转为Uri ，AndroidN使用FileProvider
     */
    public static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri = null;
        // API 24 and up uses FileProvider, whose authority string has to match a provider declared
        // for the app; older versions get a plain file Uri.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.zenlavex.homemate.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 从SD卡上读取文件
     */
    public static byte[] readFromSD(String filePath, String fileName) {
        File file = new File(getSDPath() + filePath + File.separator + fileName);
        if (!file.exists()) {
            MyLogger.commLog().d("readFromSD() - 文件不存在");
            return null;
        }
        InputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(file));
            // The array length comes from available(), and a single read call fills it.
            byte[] ret = new byte[inputStream.available()];
            inputStream.read(ret);
            return ret;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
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
        // Reached only after an exception; a missing file has already returned null above.
        return null;
    }

    /**
     * 写InputStream到SD
     */
    public File write2SDFromInput(String filePath, String fileName, InputStream inputStream) {
        File resultFile = null;
        OutputStream outputStream = null;
        try {
            int length = inputStream.available();
            // available() serves as the data size for the space check. If storage is unmounted or
            // space is short, nothing is written and null is returned.
            if (SDStateString.equals(Environment.MEDIA_MOUNTED) && length < FileUtils.getSDAvailableSize()) {
                creatSDDir(filePath);
                resultFile = createFileInSDCard(filePath, fileName);
                outputStream = new BufferedOutputStream(new FileOutputStream(resultFile));
                int LENGTH = 4096;

                byte[] bytes = new byte[LENGTH];
                int temp = 0;
                // Copies in 4096-byte chunks until read returns -1.
                while ((temp = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, temp);
                }
                outputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // After an IOException, any file already created is still returned.
        return resultFile;
    }

    /**
     * 将一个byte数组写入SD卡中
     */
    public static boolean write2SD(String filePath, String fileName, byte[] bytes) {
        if (bytes == null) {
            return false;
        }
        OutputStream outputStream = null;
        try {
            // An empty array passes this test whenever any space is free, and it produces an empty
            // file.
            if (SDStateString.equals(Environment.MEDIA_MOUNTED) && bytes.length < FileUtils.getSDAvailableSize()) {
                creatSDDir(filePath);
                File resultFile = createFileInSDCard(filePath, fileName);
                outputStream = new BufferedOutputStream(new FileOutputStream(resultFile));
                outputStream.write(bytes);
                outputStream.flush();
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The stream stays null only when the file was never opened, so that case also
                // ends in false.
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the same root + filePath + separator + fileName path that the read and write methods
     * build.
     */
    public boolean isFileExist(String filePath, String fileName) {
        File file = new File(getSDPath() + filePath + File.separator + fileName);
        return file.exists();
    }

}
