/*
 * Lists shops with name, remark and image, plus a badge showing the number the cart DAO returns
 * for the shop's RID. getView uses the Blurb holder pattern. On every bind it queries the DAO for
 * the badge and loads the image from a fixed base address followed by SHOPIMAGE through
 * ImageLoadUtils.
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
import com.ra.elinker.base.db.dao.ShopsCartDao;
import com.ra.elinker.vo.SaleListVo.SaleVo;

import java.util.List;

public class Sale_List_Adapter extends BaseAdapter {
    Context context;
    View.OnClickListener cliker;
    private Object[] imageLoadObj;
    private List<SaleVo> list;
    private ShopsCartDao shopsCartDao;

    public Sale_List_Adapter(Context context, View.OnClickListener cliker,
                             List<SaleVo> list) {
        super();
        this.context = context;
        this.cliker = cliker;
        // Built once per adapter and passed to every loadImage call in getView.
        this.imageLoadObj = ImageLoadUtils.initImageLoad(context);
        this.list = list;
        shopsCartDao = new ShopsCartDao(context);
    }

    @Override
    public int getCount() {
        return list.size();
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
        final SaleVo infoVO = list.get(position);
        if (convertView == null) {
            b = new Blurb();
            convertView = LayoutInflater.from(context).inflate(R.layout.sale_item, null);
            b.sale_item_textView01 = (TextView) convertView.findViewById(R.id.sale_item_textView01);
            b.sale_item_imageView01 = (ImageView) convertView.findViewById(R.id.sale_item_imageView01);
            b.sale_item_textView02 = (TextView) convertView.findViewById(R.id.sale_item_textView02);
            b.num = (TextView) convertView.findViewById(R.id.num);
            convertView.setTag(b);
        } else {
            b = (Blurb) convertView.getTag();
        }

        // Queried on every bind, so the badge reflects the stored cart state at the moment the row
        // is drawn.
        int numNO = shopsCartDao.queryBySidAll(infoVO.getRID());
        // A count of zero or less hides the badge with GONE, which also frees its space. A
        // positive count such as 3 sets the text to 3 and makes the badge visible again, because a
        // recycled row may have it hidden.
        if (numNO > 0) {
            b.num.setText(numNO + "");
            b.num.setVisibility(View.VISIBLE);
        } else {
            b.num.setVisibility(View.GONE);
        }
        b.sale_item_textView01.setText(infoVO.getSHOPNAME());
        b.sale_item_textView02.setText(infoVO.getREMARK());
        ImageLoadUtils.loadImage(imageLoadObj, "http://www.shop.example:8080/images/" + infoVO.getSHOPIMAGE(), b.sale_item_imageView01);

        return convertView;
    }

    class Blurb {
        TextView sale_item_textView01, sale_item_textView02, num;
        ImageView sale_item_imageView01;
    }
}
