/*
 * Renders a plain-text favorite as a list row and opens the text detail screen when it is tapped.
 * setData styles content.text through CommonUtils.changeToSpan, using the view's text size and the
 * link-number color. setClickListener passes the bound favorite and its position to the detail
 * activity, with request code 1000, through the fragment.
 */
package com.nd.module_collections.ui.widget.ListItem;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.activity.CollectionsTextDetailActivity;
import com.nd.module_collections.ui.utils.CommonUtils;

public class ListItemText extends ListItemBase {

    public TextView tvContent;

    public ListItemText(Context context) {
        super(context);

        // 初始化表情包，用于显示文本中的文字表情
        EmotionManager.getInstance().init();
    }

    @Override
    public void initView(Context context) {
        getLayoutInflater(context).inflate(R.layout.listitem_collections_text, this, true);
        tvContent = (TextView) findViewById(R.id.tv_collections_item_content);
        super.initView(context);
    }

    @Override
    public void setData(Favorite favorite, boolean isDoublePane, boolean isPhone) {
        super.setData(favorite, isDoublePane, isPhone);
        // Null content leaves the text view unchanged, so a reused row keeps its previous text.
        if (favorite.content != null) {
            int color = getResources().getColor(R.color.collections_link_num_color);
            tvContent.setText(CommonUtils.changeToSpan(getContext(), favorite.content.text, (int) tvContent.getTextSize(), color));
        }
    }

    @Override
    public Favorite getData() {
        // Returns the base class's mFavorite field directly.
        return mFavorite;
    }

    @Override
    public void setClickListener(Fragment fragment, int position) {
        Favorite favorite = getData();
        Intent intent = new Intent(getContext(), CollectionsTextDetailActivity.class);
        intent.putExtra("favorite", favorite);
        intent.putExtra("position", position);
        //如果将该activity以result的形式打开（即使用startActivityForResult），那么这里对应的activity中一定要重写方法onActivityResult
        fragment.startActivityForResult(intent, 1000);
    }
}
