/*
 * Builds and binds the rows of the payment-channel list for LinearList. createView inflates a row
 * layout chosen by the view type and hides the divider and radio as needed. onDataChange tags the
 * row with its channel and sets its icon and name. The selector sets hideRadio and viewType, which
 * take effect on rows created afterwards.
 */
package com.nd.sdp.android.paychannelview.base;

import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.android.paychannelview.R;
import com.nd.sdp.star.starmodule.layout.LinearList;

/**
 * 支付渠道帮定类
 */
public class PayChannelViewController implements LinearList.ViewController<PayChannelBean.Channel> {

    /**
     * Created lazily from the first parent's context.
     */
    private LayoutInflater inflater;
    private boolean hideRadio;                    // 需要隐藏RadioButton
    private int viewType = 0;

    public void setHideRadio(boolean hideRadio) {
        this.hideRadio = hideRadio;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public View createView(int position, ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        int view_id = R.layout.pay_channel_view;
        if(viewType == 2) {
            view_id = R.layout.pay_channel_view_new;
        }
        final View view = inflater.inflate(view_id, parent, false);
        // The first row shows no divider line above it.
        if (position == 0) {
            view.findViewById(R.id.pay_channel_iv_line).setVisibility(View.GONE);
        }

        // In view type 2 the radio stays visible here, and the selector hides it per row for tip
        // rows.
        if (hideRadio && viewType != 2) {
            // 隐藏RadioButton
            view.findViewById(R.id.pay_channel_iv_radio).setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onDataChange(int position, View view, ViewGroup parent, PayChannelBean.Channel channel) {
        // Rebinding the same channel instance is skipped; the check is by identity, not equality.
        if (channel == null || view.getTag() == channel) {
            return;
        }
        // The selector reads this tag to learn a row's channel.
        view.setTag(channel);
        //加载StateDrawable资源
        StateListDrawable stateDrawable = new StateListDrawable();
        if (!TextUtils.isEmpty(channel.getChannel_pic_disable())) {
            int resId = view.getResources().getIdentifier(channel.getChannel_pic_disable(), "drawable",
                                                          view.getContext().getPackageName());
            if (resId != 0) {
                // The disabled state is added before the empty state set because the drawable uses
                // the first matching entry, and the empty set matches every state. Names that
                // resolve to id 0 are skipped.
                stateDrawable.addState(new int[] {-android.R.attr.state_enabled},
                                       view.getResources().getDrawable(resId));
            }
        }
        if (!TextUtils.isEmpty(channel.getChannel_pic_enable())) {
            int resId = view.getResources().getIdentifier(channel.getChannel_pic_enable() , "drawable",
                                                          view.getContext().getPackageName());
            if (resId != 0) {
                stateDrawable.addState(new int[0], view.getResources().getDrawable(resId));
            }
        }
        ((ImageView) view.findViewById(R.id.pay_channel_iv_icon)).setImageDrawable(stateDrawable);
        // 设置title文本
        String title = channel.getChannel_name() == null ? "" : channel.getChannel_name();
        ((TextView) view.findViewById(R.id.pay_channel_tv_name)).setText(title);
    }
}
