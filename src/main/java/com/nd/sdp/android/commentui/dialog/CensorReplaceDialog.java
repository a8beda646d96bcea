/*
 * Builds a confirmation dialog shown when comment text contains censored ranges. Confirming masks
 * each censored range with asterisks and hands the result to the registered OnSendListener. Ranges
 * are half-open [start, end) index pairs into the Editable, and a range lying wholly inside an @
 * range is left as is.
 */
package com.nd.sdp.android.commentui.dialog;

import android.content.Context;
import android.text.Editable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.android.commentui.R;

import java.util.List;

public class CensorReplaceDialog extends MaterialDialog.Builder{
    private Context mContext;
    private OnSendListener mOnSendListener;
    private List<int[]> mCensorIndexArray;
    private List<int[]> mAtPicIndex;
    private Editable mTextOrigin;

    public CensorReplaceDialog(Context context, List<int[]> censorIndexArray, List<int[]> atPicIndex, Editable textOrigin){
        super(context);
        mContext = context;
        // The callback is only registered here; it reads the lists and text assigned below when
        // the button is clicked, not now.
        setListener();
        mCensorIndexArray = censorIndexArray;
        mAtPicIndex = atPicIndex;
        mTextOrigin = textOrigin;
        content(R.string.comment_censor_dialog_content);
        contentColor(mContext.getResources().getColor(R.color.comment_censor_dialog_content_color));
    }

    public void setOnSendListener(OnSendListener listener){
        mOnSendListener = listener;
    }


    private void setListener(){
        positiveText(mContext.getResources().getString(R.string.comment_censor_dialog_continue));
        negativeText(mContext.getResources().getString(R.string.comment_censor_dialog_cancle));
        onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                for(int[] censorIndex : mCensorIndexArray){
                    boolean end = false;
                    for(int[] atIndex : mAtPicIndex){
                        // Only full containment skips masking: censor [4,7) inside @ [2,10) is
                        // kept, while [8,12) overlapping its end is still masked.
                        if( censorIndex[0] >= atIndex[0] && censorIndex[1] <= atIndex[1] ){
                            //说明这段的内容是@图片的内容，故不对其进行替换
                            end = true;
                            break;
                        }
                    }
                    if(!end){
                        // One asterisk per masked char keeps the text length unchanged, so later
                        // ranges in the list still point at the right chars; [3,6) becomes "***".
                        StringBuilder sb = new StringBuilder();
                        for(int i = censorIndex[0] ; i < censorIndex[1] ; i++){
                            sb.append("*");
                        }
                        mTextOrigin = mTextOrigin.replace(censorIndex[0], censorIndex[1],sb.toString());
                    }
                }
                mOnSendListener.onSend(String.valueOf(mTextOrigin));
                dialog.dismiss();
            }
        });
    }

    public static interface OnSendListener{
        public void onSend(String content);
    }
}
