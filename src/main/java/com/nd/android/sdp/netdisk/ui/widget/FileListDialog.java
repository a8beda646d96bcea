/*
 * Shows a titled list of choices and reports the string resource id of the row that was tapped.
 * The constructor copies the ids, and onCreate sets up a vertical RecyclerView. Its adapter puts
 * the title at position 0 and one row per id after it. Each bind records which id the row view now
 * shows, keyed by that view's hash code. The single shared click listener looks the id up there,
 * calls ClickCallback.onClick and dismisses the dialog.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.netdisk.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 带标题的选项列表对话框
 * */
public class FileListDialog extends Dialog {

    protected RecyclerView mRecyclerView;
    protected ContentAdapter mAdapter;
    protected int[] mIds;
    protected ClickCallback mClickCallback;
    protected String mTitle;

    public FileListDialog(Context context, int[] resIds, String title, ClickCallback callback) {
        super(context, R.style.NetDiskCustomDialog);
        // The array is copied, so later changes by the caller do not alter the rows.
        mIds = Arrays.copyOf(resIds, resIds.length);
        mClickCallback = callback;
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.netdisk_dlg_file_list);
        // The window takes the full screen width and only the height its content needs.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_dialog_content);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        mAdapter = new ContentAdapter(getContext(), mIds, mTitle, mClickCallback);
        mRecyclerView.setAdapter(mAdapter);
    }
    protected static class ContentViewHolder extends RecyclerView.ViewHolder {

        protected TextView mTextView;
        protected View     mVDiv;

        public ContentViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_label);
            mVDiv = itemView.findViewById(R.id.v_div);
        }

        /**
         * Used as the key in mIdMap. Because row views are recycled, a view's entry is overwritten
         * each time that view is bound again.
         */
        protected int getItemHashCode() {
            return itemView.hashCode();
        }

        /**
         * A choice row uses color3 and shows its divider, while setTitle uses color1 and hides the
         * divider.
         */
        protected void setContent(int resId) {
            mTextView.setText(resId);
            mTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.netdisk_color3));
            mVDiv.setVisibility(View.VISIBLE);
        }

        protected void setTitle(String title) {
            mTextView.setText(title);
            mTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.netdisk_color1));
            mVDiv.setVisibility(View.GONE);
        }
    }

    protected class ContentAdapter extends RecyclerView.Adapter<ContentViewHolder> {

        protected LayoutInflater mInflater;
        protected int[]          mIds;
        protected Map<Integer, Integer>
                                 mIdMap = new HashMap<>();
        protected String         mTitle;
        protected ClickCallback  mCallback;

        protected ContentAdapter(Context context, int[] ids, String title, ClickCallback callback) {
            mInflater = LayoutInflater.from(context);
            mIds = ids;
            mTitle = title;
            mCallback = callback;
        }

        @Override
        public int getItemCount() {
            // 标题占第一项
            return mIds.length + 1;
        }

        @Override
        public void onBindViewHolder(ContentViewHolder holder, int position) {
            if (position == 0) {
                holder.setTitle(mTitle);
                // The title is stored as 0, so a tap on it is ignored by the click listener.
                mIdMap.put(holder.getItemHashCode(), 0);
            } else {
                holder.setContent(mIds[position - 1]);
                mIdMap.put(holder.getItemHashCode(), mIds[position - 1]);
            }
        }

        @Override
        public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.netdisk_dlg_item, parent, false);
            // One listener serves all rows; it tells them apart through mIdMap, not through the
            // position.
            itemView.setOnClickListener(mOnClickListener);
            return new ContentViewHolder(itemView);
        }

        protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero id (the title) or a null callback leaves the dialog open. Otherwise the
                // callback runs before the dialog is dismissed.
                int resId = mIdMap.get(view.hashCode());
                if (resId != 0 && mCallback != null) {
                    mCallback.onClick(resId);
                    dismiss();
                }
            }
        };
    }

    /**
     * Receives the string resource id of the chosen row.
     */
    public interface ClickCallback {
        void onClick(int resId);
    }
}
