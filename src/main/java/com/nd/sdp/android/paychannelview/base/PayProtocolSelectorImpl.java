/*
 * Builds a horizontal row made of a check indicator and a tip text that lists the given protocols
 * as clickable links. The checked state lives in isChecked and starts as true. It is mirrored onto
 * the ImageView's selected state and reported to an optional PayProtocolCheckChangeListener. A
 * click anywhere on the row goes through onClick, then toggle, then setChecked. setChecked updates
 * the view and the listener only when the value really changes.
 */
package com.nd.sdp.android.paychannelview.base;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.paychannelview.R;
import com.nd.sdp.android.paychannelview.out.PayProtocolCheckChangeListener;
import com.nd.sdp.android.paychannelview.out.PayProtocolSelector;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

public class PayProtocolSelectorImpl extends LinearLayout implements PayProtocolSelector, View.OnClickListener {

    private ImageView mRadioButton;
    private TextView mTvProtocolTip;

    /**
     * Starts true, so the row first shows as checked. A listener registered before any setChecked
     * call is told true.
     */
    private boolean isChecked = true;

    private PayProtocolCheckChangeListener mListener;

    public PayProtocolSelectorImpl(Context context, List<PayProtocolInfo> protocolList) {
        super(context);
        initView(protocolList);
    }

    private void initView(List<PayProtocolInfo> protocolList) {
        setOrientation(HORIZONTAL);
        // The row has 10dp horizontal padding and a 44dp height, set both in the layout params and
        // as the minimum height.
        setPadding(DisplayUtil.dip2px(getContext(), 10), 0, DisplayUtil.dip2px(getContext(), 10), 0);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getContext(), 44)));
        setMinimumHeight(DisplayUtil.dip2px(getContext(), 44));
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.color7));
        // Inflating with this as the root attaches the layout's children to this row. The
        // findViewById lookups below depend on that, so this step must come first.
        LayoutInflater.from(getContext()).inflate(R.layout.pay_protocol_view, this);
        mRadioButton = (ImageView) findViewById(R.id.pay_protocol_iv_radio);
        mTvProtocolTip = (TextView) findViewById(R.id.pay_protocol_tv);
        mRadioButton.setSelected(isChecked);
        // Runs after mTvProtocolTip is assigned, because it writes into that view.
        initProtocolTipView(protocolList);
        setOnClickListener(this);
    }

    private void initProtocolTipView(List<PayProtocolInfo> protocolList) {
        // setText replaces any earlier text, and each protocol link is then appended after this
        // leading tip.
        mTvProtocolTip.setText(getString(getContext(), "payment_protocol_left_tip"));
        for (int i = 0; i < protocolList.size(); i++) {
            final PayProtocolInfo info = protocolList.get(i);
            // The format resource receives the protocol name as its only argument, so each link's
            // text is that formatted name.
            String text = getString(getContext(), "payment_protocol_guillemets", info.getName());
            SpannableString ss = new SpannableString(text);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // A link opens the protocol's URL only when the host reports the app factory
                    // environment. Otherwise tapping it does nothing.
                    if (PaySDKHelper.getInstance().isAppfactory()) {
                        AppFactory.instance().goPage(getContext(), info.getUrl());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color14));
                    ds.setUnderlineText(false);
                }
            };
            // The span covers the whole formatted text, so the full protocol label is clickable,
            // coloured with color14 and not underlined.
            ss.setSpan(clickableSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The connective goes in only before the last item, and only when there are at least
            // two. For protocols A, B and C the text reads tip, A, B, connective, C. With a single
            // protocol no connective is added.
            if (i != 0 && i == (protocolList.size() - 1)) {
                mTvProtocolTip.append(getString(getContext(), "payment_protocol_connective_and"));
            }
            mTvProtocolTip.append(ss);
        }
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan
        // onClick.
        mTvProtocolTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setPayProtocolCheckChangeListener(PayProtocolCheckChangeListener listener) {
        mListener = listener;
        // The new listener is told the current state at once. Passing null just clears the
        // listener.
        if (null != mListener) {
            mListener.onPayProtocolCheckChange(isChecked);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the value it already has changes nothing and sends no callback.
        if (isChecked != checked) {
            isChecked = checked;
            mRadioButton.setSelected(isChecked);
            if (null != mListener) {
                mListener.onPayProtocolCheckChange(isChecked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the row outside a link flip the state. setChecked then notifies the listener.
        toggle();
    }

    /**
     * 获取资源文件(支持个性化资源)
     * @param resName 资源名称
     * @param args 可变参数
     * @return 资源值
     */
    public String getString(Context context, String resName, Object... args) {
        // Returns an empty string when no string resource has that name. args fill the format
        // placeholders of the found resource.
        String ret = "";
        int resId = context.getResources().getIdentifier(resName, "string", context.getPackageName());
        if(resId !=0){
            ret = context.getResources().getString(resId,args);
        }
        return ret;
    }

    @Override
    public View getView() {
        return this;
    }
}
