/*
 * Broadcast receiver that unpacks a praise result from the intent extras and hands it to a
 * PraiseListener as either a praise or a cancelled praise.
 */
package com.nd.schoollife.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.schoollife.ui.common.process.PraiseListener;

/**
 * 点赞 事件广播接收器
 */
public class PraiseChangeReceiver extends BroadcastReceiver {

    private PraiseListener praiseListener;

    public PraiseChangeReceiver() {
    }
    
    public PraiseChangeReceiver(PraiseListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (praiseListener != null) {
            boolean isSuccess = intent.getBooleanExtra("BOOL_PRAISE_IS_SUCCESS", false);
            String postId = intent.getStringExtra("INT_POST_ID");
            // Flag 0 means cancel; any other value, including the default -1 when the extra is
            // missing, is handled as a praise.
            int praiseOrCancelFlag = intent.getIntExtra("PRAISE_OR_CANCEL", -1);
            // The intent needs a PRAISE_TYPE extra holding a constant's exact name, since
            // Enum.valueOf throws on a null or unknown name.
            PraiseListener.PRAISE_TYPE type = PraiseListener.PRAISE_TYPE.valueOf(intent.getStringExtra("PRAISE_TYPE"));

            if (praiseOrCancelFlag == 0) {
                praiseListener.onCancelPraise(postId, isSuccess, type);
            } else {
                praiseListener.onPraise(postId, isSuccess, type);
            }
        }


    }
}
