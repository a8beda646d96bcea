/*
 * Shows a cart icon with a number badge kept in step with event-bus messages. onCreateActionView
 * registers mEventReceiver for three keys that set, add to or subtract from the running count num,
 * and each change redraws the badge. Clicking opens the cart list with the source type given at
 * construction. The owner must call unregisterReceiver to detach the receiver from EventBus.
 */
package com.nd.android.store.view.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ActionProvider;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.store.R;
import com.nd.android.store.view.activity.ShopCartListActivity;
import com.nd.sdp.android.common.res.StyleUtils;

public class ShopCartMenuProvider extends ActionProvider {

    private TextView mTvShopCartNum;
    private String mSourceType;

    public ShopCartMenuProvider(Context context,String sourceType) {
        super(context);
        this.mSourceType = sourceType;
    }

    @Override
    public View onCreateActionView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.store_menu_shopcart, null);
        mTvShopCartNum = (TextView) view.findViewById(R.id.tv_shop_cart_num);
        // The badge stays hidden until the first count event arrives.
        mTvShopCartNum.setVisibility(View.GONE);
        // Registration happens only here, so the badge view already exists before any event can
        // reach the receiver.
        EventBus.registerReceiver(mEventReceiver,
                "social_shop_eventbus_key_update_cartgoods_size",
                "social_shop_eventbus_key_add_cartgoods_size",
                "social_shop_eventbus_key_del_cartgoods_size");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopCartListActivity.startActivity(StyleUtils.contextThemeWrapperToActivity(getContext()),mSourceType);
            }
        });
        return view;
    }

    /**
     * Dispatches on the event key and ignores any other key. Each payload is unboxed with (int),
     * so a non-Integer payload throws ClassCastException and a null payload throws
     * NullPointerException.
     */
    private EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(String s, Object o) {
            if ("social_shop_eventbus_key_update_cartgoods_size".equals(s)) {
                int num = (int) o;
                updateShopCartNum(num);
            } else if ("social_shop_eventbus_key_add_cartgoods_size".equals(s)) {
                int num = (int) o;
                addShopCartNum(num);
            } else if ("social_shop_eventbus_key_del_cartgoods_size".equals(s)) {
                int num = (int) o;
                delShopCartNum(num);
            }
        }
    };

    /**
     * Running cart count, shadowed by the num parameter inside unpdateNum.
     */
    private int num = 0;

    /**
     * Replaces the count outright without clamping. A negative value simply hides the badge.
     */
    private void updateShopCartNum(int num) {
        this.num = num;
        unpdateNum(num);
    }

    private void addShopCartNum(int addNum) {
        num=num+addNum;
        unpdateNum(num);
    }

    /**
     * Clamps at zero. For example, num 2 minus 5 gives -3, which is stored as 0.
     */
    private void delShopCartNum(int delNum) {
        num=num-delNum;
        if(num<0){
            num=0;
        }
        unpdateNum(num);
    }

    /**
     * A count of 0 or below makes the badge INVISIBLE, so it keeps its space. Counts 1 to 9 show
     * the digits on badge_num2. Counts 10 to 99 show the digits on badge_text. Above 99 the text
     * is "99+" on badge_text, so 150 shows "99+".
     */
    private void unpdateNum(int num) {
        if (num <= 0) {
            mTvShopCartNum.setVisibility(View.INVISIBLE);
        } else {
            mTvShopCartNum.setVisibility(View.VISIBLE);
            String n = num + "";
            if (num > 99) {
                n = "99+";
            }
            mTvShopCartNum.setText(n);
            if (num>=10) {
                mTvShopCartNum.setBackgroundResource(R.drawable.badge_text);
            } else {
                mTvShopCartNum.setBackgroundResource(R.drawable.badge_num2);
            }
        }
    }

    /**
     * Must be called by the owner once the menu is no longer used, since registration is never
     * undone here.
     */
    public void unregisterReceiver() {
        EventBus.unregisterReceiver(mEventReceiver);
    }
}
