/*
 * Adapter for the feedback attachment list that picks a row layout per attachment type. Image
 * attachments get view type 0 and an image holder, audio attachments get type 1 and an audio
 * holder. Binding passes the attachment to the holder's setData.
 */
package com.nd.sdp.im.assignment.ui.assignment.recv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.sdk.enumConst.AttachmentType;
import com.nd.sdp.im.assignment.ui.common.BaseAdapter;

public class MyFeedbackAdapter extends BaseAdapter<Attachment, AbsMyFeedbackViewHolder> {

    public MyFeedbackAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // mDataList comes from BaseAdapter; position must lie within it.
        Attachment attachment = mDataList.get(position);
        if(attachment.getType() == AttachmentType.Image.getValue()){
            return 0;
        }else if(attachment.getType() == AttachmentType.Audio.getValue()){
            return 1;
        }
        // Any other attachment type falls back to 0 and is shown as an image row.
        return 0;
    }

    @Override
    public AbsMyFeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if(viewType == 0){
            view = LayoutInflater.from(mContext).inflate(R.layout.im_assignment_recv_my_feedback_image_item, parent, false);
            return new MyFeedbackImageViewHolder(view);
        }else if(viewType == 1){
            view = LayoutInflater.from(mContext).inflate(R.layout.im_assignment_recv_my_feedback_audio_item, parent, false);
            return new MyFeedbackAudioViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(AbsMyFeedbackViewHolder holder, int position) {
        // Holders are reused across positions, so each subclass's setData must reset the state
        // left by the previous item.
        holder.setData(mDataList.get(position));
    }
}
