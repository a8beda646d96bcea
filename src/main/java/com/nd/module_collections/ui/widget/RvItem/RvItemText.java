/*
 * Binds a plain text favorite into a list row, showing the shared header and the text with emoji
 * decoded and keyword matches highlighted, and opens the text detail screen when tapped.
 */
package com.nd.module_collections.ui.widget.RvItem;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.activity.CollectionsTextDetailActivity;
import com.nd.module_collections.ui.utils.CommonUtils;

public class RvItemText extends RvItemBase {

    public TextView tvContent;

    public RvItemText(Context context, View convertView) {
        super(context, convertView);
        initView();
        // The emotion library is initialized for each holder created, before any bind decodes
        // emoji.
        EmotionManager.getInstance().init();
    }

    public void initView() {
        tvContent = (TextView) mConvertView.findViewById(R.id.tv_collections_item_content);
    }

    @Override
    public void setData(Favorite favorite, String keyword) {
        // Nothing is bound without content, so a reused row has its previous text cleared.
        if (favorite == null || favorite.content == null) {
            tvContent.setText("");
            return;
        }
        super.setData(favorite, keyword);

        //Set highlight
        int highLightColor = mContext.getResources().getColor(R.color.color3);
        // Emoji codes become images sized to the text view's font size in both dimensions;
        // highlighting is then applied to the decoded sequence.
        CharSequence emojSeq =
                EmotionManager.getInstance().decode(favorite.content.text, (int) (tvContent.getTextSize()),
                        (int) (tvContent.getTextSize()));
        tvContent.setText(CommonUtils.highlightWithEmoji(emojSeq, keyword, highLightColor));
    }

    @Override
    public void setClickListener(View v) {
        super.setClickListener(v);
        Favorite favorite = getData();
        Intent intent = new Intent(this.mContext, CollectionsTextDetailActivity.class);
        // The favorite from the last full bind is passed under EXTRA_FAVORITE; the new-task flag
        // lets startActivity work from a non-Activity context.
        intent.putExtra(EXTRA_FAVORITE, favorite);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.mContext.startActivity(intent);
    }
}
