// Stand-in for the support library's ViewPager: the served support-v4 r7 lacks
// addOnPageChangeListener, which the app calls. It shows one page of its PagerAdapter at a time
// (made after the adapter is set or changes, with one neighbour on each side), a horizontal fling turns the page, and
// the listeners hear of each page selected.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ViewPager extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private PagerAdapter adapter;
    /** The pages made, by position: the current one and its neighbours within the offscreen limit. */
    private final Map<Integer, Object> pages = new HashMap<Integer, Object>();
    private int offscreenLimit = 1;
    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
    private OnPageChangeListener listener;
    private int current;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            schedulePopulate();
        }
    };
    private boolean populatePending;
    private boolean dataChanged;
    private final GestureDetector flings;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        flings = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) {
                    return false;
                }
                setCurrentItem(current + (vx < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            clear();
        }
        dataChanged = false;
        adapter = newAdapter;
        current = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            schedulePopulate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener l) {
        listener = l;
    }

    public void addOnPageChangeListener(OnPageChangeListener l) {
        listeners.add(l);
    }

    public void removeOnPageChangeListener(OnPageChangeListener l) {
        listeners.remove(l);
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        schedulePopulate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItem(item);
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != current;
        current = item;
        schedulePopulate();
        show();
        if (changed) {
            List<OnPageChangeListener> all = new ArrayList<OnPageChangeListener>(listeners);
            if (listener != null) {
                all.add(0, listener);
            }
            for (OnPageChangeListener l : all) {
                l.onPageScrolled(current, 0, 0);
                l.onPageSelected(current);
                l.onPageScrollStateChanged(SCROLL_STATE_IDLE);
            }
        }
    }

    /**
     * Pages are made on the next turn of the main loop, as the real pager makes them on layout: a
     * fragment adapter cannot run its transactions while the fragment manager runs one.
     */
    private void schedulePopulate() {
        if (populatePending) {
            return;
        }
        populatePending = true;
        post(new Runnable() {
            @Override
            public void run() {
                populatePending = false;
                if (adapter != null) {
                    populate();
                }
            }
        });
    }

    private void clear() {
        adapter.startUpdate(this);
        for (Map.Entry<Integer, Object> page : pages.entrySet()) {
            adapter.destroyItem(this, page.getKey(), page.getValue());
        }
        adapter.finishUpdate(this);
        pages.clear();
    }

    /** Makes the pages around the current one and drops the others (all of them after a change). */
    private void populate() {
        if (dataChanged) {
            dataChanged = false;
            clear();
        }
        current = Math.max(0, Math.min(current, adapter.getCount() - 1));
        adapter.startUpdate(this);
        for (Iterator<Map.Entry<Integer, Object>> it = pages.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Object> page = it.next();
            if (Math.abs(page.getKey() - current) > offscreenLimit || page.getKey() >= adapter.getCount()) {
                adapter.destroyItem(this, page.getKey(), page.getValue());
                it.remove();
            }
        }
        for (int i = Math.max(0, current - offscreenLimit); i <= Math.min(adapter.getCount() - 1, current + offscreenLimit); i++) {
            if (!pages.containsKey(i)) {
                pages.put(i, adapter.instantiateItem(this, i));
            }
        }
        if (pages.containsKey(current)) {
            adapter.setPrimaryItem(this, current, pages.get(current));
        }
        adapter.finishUpdate(this);
        show();
    }

    /** Shows the current page's view, hides the others (also those a fragment adds later). */
    private void show() {
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            boolean isCurrent = pages.containsKey(current) && adapter.isViewFromObject(child, pages.get(current));
            child.setVisibility(isCurrent ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (adapter != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return flings.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return flings.onTouchEvent(ev) || super.onTouchEvent(ev);
    }
}
