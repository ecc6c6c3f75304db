package com.ra.elinker.view;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The suggestions shown under a labelled input box while typing, filtered by what is typed.
 */
public class SearchPupItenAdapter<T> extends ArrayAdapter<T> {
    public SearchPupItenAdapter(Context context, List<T> items) {
        super(context, android.R.layout.simple_dropdown_item_1line, items);
    }
}
