package com.ra.elinker.popuwindow;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ra.elinker.AddressEditActivity;
import com.ra.elinker.R;
import com.ra.elinker.view.city.OnWheelChangedListener;
import com.ra.elinker.view.city.WheelView;
import com.ra.elinker.view.city.adapters.WheelViewAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Picks province, city and district for a delivery address from the regions in res/raw/city_community.json;
 * the confirm button hands them to the address screen.
 */
public class CitySelectWindow extends PopupWindow implements OnWheelChangedListener {
    private final AddressEditActivity activity;
    private JSONObject regions;
    private final WheelView province, city, district;

    public CitySelectWindow(AddressEditActivity activity, View anchor) {
        super(activity);
        this.activity = activity;
        try {
            InputStream in = activity.getResources().openRawResource(R.raw.city_community);
            byte[] data = new byte[in.available()];
            in.read(data);
            in.close();
            regions = new JSONObject(new String(data, "UTF-8"));
        } catch (Exception e) {
            regions = new JSONObject();
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        Button confirm = new Button(activity);
        confirm.setId(R.id.city_confirm);
        confirm.setText("确定");
        root.addView(confirm);
        LinearLayout wheels = new LinearLayout(activity);
        province = wheel(activity, wheels);
        city = wheel(activity, wheels);
        district = wheel(activity, wheels);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(wheels);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        province.setViewAdapter(new Items(activity, names(regions)));
        updateCities();
        province.addChangingListener(this);
        city.addChangingListener(this);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CitySelectWindow.this.activity.refreshCity(current(province), current(city), current(district));
                dismiss();
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private static WheelView wheel(Context context, LinearLayout parent) {
        WheelView w = new WheelView(context);
        parent.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return w;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == province) {
            updateCities();
        } else {
            updateDistricts();
        }
    }

    private void updateCities() {
        city.setViewAdapter(new Items(activity, names(regions.optJSONObject(current(province)))));
        updateDistricts();
    }

    private void updateDistricts() {
        JSONObject cities = regions.optJSONObject(current(province));
        JSONArray list = cities == null ? null : cities.optJSONArray(current(city));
        List<String> names = new ArrayList<String>();
        for (int i = 0; list != null && i < list.length(); i++) {
            names.add(list.optString(i));
        }
        district.setViewAdapter(new Items(activity, names));
    }

    private static List<String> names(JSONObject object) {
        List<String> names = new ArrayList<String>();
        if (object != null) {
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                names.add(it.next());
            }
        }
        return names;
    }

    private static String current(WheelView wheel) {
        Items items = (Items) wheel.getViewAdapter();
        return items.names.isEmpty() ? "" : items.names.get(wheel.getCurrentItem());
    }

    /** The names of one wheel. */
    private static class Items implements WheelViewAdapter {
        private final Context context;
        final List<String> names;

        Items(Context context, List<String> names) {
            this.context = context;
            this.names = names;
        }

        @Override
        public int getItemsCount() {
            return names.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView text = new TextView(context);
            text.setText(names.get(index));
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 16, 0, 16);
            return text;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            return new TextView(context);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }
    }
}
