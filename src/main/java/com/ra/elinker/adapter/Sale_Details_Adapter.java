/*
 * Shows product category names and marks one selected category with a bar image. The selected
 * index is held in postion, which starts at 0 and is changed through setPostion. getView compares
 * each row's position with it, showing the bar on the matching row and hiding it on the others.
 */
package com.ra.elinker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ra.elinker.R;
import com.ra.elinker.vo.SaleCategoryVo.CategoryVo;

import java.util.List;

public class Sale_Details_Adapter extends BaseAdapter {
    Context context;
    View.OnClickListener cliker;
    private Object[] imageLoadObj;
    private LayoutInflater layoutInflater;
    private List<CategoryVo> data;
    private int postion = 0;

    public Sale_Details_Adapter(Context context, View.OnClickListener cliker,
                                List<CategoryVo> data) {
        super();
        this.context = context;
        this.cliker = cliker;
        this.imageLoadObj = ImageLoadUtils.initImageLoad(context);
        this.data = data;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the index. Rows show the new highlight only once the caller calls
     * notifyDataSetChanged or the rows are rebound.
     */
    public void setPostion(int postion) {
        this.postion = postion;
    }

    @Override
    public int getCount() {
        return data.size();
    }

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
        final CategoryVo infoVO = data.get(position);
        if (convertView == null) {
            b = new Blurb();
            convertView = layoutInflater
                    .inflate(R.layout.sale_details_item, null);
            b.name = (TextView) convertView.findViewById(R.id.name);
            b.iv_bar = (ImageView) convertView.findViewById(R.id.iv_bar);
            convertView.setTag(b);
        } else {
            b = (Blurb) convertView.getTag();
        }

        // Both branches run on every bind because a recycled row may still show an earlier
        // highlight. INVISIBLE keeps the bar's space, so rows do not shift when the selection
        // moves.
        if (postion == position) {
            b.iv_bar.setVisibility(View.VISIBLE);
        } else {
            b.iv_bar.setVisibility(View.INVISIBLE);
        }

        b.name.setText(infoVO.getPROD_CATEGORY());
        return convertView;
    }

    class Blurb {
        TextView name;
        ImageView iv_bar;
    }
}
