/*
 * Lists cart entries for order confirmation, one row per ShopsCart with its name, quantity and
 * price. getView inflates a row only when no recycled view is offered, keeps the three TextViews
 * in a Blurb stored as the view tag, and rewrites their text for each position.
 */
package com.ra.elinker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ra.elinker.R;
import com.ra.elinker.base.db.entity.ShopsCart;

import java.util.List;

public class SaleDetailsConfimOrderAdapter extends BaseAdapter {

    Context context;
    View.OnClickListener cliker;
    private LayoutInflater layoutInflater;
    private List<ShopsCart> list;

    public SaleDetailsConfimOrderAdapter(Context context,
                                         View.OnClickListener cliker, List<ShopsCart> list) {
        super();
        this.context = context;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
        this.cliker = cliker;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the position index itself rather than the ShopsCart, so callers that need the entry
     * read it from the list.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Blurb b;

        if (convertView == null) {
            b = new Blurb();
            convertView = layoutInflater.inflate(
                    R.layout.sale_details_confirm_order_item, null);

            b.name = (TextView) convertView.findViewById(R.id.name);
            b.num = (TextView) convertView.findViewById(R.id.num);
            b.price = (TextView) convertView.findViewById(R.id.price);

            convertView.setTag(b);
        } else {
            b = (Blurb) convertView.getTag();
        }

        ShopsCart vo = list.get(position);

        b.name.setText(vo.getName());
        // Both values are plain string concatenations, so an entry with num 2 and price 9.9
        // renders as x2 and ￥9.9.
        b.num.setText("x" + vo.getNum());
        b.price.setText("￥" + vo.getPrice());
        return convertView;
    }

    class Blurb {
        TextView name, num, price;
    }
}
