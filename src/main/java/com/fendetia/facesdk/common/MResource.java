/*
 * Looks up resource ids by name and type at run time in the calling app's own package. Each call
 * returns 0 when the name is not found, as getIdentifier does.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class MResource {

    /**
     * className is the resource type, such as id or layout. This lookup goes through
     * PackageManager; if the package is not found, the stack trace is printed and 0 is returned.
     */
    public static int getIdByName(Context context, String className, String name) {
        String packageName = context.getPackageName();
        Resources r = null;
        int id = 0;
        PackageManager pm = context.getPackageManager();
        try {

            r = pm.getResourcesForApplication(packageName);
            id = r.getIdentifier(name, className, packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * This getter and the ones after it fix the resource type and query the application context's
     * resources, using the package of the given context.
     */
    public static int getId(Context context, String name) {
        Context con = context.getApplicationContext();
        return con.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        Context con = context.getApplicationContext();
        return con.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        Context con = context.getApplicationContext();
        return con.getResources().getIdentifier(name, "string", context.getPackageName());
    }


    public static int getColorId(Context context, String name) {
        Context con = context.getApplicationContext();
        return con.getResources().getIdentifier(name, "color", context.getPackageName());
    }


    public static int getLayoutId(Context context, String name) {
        Context con = context.getApplicationContext();
        return con.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getStyleId(Context context, String name) {
        Context con = context.getApplicationContext();
        return con.getResources().getIdentifier(name, "style", context.getPackageName());
    }


}
