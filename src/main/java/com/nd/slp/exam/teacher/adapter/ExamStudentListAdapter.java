/*
 * Shows students in a RecyclerView, each with an avatar loaded by Glide from a URL and a name,
 * both taken from two parallel lists at the same index.
 */
package com.nd.slp.exam.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.slp.teacher.exam.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ExamStudentListAdapter extends RecyclerView.Adapter {

    private List<String> mUrlList = new ArrayList<>();
    private List<String> mNameList = new ArrayList<>();
    private Context mContext;

    /**
     * The name list must have at least as many entries as the URL list, because the row count
     * comes from the URL list alone.
     */
    public ExamStudentListAdapter(List<String> urlList,List<String> nameList,Context context) {
        mUrlList = urlList;
        mNameList = nameList;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params on the item layout's root are not
        // applied.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.slp_item_student_list, null,false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder)holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return mUrlList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView mIvHead;
        private TextView mTvName;

        public MyViewHolder(View itemView) {
            super(itemView);

            mIvHead = (CircleImageView)itemView.findViewById(R.id.iv_head);
            mTvName = (TextView)itemView.findViewById(R.id.tv_name);
        }

        public void setData(int position){
            // dontAnimate makes Glide swap the placeholder for the image without a transition.
            Glide.with(mContext).load(mUrlList.get(position)).placeholder(R.drawable.slp_te_avatar_default_small).dontAnimate().into(mIvHead);
            mTvName.setText(mNameList.get(position));
        }
    }
}
