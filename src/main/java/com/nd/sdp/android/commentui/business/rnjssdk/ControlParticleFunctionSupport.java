/*
 * Static helpers that build a comment item view from a JSON string and report how tall it renders.
 * getHeightView gets a fresh view through getCommentView on each call, feeds it the JSON, measures
 * it without size limits and converts the measured pixel height to dip. getCommentView returns a
 * CommentItemView through the CommentViewProxy interface, so callers use only the proxy methods.
 */
package com.nd.sdp.android.commentui.business.rnjssdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.android.commentui.widget.CommentItemView;
import com.nd.sdp.android.commentui.widget.DefaultAdatperItemClickListener;
import com.nd.smartcan.commons.util.helper.Tools;

/**
 * 实现对JS模块支持的方法块<br>
 * 此类中实现的方法会有JS在底层进行跨平台互相调用
 */
public class ControlParticleFunctionSupport {

    private final static String TAG = ControlParticleFunctionSupport.class.getSimpleName();

    /**
     * 获取UI根据xml文件和传入的内容进行，dataJSON解析所生成的View 高度
     *
     * @param context
     * @param dataJSON
     * @return View 高度（dip），内容为空或未生成View时为0
     */
    public static int getHeightView(Context context, String dataJSON) {
        // Empty or null JSON gives 0 without creating any view.
        if (TextUtils.isEmpty(dataJSON)) {
            return 0;
        }
        CommentViewProxy proxyView = getCommentView(context);
        proxyView.setDataToGenerateView(dataJSON);
        View view = proxyView.getView();
        // The proxy can produce no view for the given data, in which case the height is 0.
        if (view == null) {
            return 0;
        }
        // UNSPECIFIED with size 0 imposes no bound, so the view reports its natural height for its
        // content.
        int spec = View.MeasureSpec.UNSPECIFIED;
        view.measure(View.MeasureSpec.makeMeasureSpec(0, spec), View.MeasureSpec.makeMeasureSpec(0, spec));
        return Tools.pxToDip(context,view.getMeasuredHeight());
    }

    /**
     * 获取commentItemView 实例
     *
     * @param context
     * @return CommentItemView 代理
     */
    public static CommentViewProxy getCommentView(Context context) {
        CommentItemView commentView = new CommentItemView(context);
        // Built with no adapter and a default click listener, because the view is only measured
        // and not shown in a list.
        commentView.setmAdapter(null);
        commentView.setAdapterOnClickListener(new DefaultAdatperItemClickListener());
        return commentView;
    }

    /**
     * CommentItemView 代理实现类，解除在sdk 插件内部API和SDK  interface 依赖问题。
     */
    public interface CommentViewProxy {

        /**
         * 获取视图
         */
        View getView();

        /**
         * 设置数据以根据UI生成View
         *
         * @param dataJSON
         */
        void setDataToGenerateView(String dataJSON);

        /**
         * 设置个人、组织Id相关信息
         *
         * @param orgId
         * @param vorgId
         */
        void setOrgIdAndVorgId(long orgId, long vorgId);

        /**
         * 设置是否需要按照【热评 最新评】而进行区分列表显示样式。 是则使用默认的区分样式，否则统一样式
         *
         * @param isChangeStyle
         */
        void setChangeStyle(boolean isChangeStyle);

    }
}
