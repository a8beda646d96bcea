/*
 * Renders one receipt address row and forwards the user's actions on it to an AddressItemCallback.
 * The constructor inflates the row, looks up its views and makes the item itself the click
 * listener for four of them. setData must run before any click, because every handler reads
 * mAddress without a null check. onClick picks choose, set-default, edit or delete by view id, and
 * each path hands the stored address or its id to the callback when one was given. Delete goes
 * through a confirmation dialog that is built once and then reused.
 */
package com.nd.android.store.view.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.store.R;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.view.callback.AddressItemCallback;
import com.nd.android.store.view.dialog.DialogHelper;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;

/**
 * 地址页面list中的每一个item
 */

public class AddressListItem extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private RelativeLayout mRlAddressInfo;
    private TextView mTvUserName;
    private TextView mTvMobile;
    private TextView mTvAddressDetail;
    private ToggleButton mTbDefault;
    private View mLlEdit;
    private View mLlDelete;
    /**
     * Set only by setData, which never leaves it null. Every callback reads this field at click
     * time, so the callback always gets the address most recently bound.
     */
    private ReceiptAddressInfo mAddress;
    /**
     * Created on the first delete tap and kept. Its positive handler reads mAddress when pressed,
     * so after a rebind it deletes the newly bound address.
     */
    private MaterialDialog mDeleteDlg;
    /**
     * May be null. Each action method checks it and silently does nothing without it.
     */
    private AddressItemCallback mCallBack;

    public AddressListItem(Context context, AddressItemCallback callBack) {
        super(context);
        this.mContext = context;
        this.mCallBack = callBack;
        LayoutInflater.from(context).inflate(R.layout.store_address_list_item, this, true);
        mRlAddressInfo = (RelativeLayout) findViewById(R.id.rl_address_info);
        mTvUserName = (TextView) findViewById(R.id.tv_address_user_name);
        mTvMobile = (TextView) findViewById(R.id.tv_address_mobile);
        mTvAddressDetail = (TextView) findViewById(R.id.tv_address_detail);
        mTbDefault = (ToggleButton) findViewById(R.id.tb_address_default_setting);
        mLlEdit = findViewById(R.id.ll_address_edit);
        mLlDelete = findViewById(R.id.ll_address_delete);

        initEvent();
    }

    private void initEvent() {
        mRlAddressInfo.setOnClickListener(this);
        mTbDefault.setOnClickListener(this);
        mLlEdit.setOnClickListener(this);
        mLlDelete.setOnClickListener(this);
    }

    /**
     * A null input becomes an empty ReceiptAddressInfo, so the text calls below and the later
     * callbacks always have an object to read.
     */
    public void setData(ReceiptAddressInfo info) {
        if (info == null) {
            info = new ReceiptAddressInfo();
        }
        this.mAddress = info;
        mTvUserName.setText(mAddress.getConsignee());
        mTvMobile.setText(mAddress.getMobile());
        // The parts are joined with no separator, in the order country, province, city, county,
        // then street address.
        mTvAddressDetail.setText(mAddress.getCountryName() + mAddress.getProvinceName() + mAddress.getCityName() + mAddress.getCountyName() + mAddress.getAddress());
        // Only the value 1 counts as default. Any other value, including 0 from an empty object,
        // unchecks the toggle.
        if (mAddress.getIsDefault() == 1) {
            mTbDefault.setChecked(true);
        } else {
            mTbDefault.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the four views registered in initEvent send clicks here. An id outside the chain
        // does nothing.
        int i = v.getId();
        if (i == R.id.rl_address_info) {
            chooseAddress();
        } else if (i == R.id.tb_address_default_setting) {
            setAsDefaultAddress();
        } else if (i == R.id.ll_address_edit) {
            // The tracking event is recorded only for edit, and before the callback runs.
            EventTracker.getInstance().trackEvent(mContext, "social_shop_addressEdit_modify");
            gotoEditAddressActivity();
        } else if (i == R.id.ll_address_delete) {
            sureToDelete();
        }
    }

    /**
     * 设为默认地址
     */
    private void setAsDefaultAddress() {
        if (mCallBack != null) {
            // Only the id is passed. The toggle has already flipped its own checked state on the
            // tap, and it is next set from data by setData.
            mCallBack.onSetDefault(mAddress.getId());
        }
    }

    /**
     * 编辑地址
     */
    private void gotoEditAddressActivity() {
        if (mCallBack != null) {
            mCallBack.onEdit(mAddress);
        }
    }

    /**
     * 选中当前地址
     */
    private void chooseAddress() {
        if (mCallBack != null) {
            mCallBack.onChoose(mAddress);
        }
    }

    /**
     * 删除地址
     */
    private void sureToDelete() {
        if (mDeleteDlg == null) {
            mDeleteDlg = DialogHelper.createConfirmDialog(mContext, getContext().getString(R.string.store_mall_sure_to_del_address), new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog materialDialog) {
                    // Deletion itself is left to the callback. This view only supplies the id of
                    // the bound address.
                    if (mCallBack != null) {
                        mCallBack.onDelete(mAddress.getId());
                    }
                }

                @Override
                public void onNegative(MaterialDialog materialDialog) {
                    // Cancel only closes the dialog. The callback is not told.
                    mDeleteDlg.dismiss();
                }
            });
        }
        mDeleteDlg.show();
    }
}
