/*
 * Builds the attachment view for a favorite from its content type: an AttachAudioView for "AUDIO"
 * and an AttachVideoView for "VIDEO". It passes the action listener to the new view, and any other
 * type yields null.
 */
package com.nd.module_collections.ui.widget.attachView;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.module_collections.sdk.bean.Favorite;

//附加功能 录音 视频 对外提供接口
public class AttachViewFactory {
    public static View createAttachView(Context context, Favorite attachInfo, onAttachActionListener onAttachActionListener) {

        RelativeLayout attachView = null;
        String attachType = attachInfo.content_type;
         if (attachType.equals("AUDIO")) {
            attachView = new AttachAudioView(context);
        } else if (attachType.equals("VIDEO")) {
            attachView = new AttachVideoView(context);
        }

        if (attachView != null &&  attachView instanceof AttachView) {
            ((AttachView) attachView).setAttachActionListener(onAttachActionListener);
        }
        return (View) attachView;
    }

    /**
     * Both attachment views implement this. Callers bind a favorite with setAttachInfo, because
     * the factory only sets the listener.
     */
    public interface AttachView {
        void setAttachInfo(Favorite attachInfo);
        void setAttachActionListener(onAttachActionListener attachActionListener);
        void onAttachItemClick();
    }

    ///< 提供出借口 给录音 视频
    public interface onAttachActionListener {
        ///<  return true 则不执行 系统默认的落地处理， false 执行
        boolean onAttachItemClick(View view, Favorite attachInfo);
    }
}
