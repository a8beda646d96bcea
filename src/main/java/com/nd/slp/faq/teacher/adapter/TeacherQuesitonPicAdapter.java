/*
 * Shows a question's attached images as thumbnails and opens a picture viewer when one is tapped.
 * The attachment list is given to the constructor. Binding loads each attachment's URL into its
 * ImageView through BindingAdapterUtil.loadImage. On a tap, toPhotosView gathers the URLs from the
 * tapped attachment's own getAttachInfos list, leaves out null entries, and opens the viewer at
 * the tapped image's index within the shortened list.
 */
package com.nd.slp.faq.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.BindingAdapterUtil;
import com.nd.slp.faq.teacher.entity.AttachInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：答疑中心问问老师图片适配器
 */
public class TeacherQuesitonPicAdapter extends RecyclerViewExtAdapter<TeacherQuesitonPicAdapter.QuestionViewHolder> {
    private final Context mContext;
    private List<AttachInfo> mDataAttachInfo;

    public TeacherQuesitonPicAdapter(final Context context, List<AttachInfo> attachInfo) {
        mContext = context;
        mDataAttachInfo = attachInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.slp_faq_item_recycle_view_faq_center_teacher_pic, parent, false);
        QuestionViewHolder questionViewHolder = new QuestionViewHolder(view);
        questionViewHolder.initView(view);
        return questionViewHolder;
    }


    @Override
    public void onBindRealViewHolder(QuestionViewHolder holder, final int position) {
        final AttachInfo itemData = mDataAttachInfo.get(position);
        if (itemData != null) {
            String uri = null;
            // Any exception from getUrl is printed, and the load goes ahead with uri still null.
            try {
                uri = itemData.getUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }

            BindingAdapterUtil.loadImage(mContext, holder.ivPic, uri, -1, false);
            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPhotosView(mContext, itemData);
                }
            });
        }
    }


    /**
     * 跳转到大图预览
     *
     * @param context
     * @param attachInfo
     */
    public void toPhotosView(Context context, AttachInfo attachInfo) {
        // The viewer needs the tapped attachment's sibling list, so without one the tap does
        // nothing.
        if (attachInfo == null || attachInfo.getAttachInfos() == null) {
            return;
        }
        // indexOf compares with equals. If the attachment is not in its own list, the result is -1
        // and nothing opens.
        int pos = attachInfo.getAttachInfos().indexOf(attachInfo);
        if (pos != -1) {
            ArrayList<String> imageList = new ArrayList<>();
            // Null entries are dropped, and pos is lowered once for each null before it, so it
            // still points at the tapped image. For example, with [X, null, Y] and Y tapped, pos
            // starts at 2, the null at index 1 makes it 1, and imageList [X, Y] opens at Y.
            for (int i = 0; i < attachInfo.getAttachInfos().size(); i++) {
                if (attachInfo.getAttachInfos().get(i) != null) {
                    imageList.add(attachInfo.getAttachInfos().get(i).getUrl());
                } else if (i < pos) {
                    pos--;
                }
            }
            AppFactoryUtils.goPictureExplorerActivity(context, imageList, pos);
        }
    }

    @Override
    public int getRealItemCount() {
        // A null list gives zero thumbnails.
        return mDataAttachInfo == null ? 0 : mDataAttachInfo.size();
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        public QuestionViewHolder(View itemView) {
            super(itemView);
        }

        void initView(View layout) {
            // ivPic is set only here, so initView must run before binding.
            ivPic = (ImageView) layout.findViewById(R.id.slp_teacher_question_iv);
        }
    }

}
