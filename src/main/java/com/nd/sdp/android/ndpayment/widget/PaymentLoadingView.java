/*
 * An ImageView that shows the request icon as its background and runs a loading animation from
 * creation onward. Visibility drives the animation: making the view visible restarts it and any
 * other visibility drops it, so callers only need to show or hide the view.
 */
package com.nd.sdp.android.ndpayment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.nd.sdp.android.ndpayment.R;

/**
 * 支付中间所需要使用的等待视图
 */
public class PaymentLoadingView extends ImageView
{
    private Animation loadingAnimation;

    public PaymentLoadingView(Context context)
    {
        super(context);
        init(context);
    }

    public PaymentLoadingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public PaymentLoadingView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        setBackgroundResource(R.drawable.payment_pay_for_another_icon_request);
        // Loaded once per view and reused by every later restart in setVisibility.
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.payment_loading_anim);

        startAnimation(loadingAnimation);
    }

    /**
     * Only the background changes; a running animation carries on with the new icon.
     */
    public void setLoadingIcon(int id)
    {
        setBackgroundResource(id);
    }

    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);

        if (visibility == View.VISIBLE)
        {
            this.startAnimation(loadingAnimation);
        }
        else
        {
            // Drops the animation so it no longer applies while the view is hidden or gone.
            this.setAnimation(null);
        }
    }
}
