// Stand-in for the support library's MultiDexApplication (not served here): on one class path
// there is nothing to install, so it is a plain Application.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
