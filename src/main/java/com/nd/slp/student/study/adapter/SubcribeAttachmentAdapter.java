/*
 * Feeds a list of AttachmentBean items into an AdapterView, reusing row views by keeping each
 * row's binding in the view's tag. The row binding gets both its item and this adapter, so a tap
 * can reach onItemClick. That method gathers the URL of every attachment and opens a picture
 * explorer starting at the tapped item.
 */
package com.nd.slp.student.study.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.slp.student.study.R;
import com.nd.slp.student.study.SubscribeHistoryActivity;
import com.nd.slp.student.study.databinding.SlpSubscribeAttachmentItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约附件适配器
 */

public class SubcribeAttachmentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<AttachmentBean> mDatas;
    private Activity mActivity;


    public SubcribeAttachmentAdapter(Activity activity, List<AttachmentBean> datas) {
        this.mActivity = activity;
        inflater = LayoutInflater.from(activity);
        mDatas = datas;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so no row, and thus no getItem or getView call, is
        // requested for it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SlpSubscribeAttachmentItemBinding binding;
        if (null == view) {
            binding = DataBindingUtil.inflate(inflater, R.layout.slp_subscribe_attachment_item, viewGroup, false);
            view = binding.getRoot();
            // The tag holds the binding, so a recycled view in the else branch reuses it instead
            // of inflating again.
            view.setTag(binding);
        } else {
            binding = (SlpSubscribeAttachmentItemBinding) view.getTag();
        }

        binding.setItem(mDatas.get(i));
        binding.setAdapter(this);

        return view;
    }

    public void onItemClick(View view, AttachmentBean item) {
        // indexOf matches by equals and returns the first match, so with two equal items the
        // explorer opens at the earlier one.
        int position = mDatas.indexOf(item);
        ArrayList<String> urls = new ArrayList<>();
        // URLs are collected in list order, so the explorer index lines up with position; for
        // three attachments tapped at the second, urls has three entries and position is 1.
        for (AttachmentBean attachmentBean : mDatas) {
            urls.add(attachmentBean.getUrl());
        }
        // Only a SubscribeHistoryActivity host gets this extra call, made before the explorer is
        // launched; other hosts go straight to it.
        if (mActivity instanceof SubscribeHistoryActivity) {
            ((SubscribeHistoryActivity) mActivity).donotLoadDataOnResume();
        }
        AppFactoryUtils.goPictureExplorerActivity(mActivity, urls, position);
    }
}
