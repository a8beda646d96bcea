/*
 * Adapter that turns each business into a row built by that business's own view provider. Because
 * the view type equals the position, each position gets its own holder made from the business at
 * that index, and binding passes the business and whether it is the last row.
 */
package com.nd.android.im.remind.ui.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.ui.view.base.BaseAdapter;

public class AlarmBusinessListAdapter extends BaseAdapter<IAlarmBusiness> {

    public AlarmBusinessListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the position (see getItemViewType), so this looks up the business at that
        // index.
        IViewProvider viewProvider = mDataList.get(viewType).getViewProvider();
        if(viewProvider == null){
            return null;
        }
        return new AlarmBaseItemHolder(viewProvider.getAlarmBusinessItemView(mContext));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IAlarmBusiness business = mDataList.get(position);
        AlarmBusinessItemView itemView = ((AlarmBusinessItemView) holder.itemView);
        itemView.setData(business);
        // Only the final row gets the last-item divider, for example position 4 in a list of 5.
        itemView.setDividerStyle(position == mDataList.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a row is never reused for a business at another
        // position.
        return position;
    }
}
