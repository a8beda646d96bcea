/*
 * Fallback row for favorites whose content type has no dedicated row. setData always shows a fixed
 * unknown-type tip, whatever the content, and setClickListener opens nothing and only writes a log
 * line.
 */
package com.nd.module_collections.ui.widget.ListItem;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;

public class ListItemUnknown extends ListItemBase {
    public TextView tvContent;

    public ListItemUnknown(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        getLayoutInflater(context).inflate(R.layout.listitem_collections_unknown, this, true);
        tvContent = (TextView) findViewById(R.id.tv_collections_item_content);
        super.initView(context);
    }

    @Override
    public void setData(Favorite favorite, boolean isDoublePane, boolean isPhone) {
        super.setData(favorite, isDoublePane, isPhone);
        // The content is never read here, so a favorite with null content also shows the tip.
        tvContent.setText(R.string.collections_content_type_unknown_tip);
    }

    @Override
    public Favorite getData() {
        // Returns the base class's mFavorite field directly.
        return mFavorite;
    }

    @Override
    public void setClickListener(Fragment fragment, int position) {
        //不支持查看，不设置点击跳转详情事件
        Log.i("ListItemUnknown", "setClickListener(ListItemUnknown.java): 不支持的类型，不设置点击跳转详情事件");
    }
}
