/*
 * Binds an audio favorite into a list row, showing the shared header from the base holder plus the
 * formatted duration, and opens the audio detail screen when the row is tapped. setData must run
 * before a tap, because the click handler reads back the favorite that the base setData stored.
 */
package com.nd.module_collections.ui.widget.RvItem;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.activity.CollectionsAudioDetailActivity;
import com.nd.module_collections.ui.utils.CommonUtils;

public class RvItemAudio extends RvItemBase {

    public static final float DURA = 1000;
    public TextView tvVoiceTime;

    public RvItemAudio(Context context, View convertView) {
        super(context, convertView);
        initView();
    }

    public void initView() {
        tvVoiceTime = (TextView) mConvertView.findViewById(R.id.tv_collections_item_voicetime);
    }

    @Override
    public void setData(Favorite favorite, String keyword) {
        // Without an item nothing is bound; without its content only the shared header is bound
        // and the duration is cleared.
        if (favorite == null) {
            return;
        }
        super.setData(favorite, keyword);
        if (favorite.content == null) {
            tvVoiceTime.setText("");
            return;
        }
        tvVoiceTime.setText(CommonUtils.getDuration(favorite.content.dura));
    }

    @Override
    public void setClickListener(View v) {
        // The base handler is empty, so calling it adds no behavior before the detail screen
        // opens.
        super.setClickListener(v);
        Favorite favorite = getData();
        Intent intent = new Intent(this.mContext, CollectionsAudioDetailActivity.class);
        intent.putExtra(EXTRA_FAVORITE, favorite);
        // The favorite travels to the detail screen under EXTRA_FAVORITE; the new-task flag lets
        // startActivity succeed even when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.mContext.startActivity(intent);
    }
}
