// Stand-in for the support library's ViewPager: the served support-v4 r7 lacks
// addOnPageChangeListener, which the app calls. It shows one page of its PagerAdapter at a time
// (all pages are made when the adapter is set or changes), a horizontal fling turns the page, and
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
import java.util.List;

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
    private final List<Object> pages = new ArrayList<Object>();
    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
    private OnPageChangeListener listener;
    private int current;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };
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
        adapter = newAdapter;
        current = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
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

    private void clear() {
        adapter.startUpdate(this);
        for (int i = 0; i < pages.size(); i++) {
            adapter.destroyItem(this, i, pages.get(i));
        }
        adapter.finishUpdate(this);
        pages.clear();
    }

    private void populate() {
        clear();
        adapter.startUpdate(this);
        for (int i = 0; i < adapter.getCount(); i++) {
            pages.add(adapter.instantiateItem(this, i));
        }
        current = Math.max(0, Math.min(current, adapter.getCount() - 1));
        if (!pages.isEmpty()) {
            adapter.setPrimaryItem(this, current, pages.get(current));
        }
        adapter.finishUpdate(this);
        show();
    }

    /** Shows the current page's view, hides the others (also those a fragment adds later). */
    private void show() {
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            boolean isCurrent = current < pages.size() && adapter.isViewFromObject(child, pages.get(current));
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
