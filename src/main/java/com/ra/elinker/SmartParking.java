package com.ra.elinker;

import android.view.View;

/**
 * The parking screens' shared item-click callback for their grids.
 */
public class SmartParking {
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
