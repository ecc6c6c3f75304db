// Stand-in for androidx.fragment's FragmentManager (not served here): hands its transactions to
// the platform's fragment manager.
package androidx.fragment.app;

public class FragmentManager {

    final android.app.FragmentManager platform;

    FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(platform.beginTransaction());
    }
}
