// Stand-in for androidx.fragment's Fragment (not served here): its life cycle is driven by a
// platform fragment that hosts it, since the platform's getActivity cannot be overridden.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    final Host host = new Host();

    public Fragment() {
        host.fragment = this;
    }

    public FragmentActivity getActivity() {
        return (FragmentActivity) host.getActivity();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    /** The platform fragment that the platform's fragment manager places and calls. */
    public static class Host extends android.app.Fragment {

        private Fragment fragment;

        public Host() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            fragment.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return fragment.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onDestroyView() {
            fragment.onDestroyView();
            super.onDestroyView();
        }

        @Override
        public void onDestroy() {
            fragment.onDestroy();
            super.onDestroy();
        }
    }
}
