/*
 * Drives a reorderable RecyclerView list of HujiaoBen.DataBean entries. Each row shows the name
 * with its user type, a masked mobile number, and up and down buttons. Button clicks and interface
 * callbacks both reach onItemMove, which swaps two entries in the shared list and notifies the
 * view. onItemDissmiss removes an entry. The isClick flag makes onItemMove rebind both rows at
 * once for button moves; other moves are fully refreshed when clearView runs. The first three rows
 * are drawn black and the rest gray.
 */
package com.ra.elinker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ra.elinker.R;
import com.ra.elinker.interfaces.ItemTouchHelperAdapter;
import com.ra.elinker.vo.HujiaoBen;

import java.util.Collections;
import java.util.List;

public class HujiaoAdapter extends RecyclerView.Adapter<HujiaoAdapter.ViewHolder>  implements ItemTouchHelperAdapter {

    /**
     * Shared by reference with the caller, so moves and removals change this list in place.
     */
    private List<HujiaoBen.DataBean> mData;
    private Context mContext;
    public HujiaoAdapter(Context context, List<HujiaoBen.DataBean> listdata){
        mContext = context;
        mData = listdata;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(mContext,R.layout.hujiao_item,null);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        HujiaoBen.DataBean ben = mData.get(position);
        if(ben != null){
            // The name is shown as realname(userType). A null entry leaves the recycled row's
            // earlier text in place.
            String name = ben.getRealname()+"("+ben.getUserType()+")";
            String phone = ben.getMobile();
            // Masks digits 3–6 of the mobile number, e.g. 13812345678 becomes 138****5678; numbers
            // shorter than 7 characters are shown as they are.
            if(phone != null && phone.length() >= 7){
                phone = phone.substring(0,3)+"****"+phone.substring(7,phone.length());
            }
            holder.tvName.setText(name);
            holder.tvPhone.setText(phone);
        }
        // The top row has no up button because there is no row above it to swap with.
        if(position == 0){
            holder.imgUP.setVisibility(View.GONE);
        }else{
            holder.imgUP.setVisibility(View.VISIBLE);
        }
        holder.imgUP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClick = true;
                // getLayoutPosition gives the row's current index, which can differ from the bound
                // position after earlier moves.
                int pos = holder.getLayoutPosition();
                onItemMove(pos,pos-1);

            }
        });

        holder.imgDOWN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last row cannot move down. For example, with 5 entries only positions 0 to 3
                // act on a down click.
                if(position < mData.size()-1){
                    isClick = true;
                    int pos = holder.getLayoutPosition();
                    onItemMove(pos,pos+1);
                }

            }
        });

        // Positions 0 to 2 are black and positions from 3 on are gray. An entry moved across index
        // 3 changes color once its row is rebound.
        if(position >= 3){
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.gray_text));
            holder.tvPhone.setTextColor(mContext.getResources().getColor(R.color.gray_text));
        }else{
            holder.tvName.setTextColor(Color.BLACK);
            holder.tvPhone.setTextColor(Color.BLACK);
        }

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0:mData.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        Log.d("TAg","位置="+fromPosition);
        // Collections.swap exchanges the two entries, which suits moves between neighbours.
        // notifyItemMoved animates the row without rebinding it.
        Collections.swap(mData,fromPosition,toPosition);
        notifyItemMoved(fromPosition,toPosition);
        // Button moves also rebind both rows so the up button visibility and the position-based
        // colors match the new indexes. Clearing the flag makes later calls skip this step.
        if(isClick){
            isClick = false;
            notifyItemChanged(fromPosition);
            notifyItemChanged(toPosition);
        }
    }

    @Override
    public void onItemDissmiss(int position) {

        // Removal shifts every later entry down by one, and notifyItemRemoved tells the
        // RecyclerView about that single slot.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout item;
        TextView tvName,tvPhone;
        ImageView imgUP,imgDOWN;
        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.hujiao_item);
            tvName = itemView.findViewById(R.id.hujiao_item_name);
            tvPhone = itemView.findViewById(R.id.hujiao_item_phone);
            imgUP = itemView.findViewById(R.id.hujiao_item_up);
            imgDOWN = itemView.findViewById(R.id.hujiao_item_down);
        }
    }

    /**
     * Set true only by the up and down buttons, just before onItemMove reads and clears it.
     */
    private boolean isClick = false;

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle action state, such as a drag or swipe starting, highlights the row in light
        // gray.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            Log.d("TAg","设置颜色");
            ViewHolder myViewHolder = (ViewHolder) viewHolder;
            myViewHolder.item.setBackgroundColor(Color.LTGRAY);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        ViewHolder myViewHolder = (ViewHolder) viewHolder;
        Log.d("TAg","清除颜色");
        myViewHolder.item.setBackgroundColor(Color.WHITE);
        // Rebinding every row after the interaction ends restores up button visibility and colors
        // for all indexes the move changed.
        notifyDataSetChanged();

    }

}
