/*
 * Lists a shop's products, each row with name, stock, image and a quantity stepper. getView reads
 * each product's stored count from the cart DAO by RID and uses it to decide whether the minus
 * button and count appear. The plus and minus buttons share a MyOnClickListener that changes the
 * shown count, checks stock on increase, and reports the position, new count and action to
 * onSaleDetailsAdapterListener. That listener is called without a null check, so it must be set
 * through setOnCheckedChanged before any click.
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
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.DetailsListVo;

import java.util.List;

public class Sale_Details_Adapter2 extends BaseAdapter {
    Context context;
    View.OnClickListener cliker;
    private Object[] imageLoadObj;
    private LayoutInflater layoutInflater;
    private ShopsCartDao shopsCartDao;
    List<DetailsListVo> list;
    private int postion = 0;

    public Sale_Details_Adapter2(Context context, View.OnClickListener cliker,
                                 List<DetailsListVo> list) {
        super();
        this.context = context;
        this.cliker = cliker;
        this.imageLoadObj = ImageLoadUtils.initImageLoad(context);
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
        shopsCartDao = new ShopsCartDao(context);
    }

    /**
     * Swaps in a new product list and redraws at once, unlike setPostion, which only stores the
     * index.
     */
    public void setList(List<DetailsListVo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setPostion(int postion) {
        this.postion = postion;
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
        final DetailsListVo infoVO = list.get(position);
        if (convertView == null) {
            b = new Blurb();
            convertView = layoutInflater.inflate(R.layout.sale_details_item2,
                    null);
            b.add_minus = (ImageView) convertView.findViewById(R.id.add_minus);
            b.add_car = (ImageView) convertView.findViewById(R.id.add_car);
            b.sale_item_imageView01 = (ImageView) convertView
                    .findViewById(R.id.sale_item_imageView01);
            b.sale_item_textView01 = (TextView) convertView
                    .findViewById(R.id.sale_item_textView01);
            b.sale_item_textView02 = (TextView) convertView
                    .findViewById(R.id.sale_item_textView02);
            b.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(b);
        } else {
            b = (Blurb) convertView.getTag();
        }
        // Listeners are rebuilt on every bind so that a recycled row's buttons act on the current
        // position, holder and product.
        b.add_car.setOnClickListener(new MyOnClickListener(position, b,
                infoVO));
        b.add_minus.setOnClickListener(new MyOnClickListener(position, b,
                infoVO));
        b.sale_item_textView01.setText(infoVO.getPRODNAME());

        b.sale_item_textView02.setText("库存 " + infoVO.getSTOCK());

        ImageLoadUtils.loadImage(imageLoadObj, "http://www.shop.example:8080/images/"
                + infoVO.getGOODSIMAGE(), b.sale_item_imageView01);

        // The shown count comes from the DAO on each bind, not from earlier clicks. A clicked
        // count therefore survives scrolling only if getChoiceData's handler stores it where
        // queryByGidAll reads. At zero the text is still reset to 0, so the parse in onClick
        // always finds a number.
        int num = shopsCartDao.queryByGidAll(infoVO.getRID());
        if (num == 0) {
            b.add_minus.setVisibility(View.INVISIBLE);
            b.tv_num.setVisibility(View.INVISIBLE);
            b.tv_num.setText("0");
        } else {
            b.add_minus.setVisibility(View.VISIBLE);
            b.tv_num.setVisibility(View.VISIBLE);
            b.tv_num.setText(num + "");
        }

        return convertView;
    }

    class Blurb {
        TextView sale_item_textView01, sale_item_textView02, sale_item_textView03,
                tv_num;
        ImageView sale_item_imageView01, add_minus, add_car;
    }

    class MyOnClickListener implements View.OnClickListener {

        private Blurb blurb;
        private DetailsListVo infoVO;
        private int position;

        public MyOnClickListener(int position, Blurb blurb,
                                 DetailsListVo infoVO) {
            this.position = position;
            this.blurb = blurb;
            this.infoVO = infoVO;
        }

        @Override
        public void onClick(View v) {
            // The count is parsed from the TextView, which getView and both click branches always
            // fill with a number.
            int num = Integer.parseInt(blurb.tv_num.getText().toString());

            switch (v.getId()) {
                // Example: a press at count 1 gives 0, hides the stepper and reports (position, 0,
                // 0).
                case R.id.add_minus://减一
                    num -= 1;
                    blurb.tv_num.setText(num + "");
                    if (num == 0) {
                        blurb.add_minus.setVisibility(View.INVISIBLE);
                        blurb.tv_num.setVisibility(View.INVISIBLE);
                    }
                    listener.getChoiceData(position, num, 0);
                    break;
                // Stock is checked before anything changes. With STOCK 3 and count 3, num becomes
                // 4, the not-enough-stock toast shows and the method returns, leaving the text
                // unchanged and the listener uncalled.
                case R.id.add_car://加一
                    int stock = infoVO.getSTOCK();
                    num += 1;
                    if (num > stock) {
                        ToastUtil.showMessage(context, "库存不够");
                        return;
                    }
                    blurb.add_minus.setVisibility(View.VISIBLE);
                    blurb.tv_num.setVisibility(View.VISIBLE);
                    blurb.tv_num.setText(num + "");
                    listener.getChoiceData(position, num, 1);
                    break;
                default:
                    break;
            }
        }
    }

    private onSaleDetailsAdapterListener listener;

    public void setOnCheckedChanged(onSaleDetailsAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * action is 0 for a decrease and 1 for an increase, and num is the count after the change.
     */
    public interface onSaleDetailsAdapterListener {
        void getChoiceData(int positon, int num, int action);
    }
}
