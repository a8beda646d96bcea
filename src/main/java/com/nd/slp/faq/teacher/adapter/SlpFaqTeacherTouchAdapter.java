/*
 * Shows the selected knowledge items as a RecyclerView list that can be reordered by dragging,
 * trimmed by swiping, or trimmed with a delete button on each row. The adapter owns the list and
 * implements OnItemPositionListener. The nested ItemTouchHelper callback turns each drag step into
 * onItemSwap and each swipe into onItemMoved, and both edit the list and notify the view. The
 * delete button first tells the hosting FaqSelectKnowledgeActivity to unselect the item, then
 * removes it from the list by name. The context passed in must be that activity, because the
 * constructor casts it.
 */
package com.nd.slp.faq.teacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.faq.FaqSelectKnowledgeActivity;
import com.nd.slp.faq.R;
import com.nd.slp.faq.knowledge.SimpleKnowledgeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识点排序RecyclerView适配器
 *
 */

public class SlpFaqTeacherTouchAdapter extends RecyclerView.Adapter<SlpFaqTeacherTouchAdapter.MyHolder> implements OnItemPositionListener {
    private List<SimpleKnowledgeData> mDatas = new ArrayList<>();
    private Context mContext;
    private FaqSelectKnowledgeActivity mActivity;

    public SlpFaqTeacherTouchAdapter(List<SimpleKnowledgeData> datas, Context context) {
        // The caller's list object itself is kept, so adds, removals and reorders made here change
        // that same list.
        this.mDatas = datas;
        this.mContext = context;
        // Throws ClassCastException when the context is not a FaqSelectKnowledgeActivity, since
        // the delete button needs the activity to call back.
        this.mActivity = (FaqSelectKnowledgeActivity) mContext;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.slp_faq_touch_item_recycle, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mDatas != null ? mDatas.size() : 0;
    }

    public void addDataAll(List<SimpleKnowledgeData> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(SimpleKnowledgeData data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Matches by name, so the first item whose name equals the given one is removed. If no item
     * matches, nothing is removed, but the list is still refreshed.
     */
    public void removeData(SimpleKnowledgeData data) {
        if (mDatas != null) {
            for (SimpleKnowledgeData item : mDatas) {
                if (item.getName().equals(data.getName())) {
                    mDatas.remove(item);
                    // Leaving the for-each loop right after remove is required, because continuing
                    // to iterate a modified list would throw ConcurrentModificationException.
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.tvName.setText(mDatas.get(position).getName());
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is read at click time rather than the bound
                // position, because drags and removals shift rows without rebinding them.
                // NO_POSITION means the row is no longer laid out.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                SimpleKnowledgeData data = mDatas.get(currentPosition);
                // The activity is updated before the local list, so both drop the same item.
                mActivity.removeSelectedKnowledge(data);
                removeData(data);
            }
        });
    }

    @Override
    public void onItemSwap(int fromPosition, int toPosition) {
        // Moves rather than swaps: the item is taken out and reinserted at the target. For
        // example, with [A,B,C,D], moving from 0 to 2 gives [B,C,D] after the removal and
        // [B,C,A,D] after the insert, which is the order notifyItemMoved animates.
        SimpleKnowledgeData data = mDatas.get(fromPosition);
        mDatas.remove(fromPosition);
        mDatas.add(toPosition, data);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemMoved(int position) {
        // Called on a swipe. Removes the item at that position and animates only that row away.
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Caches the name label and delete button of one row.
     */
    protected class MyHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvDelete;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.slp_faq_tv_item);
            tvDelete = (TextView) itemView.findViewById(R.id.slp_faq_tv_item_delete);
        }
    }

    /**
     * Connects ItemTouchHelper gestures to an OnItemPositionListener, highlights the row being
     * dragged or swiped, and vibrates when a gesture starts.
     */
    public static class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {
        /**
         * Adapter接口
         */
        private OnItemPositionListener mItemPositionListener;
        private Context mContext;

        /**
         * The context is only used to get the vibrator service.
         */
        public MyItemTouchHelperCallback(OnItemPositionListener listener, Context context) {
            mItemPositionListener = listener;
            mContext = context;
        }

        /**
         * 设置滑动类型，通过makeFlag将方向标志组合
         *
         * @param recyclerView RecyclerView
         * @param viewHolder   RecyclerView.ViewHolder
         * @return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags;
            int swipeFlags;
            // 如果是GridView支持上下左右拖动
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = 0;
            } else {
                //否则只能上下拖动，左右侧滑
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            // makeMovementFlags packs the drag and swipe directions into the single int that
            // ItemTouchHelper expects.
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        /**
         * 拖动item时回调
         *
         * @param recyclerView RecyclerView
         * @param srcHolder    RecyclerView.ViewHolder
         * @param targetHolder RecyclerView.ViewHolder
         * @return true
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            //得到当拖拽的viewHolder的Position
            int fromPosition = srcHolder.getLayoutPosition();
            //拿到当前拖拽到的item的Position
            int toPosition = targetHolder.getLayoutPosition();
            // The data is moved on every step of the drag, and returning true tells
            // ItemTouchHelper the move was applied, so later steps use the new layout positions.
            mItemPositionListener.onItemSwap(fromPosition, toPosition);
            return true;
        }

        /**
         * 拖动item时设置灰色背景并振动
         *
         * @param actionState 拖动状态
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);

            // Any non-idle state, drag or swipe, triggers a gray highlight and a 50 ms vibration.
            // ItemTouchHelper reports the idle state with a null holder, so this check also keeps
            // that null from being touched.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                ((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
            }
        }

        /**
         * 当拖动结束恢复原样式
         *
         * @param recyclerView RecyclerView
         * @param viewHolder   RecyclerView.ViewHolder
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // 0 is fully transparent, which clears the gray set when the gesture started.
            viewHolder.itemView.setBackgroundColor(0);
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // A long press on any row starts a drag.
            return true;
        }

        /**
         * 侧滑回调接口
         *
         * @param viewHolder RecyclerView.ViewHolder
         * @param direction  方向
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The direction is ignored, so a swipe to either side removes the row.
            mItemPositionListener.onItemMoved(viewHolder.getLayoutPosition());
        }
    }

}
