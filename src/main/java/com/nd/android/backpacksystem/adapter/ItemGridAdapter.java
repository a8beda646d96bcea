/*
 * Supplies a three-column grid of backpack items, padding the last row with blank cells so every
 * row is full, or showing one bare placeholder view when there are no items. Each cell gets a pair
 * of background drawables chosen by its column, and the edge drawables are mirrored for
 * right-to-left languages. getCount sets the emptyState flag that getItem and getView then read,
 * so the grid must ask for the count before it requests views. The expired flag only switches the
 * date pattern handed to each cell.
 */
package com.nd.android.backpacksystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.nd.android.backpacksystem.R;
import com.nd.android.backpacksystem.helper.CommUtil;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.view.MybagGridItemView;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ItemGridAdapter extends BaseAdapter{

    private Context context;
    private List<Item> items;
    /**
     * Six drawable ids stored as three pairs, one pair per column: entries 2c and 2c+1 belong to
     * column c. Left to right, column 0 gets left and center, column 1 center and center, and
     * column 2 center and right; the RTL branch reverses the list.
     */
    private ArrayList<Integer> cellBackgrounds = new ArrayList<Integer>();
    private boolean expired = false;
    /**
     * Written on every getCount call and read by getItem and getView.
     */
    private boolean emptyState;
    public ItemGridAdapter(Context context) {
        this.context = context;

        if (CommUtil.isRtlLanguage(context)){
            cellBackgrounds.add(R.drawable.bp_bg_gridview_item_right);
            cellBackgrounds.add(R.drawable.bp_bg_gridview_item_center);
            cellBackgrounds.add(R.drawable.bp_bg_gridview_item_center);
            cellBackgrounds.add(R.drawable.bp_bg_gridview_item_center);
            cellBackgrounds.add(R.drawable.bp_bg_gridview_item_center);
            cellBackgrounds.add(R.drawable.bp_bg_gridview_item_left);
        }
        else{
            cellBackgrounds.add(R.drawable.bp_bg_gridview_item_left);
            cellBackgrounds.add(R.drawable.bp_bg_gridview_item_center);
            cellBackgrounds.add(R.drawable.bp_bg_gridview_item_center);
            cellBackgrounds.add(R.drawable.bp_bg_gridview_item_center);
            cellBackgrounds.add(R.drawable.bp_bg_gridview_item_center);
            cellBackgrounds.add(R.drawable.bp_bg_gridview_item_right);
        }
    }

    @Override
    public int getCount() {
        // A null or empty list still yields one position, the placeholder.
        if (items == null || items.isEmpty()){
            emptyState = true;
            return 1;
        }
        else{
            emptyState = false;
            int itemCount = items.size();
            int columnCount = 3;
            // Rounds up to a multiple of three, e.g. 7 items gives (7 + 2) / 3 = 3 rows, so 9
            // positions, the last two blank.
            return ((itemCount + columnCount - 1) / columnCount) * columnCount;
        }

    }

    @Override
    public Object getItem(int position) {
        if (emptyState && (items == null || items.size() <= 0)){
            // Placeholder object for the single empty-state position.
            return "nullData";
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * 返回list的真实的数量
     */
    public int getRealCount(){
        // Unlike getCount, this excludes padding cells and the placeholder.
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Logger.d("MyGiftAdatper" , "MyGiftAdatper.getView:"+position);
        View result = convertView;

        StringBuffer sb = new StringBuffer();

        // The empty state returns a fresh LinearLayout with an empty description instead of an
        // item cell.
        if (emptyState ){
            View emptyView = new LinearLayout(context);
            emptyView.setContentDescription(sb);
            return emptyView;

        }

        MybagGridItemView itemView ;

        // Only a recycled MybagGridItemView is reused, since the empty-state view is a plain
        // LinearLayout.
        if (result != null && result instanceof MybagGridItemView){

            itemView = (MybagGridItemView)result;
        }
        else{

            itemView = new MybagGridItemView(context);
        }

        // Positions at or past the real item count are the padding cells added by getCount.
        if (position < items.size()){

            Item aitem = items.get(position);

            // Column index, e.g. position 5 gives column 2 and the backgrounds at indexes 4 and 5.
            int localPosition = position%3;


            // Expired lists pass a date-only pattern; the others pass month, day and time.
            if(expired){  //到期时间
                itemView.setData(cellBackgrounds.get(localPosition * 2), cellBackgrounds.get(localPosition * 2 + 1), aitem, "yyyy/MM/dd", sb);
            } else {
                itemView.setData(cellBackgrounds.get(localPosition * 2), cellBackgrounds.get(localPosition * 2 + 1), aitem, "MM/dd HH:mm", sb);
            }
        }
        else{

            int localPosition = position%3;
            itemView.emptyItem(cellBackgrounds.get(localPosition * 2), cellBackgrounds.get(localPosition * 2 + 1));
        }

        // Whatever setData wrote into sb becomes the cell's content description; padding cells
        // keep it empty.
        itemView.setContentDescription(sb);
        return  itemView;
    }

    public void setData(List<Item> dataList) {
        // The first call keeps the caller's list itself. Later calls with a different list clear
        // and refill that same list, so the first list passed gets changed by later setData calls.
        if(items == null){
            items = dataList;
        }else if(items != dataList){
            items.clear();
            items.addAll(dataList);
        }

    }

    public void setIsExpired(boolean isExpired){
        // Only affects views bound afterwards; the caller must refresh the grid itself.
        expired = isExpired;
    }
}
