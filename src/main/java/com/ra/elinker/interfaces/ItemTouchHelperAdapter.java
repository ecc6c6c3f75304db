/*
 * Declares the callbacks an adapter implements so a RecyclerView touch helper can report item
 * moves, swipe dismissals, selection-state changes and the end of an interaction.
 */
package com.ra.elinker.interfaces;

import android.support.v7.widget.RecyclerView;

public interface ItemTouchHelperAdapter {
	//アイテムが移動されたとき
    void onItemMove(int fromPosition, int toPosition);
	//アイテムがスワイプで削除されたとき
    void onItemDissmiss(int position);
	//すべてのアクションを完了した後
    void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
	//選択状態が変わったとき
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
