/*
 * A FrameLayout that inflates the two-entry order and after-sale menu into itself. It forwards
 * each entry's click to the single ItemClick callback set through setOnItemclick.
 */
package com.nd.android.store.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.android.store.R;

/**
 * 订单与售后入口菜单
 */
public class MainItem extends FrameLayout {

    private TextView mTvMyorder;
    private TextView mTvmyAfterSale;
    private ItemClick mItemClick;

    public MainItem(Context context) {
        super(context);
        init();
    }

    public MainItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With this view passed as root, the layout is attached as a child and the returned view
        // is this view itself.
        View rootView = View.inflate(getContext(), R.layout.store_menu_main, this);
        mTvMyorder = (TextView) rootView.findViewById(R.id.tv_myorder);
        mTvmyAfterSale = (TextView) rootView.findViewById(R.id.tv_myaftersale);
        mTvMyorder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before a callback is set are ignored.
                if(mItemClick != null){
                    mItemClick.onMyOrderClick();
                }
            }
        });
        mTvmyAfterSale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClick != null){
                    mItemClick.onMyAfterClick();
                }
            }
        });
    }

    /**
     * Replaces any earlier callback. Passing null stops forwarding.
     */
    public void setOnItemclick(ItemClick itemClick){
        this.mItemClick = itemClick;
    }

    /**
     * One method per menu entry, called on the main thread from the entry's click listener.
     */
    public interface ItemClick{
        void onMyOrderClick();
        void onMyAfterClick();
    }


}
