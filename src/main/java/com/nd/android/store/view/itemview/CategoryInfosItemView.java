/*
 * Displays one second-level category as a name and an icon. The constructor inflates the item
 * layout, finds the text and image views, and makes a tap on the whole item call startGoodsList.
 * setData then fills the views from a CategoryInfo.
 */
package com.nd.android.store.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.storesdk.bean.goods.CategoryInfo;
import com.nd.smartcan.content.CsManager;

/**
 * 二级分类项view
 */
public class CategoryInfosItemView extends LinearLayout {
    private Context mContext;
    private CategoryInfo mInfo;
    private ImageView mIv;
    private TextView mTv;

    public CategoryInfosItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        LayoutInflater.from(context).inflate(R.layout.store_second_category_item, this, true);
        mTv = (TextView) findViewById(R.id.tv_store_second_category_item);
        mIv = (ImageView) findViewById(R.id.iv_store_second_category_item);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startGoodsList();
            }
        });
    }

    public CategoryInfosItemView(Context context) {
        this(context, null);
    }

    /**
     * A null argument returns early and leaves the previous contents in place.
     */
    public void setData(CategoryInfo info) {
        if (info == null) {
            return;
        }
        this.mInfo = info;
        // An empty or null name skips setText, so a reused view keeps its earlier label.
        if (!TextUtils.isEmpty(info.getName())) {
            mTv.setText(info.getName());
        }
        // The icon is requested at SIZE_80 whether or not a name was set.
        OrderDisplayUtils.displayImage2(mContext, info.getIcon(), CsManager.CS_FILE_SIZE.SIZE_80, mIv);
    }

    private void startGoodsList() {
        // 点击暂不做跳转
    }
}
