/*
 * Supplies the toolbar action view for purchase records and caches its container and unpaid-hint
 * icon when inflated. A click hides the hint, then either opens OrderListActivity directly or,
 * when StoreComponent.ENABLE_AFTERSALE is set, drops down a MainItem popup offering orders or
 * after-sale. setUnPaidHintVisibility uses the views cached by onCreateActionView, so it can only
 * run after the action view has been created.
 */
package com.nd.android.store.view.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.view.ActionProvider;

import com.nd.android.store.R;
import com.nd.android.store.StoreComponent;
import com.nd.android.store.view.activity.MyAfterSaleActivity;
import com.nd.android.store.view.activity.OrderListActivity;

public class BuyRecordMenuProvider extends ActionProvider {
    /**
     * Holds the content description that screen readers announce; it is null until
     * onCreateActionView runs.
     */
    private LinearLayout mLinearLayout;
    /**
     * Unpaid badge icon, shown or removed by setUnPaidHintVisibility.
     */
    private ImageView mCountHintIv;

    public BuyRecordMenuProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.store_menu_buy_record, null);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_buy_record_container);
        mCountHintIv = (ImageView) view.findViewById(R.id.iv_buy_record_unpaid_hint);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any click clears the unpaid badge and resets the description before navigating,
                // whichever branch follows.
                setUnPaidHintVisibility(false);
                if(StoreComponent.ENABLE_AFTERSALE){
                    MainItem mainItem = new MainItem(getContext());
                    // The final focusable popup is captured by both item callbacks so each can
                    // dismiss it after starting its activity.
                    final PopupWindow popupWindow = new PopupWindow(mainItem,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
                    mainItem.setOnItemclick(new MainItem.ItemClick() {
                        @Override
                        public void onMyOrderClick() {
                            getContext().startActivity(new Intent(getContext(), OrderListActivity.class));
                            popupWindow.dismiss();
                        }

                        @Override
                        public void onMyAfterClick() {
                            getContext().startActivity(new Intent(getContext(), MyAfterSaleActivity.class));
                            popupWindow.dismiss();
                        }
                    });
                    int offset = getContext().getResources().getDimensionPixelOffset(R.dimen.store_main_marginedge_popupwindow);
                    // An outside-touchable popup with a non-null background drawable can be
                    // dismissed by tapping outside it.
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    // Anchored below the action view, shifted right by the dimension offset in
                    // pixels, with no vertical shift.
                    popupWindow.showAsDropDown(view, offset,0);
                }else {
                    getContext().startActivity(new Intent(getContext(),OrderListActivity.class));
                }
            }
        });
        return view;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden badge takes no space. When enabled, the
     * new-message phrase is appended to the order-history text so it is announced with it.
     */
    public void setUnPaidHintVisibility(boolean enable) {
        mCountHintIv.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (enable) {
            mLinearLayout.setContentDescription(getContext().getString(R.string.store_order_history) + getContext().getString(R.string.store_cd_new_msg));
        } else {
            mLinearLayout.setContentDescription(getContext().getString(R.string.store_order_history));
        }
    }
}
