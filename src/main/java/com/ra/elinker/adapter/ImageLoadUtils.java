package com.ra.elinker.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Network images into views: initImageLoad gives the loader and its display options, loadImage uses them. */
public class ImageLoadUtils {
    public static Object[] initImageLoad(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        return new Object[]{loader, options};
    }

    public static void loadImage(Object[] imageLoad, String url, ImageView view) {
        ((ImageLoader) imageLoad[0]).displayImage(url, view, (DisplayImageOptions) imageLoad[1]);
    }
}
