/*
 * Builds Universal Image Loader display options and sets up and maintains the shared ImageLoader
 * singleton. setImageCacheConfig must run first, either directly or through reInitImageConfig once
 * storage permission is granted. Until then each remove helper sees isInited false and skips its
 * work. Cache keys given to the remove helpers are matched exactly against the memory and disk
 * caches.
 */
package com.zenlavex.homemate.util;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.zenlavex.homemate.log.LogcatHelper;

import java.io.File;
import java.io.IOException;

public class HMImageUtil {

    /**
     * @param resid 加载失败显示的图片
     * @return
     */
    public static DisplayImageOptions getCircleImageOptions(int resid) {
        // Each call builds a new options object. resid is shown for both an empty URI and a failed
        // load, and EXACTLY scaling decodes the bitmap down to the exact target view size.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(resid)
                .showImageOnFail(resid)
                .displayer(new CircleBitmapDisplayer())
                .imageScaleType(ImageScaleType.EXACTLY)
                .considerExifParams(true).build();
    }

    /**
     * 内存和磁盘都缓存的图片选项
     *
     * @return
     */
    public static DisplayImageOptions getImageOptions() {
        // Caches in memory and on disk and applies EXIF orientation, but sets no placeholder
        // images and keeps the default displayer.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();
    }

    /**
     * @param resid 加载失败显示的图片
     * @param defaultRoundPixel 图片圆角圆角半径
     * @return
     */
    public static DisplayImageOptions getImageOptionsHasRoundAngle(int resid, int defaultRoundPixel) {
        // Same as the circle variant except that corners are rounded with a radius of
        // defaultRoundPixel pixels and the default scale type is kept.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(resid)
                .showImageOnFail(resid)
                .displayer(new RoundedBitmapDisplayer(defaultRoundPixel))
                .considerExifParams(true).build();
    }

    /**
     * 如果当前获取到了存储权限，判断ImageLoader
     * 是否已经初始化。如果没有，则初始化。
     *
     * @param context
     */
    public static void reInitImageConfig(Context context) {
        // Without storage permission nothing is initialised. With it, setImageCacheConfig runs
        // only if the loader is not yet initialised, and any exception, IOException included, is
        // printed and swallowed, leaving the loader uninitialised.
        if (PermissionUtil.hasExternalStoragePermission(context)) {
            boolean isInited = ImageLoader.getInstance().isInited();
            if (!isInited) {
                MyLogger.kLog().w("有存储权限，但ImageLoader还没有初始化，重新初始化");
                try {
                    setImageCacheConfig(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                MyLogger.kLog().i("ImageLoader is inited.");
            }
        } else {
            MyLogger.kLog().w("没有存储权限");
        }
    }

    public static void removeDiskCache(String cacheKey){
        // All three remove helpers require a non-empty key, an initialised loader and
        // WRITE_EXTERNAL_STORAGE. Exceptions during removal are printed, not rethrown.
        if (!TextUtils.isEmpty(cacheKey) && ImageLoader.getInstance().isInited()
                && PermissionUtil.appHadPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            try {
                MyLogger.kLog().w("Remove cache " + cacheKey);
                ImageLoader.getInstance().getDiskCache().remove(cacheKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清除指定url(作为key值)的缓存,缓存包括 内存中的和磁盘上的
     *
     * @param cacheKey
     */
    public static void removeImageCache(String cacheKey) {
        // Unlike the disk-only and memory-only variants, this one logs a warning when its
        // preconditions are not met.
        if (!TextUtils.isEmpty(cacheKey) && ImageLoader.getInstance().isInited()
                && PermissionUtil.appHadPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            try {
                MyLogger.kLog().d("Remove cache " + cacheKey);
                ImageLoader.getInstance().getMemoryCache().remove(cacheKey);
                ImageLoader.getInstance().getDiskCache().remove(cacheKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MyLogger.kLog().w("Fail to remove cache " + cacheKey);
        }
    }

    /**
     * 清除指定内存缓存
     */
    public static void removeMemoryCache(String cacheKey){
        // Only the in-memory entry is dropped; the disk copy stays, so the next load of that key
        // can be served from disk.
        if (!TextUtils.isEmpty(cacheKey) && ImageLoader.getInstance().isInited()
                && PermissionUtil.appHadPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            try {
                MyLogger.kLog().w("Remove cache " + cacheKey);
                ImageLoader.getInstance().getMemoryCache().remove(cacheKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setImageCacheConfig(Context context) throws IOException {
        // The disk cache sits in a "cache" folder under the log directory returned by
        // LogcatHelper. IOException from building the cache is declared and left to the caller.
        File cacheDir = new File(LogcatHelper.getInstance(context).initLogDir(context)
                + File.separator + "cache");
        // Decoded bitmaps kept in memory are capped at 720x1280, and the memory cache takes 13% of
        // available app memory. The disk cache holds at most 50 * 1024 * 1024 = 52,428,800 bytes
        // and 100 files named by the MD5 of the key. Downloads use a 5 s connect timeout and a 30
        // s read timeout, on three threads in FIFO order.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(720, 1280)
                .threadPoolSize(3)// default 指缓存和下载过程公用的线程池大小
                .threadPriority(Thread.NORM_PRIORITY - 2)// default 设置当前线程的优先级
                .memoryCacheSizePercentage(13)// default 缓存至内存中时的bitmap大小
                .tasksProcessingOrder(QueueProcessingType.FIFO)// default 任务处理队列方式
                //设置缓存的图片存放的路径以及文件名
                .diskCache(new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 50 * 1024 * 1024, 100))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))// default 超时时间
                .writeDebugLogs() // 打印debug log
                .build();
        // reInitImageConfig only reaches this call after seeing that the loader is not yet
        // initialised.
        ImageLoader.getInstance().init(config);
    }
}
