/*
 * Broadcasts family-list changes to registered listeners through the EventBus. Any caller posts a
 * FamilyChangedEvent through noticeFamilyChanged. The singleton registers itself on the bus when
 * first created and receives that event on the main thread. It loads the user's families from
 * FamilyDao once and hands the same list to each listener. release clears the listeners and
 * unregisters from the bus.
 */
package com.zenlavex.homemate.model.family;

import android.text.TextUtils;

import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.dao.FamilyDao;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.apache.mina.util.ConcurrentHashSet;

public class CheckFamilyChange {

    private static CheckFamilyChange sCheckFamilyChange;
    /**
     * A set, so a listener registered twice is kept once. The mina ConcurrentHashSet allows adds
     * and removes while the main thread iterates it.
     */
    private ConcurrentHashSet<OnFamilyChangedListener> mOnFamilyChangedListeners;

    private CheckFamilyChange() {
        mOnFamilyChangedListeners = new ConcurrentHashSet<>();
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final CheckFamilyChange getInstance() {
        if (sCheckFamilyChange == null) {
            sCheckFamilyChange = new CheckFamilyChange();
        }
        return sCheckFamilyChange;
    }

    /**
     * A null or empty user ID is dropped, so no event is posted and no listener is called.
     */
    public static void noticeFamilyChanged(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            EventBus.getDefault().post(new FamilyChangedEvent(userId));
        }
    }

    public void onEventMainThread(FamilyChangedEvent familyChangedEvent) {
        String userId = familyChangedEvent.getUserId();
        MyLogger.kLog().d("userId:" + userId + ",mOnFamilyChangedListeners:" + mOnFamilyChangedListeners);
        // With no listeners, the database query is skipped entirely.
        if (CollectionUtils.isNotEmpty(mOnFamilyChangedListeners)) {
            List<Family> families = FamilyDao.getInstance().getFamilies(userId);
            for (OnFamilyChangedListener listener : mOnFamilyChangedListeners) {
                listener.onFamilyChanged(families);
            }
        }
    }

    public void registerListener(OnFamilyChangedListener onFamilyChangedListener) {
        if (onFamilyChangedListener != null) {
            mOnFamilyChangedListeners.add(onFamilyChangedListener);
        }
    }

    public void release() {
        mOnFamilyChangedListeners.clear();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterListener(OnFamilyChangedListener onFamilyChangedListener) {
        if (onFamilyChangedListener != null) {
            mOnFamilyChangedListeners.remove(onFamilyChangedListener);
        }
    }

    public interface OnFamilyChangedListener {

        void onFamilyChanged(List<Family> families);
    }
}
