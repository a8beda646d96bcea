/*
 * Base list row for one feedback attachment: the constructor caches the context and calls init(),
 * which finds the icon and file-name views, clears every paint flag on the name text but turns
 * antialiasing back on, and makes the whole row its own click listener. setData shows the file
 * name, and subclasses extend init, setData and onClick.
 */
package com.nd.sdp.im.assignment.ui.assignment.recv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.ui.common.BaseViewHolder;

/**
 * 我的反馈
 */
public abstract class AbsMyFeedbackViewHolder extends BaseViewHolder<Attachment> implements View.OnClickListener {

    protected ImageView mIvIcon = null;
    protected TextView mTvFileName = null;
    protected Context mContext = null;

    public AbsMyFeedbackViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        // A subclass init() override runs here, before that subclass's own field initializers, so
        // fields it assigns must not carry initializers or they would be overwritten.
        init();
    }

    protected void init(){
        mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);

        mTvFileName = (TextView) itemView.findViewById(R.id.tv_file_name);
        mTvFileName.getPaint().setFlags(0);
        mTvFileName.getPaint().setAntiAlias(true);

        itemView.setOnClickListener(this);
    }

    @Override
    public void setData(Attachment data) {
        super.setData(data);
        mTvFileName.setText(data.getFileName());
    }

    @Override
    public void recycled() {

    }
}
