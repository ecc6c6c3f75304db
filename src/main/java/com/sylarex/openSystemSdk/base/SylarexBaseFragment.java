/*
 * Fragment base that builds its root view once and reuses it across view recreations, and offers
 * local broadcast hooks and a helper to replace the fragment in the host's container. onCreateView
 * calls initView and then initFindViewById on the first pass only; later passes return the cached
 * rootView, which onDestroyView detaches from its old parent so it can be added again. Receivers
 * registered through setBroadcastRegister feed onMyReceive and are unregistered in onDestroy.
 */
package com.sylarex.openSystemSdk.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sylarex.openSystemSdk.R;

/**
 * Fragment封装，可选择性重写方法
 */
public abstract class SylarexBaseFragment extends Fragment implements View.OnClickListener {

    //此view为根视图
    public View rootView;
    //上下文
    public AppCompatActivity mActivity;
    private BroadcastReceiver mBroadcastReceiver;
    private LocalBroadcastManager localBroadcastManager;

    // 子类的初始化代码可直接在此方法中编写
    protected abstract void initFindViewById(View view);

    public abstract View initView(LayoutInflater inflater);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView outlives onDestroyView, so when the fragment comes back from the back stack the
        // same view and its state are reused instead of inflating again; mActivity is also
        // assigned only on this first pass.
        if (rootView == null) {
            mActivity = (AppCompatActivity) getActivity();
            rootView = initView(inflater);
            initFindViewById(rootView);
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    public void setBroadcastRegister(IntentFilter filter) {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onMyReceive(intent);
            }
        };
        // Uses getActivity(), so this has to be called while the fragment is attached.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        localBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
    }

    public void onMyReceive(Intent intent) {
    }

    public void sendBroadcast(Intent intent) {
        // Relies on mActivity, which is set during the first onCreateView.
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(mActivity);
        }

        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        if (mBroadcastReceiver != null) {
            Log.e("BaseFragment", "unregisterReceiver");
            localBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (rootView != null) {
            // A view may have only one parent, so detaching it here lets the cached rootView be
            // added to a new container on the next onCreateView.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        super.onDestroyView();
    }

    /**
     * The host activity needs a view with id fragment_container; the replaced fragment goes onto
     * the back stack, so Back restores it.
     */
    public void switchFragment(Fragment targetFragment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();

        // commitAllowingStateLoss lets the switch run even after the activity has saved its state,
        // at the cost that the change may be lost if that state is restored.
        FragmentTransaction transaction = fm.beginTransaction();

        //左右切换效果
        transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_left_in, R.anim.push_left_out);
        //用replace替换当前fragment并加入回退栈
        transaction.replace(R.id.fragment_container, targetFragment).addToBackStack(null).commitAllowingStateLoss();
    }
}
