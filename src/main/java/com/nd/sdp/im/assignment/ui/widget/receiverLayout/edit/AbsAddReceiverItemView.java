/*
 * Base for grid tiles that start adding receivers. The constructor inflates the layout the
 * subclass names into this view and makes the whole tile clickable. Each tap is forwarded to a
 * listener that is set later, usually during binding.
 */
package com.nd.sdp.im.assignment.ui.widget.receiverLayout.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class AbsAddReceiverItemView extends RelativeLayout {
    private IAddReceiverClickListener mAddReceiverClickListener;

    public AbsAddReceiverItemView(Context context) {
        super(context);
        initView();
    }
    /**
     * Runs from the constructor, before any subclass field initializer, so getLayoutResID must
     * return a constant and not a subclass field.
     */
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(getLayoutResID(), this, true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before a listener is set are ignored.
                if (null == mAddReceiverClickListener) {
                    return;
                }
                mAddReceiverClickListener.onAddReceiver();
            }
        });
    }

    protected abstract int getLayoutResID();

    public void setAddReceiverClickListener(IAddReceiverClickListener listener) {
        this.mAddReceiverClickListener = listener;
    }

    public interface IAddReceiverClickListener {
        void onAddReceiver();
    }
}
