/*
 * Audio row that adds a duration label to the shared row layout and, on click, opens the audio
 * detail screen for the bound favorite.
 */
package com.nd.module_collections.ui.widget.ListItem;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.activity.CollectionsAudioDetailActivity;
import com.nd.module_collections.ui.utils.CommonUtils;

public class ListItemAudio extends ListItemBase {

    public TextView tvVoiceTime;

    public static final float DURA = 1000;

    public ListItemAudio(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        // The audio layout is inflated into this view first so that the base lookup in
        // super.initView finds the shared avatar, date, title and checkbox children inside it.
        LayoutInflater inflater = getLayoutInflater(context);
        inflater.inflate(R.layout.listitem_collections_voice, this, true);
        tvVoiceTime = (TextView) findViewById(R.id.tv_collections_item_voicetime);
        super.initView(context);
    }

    @Override
    public void setData(Favorite data, boolean showRightDivider, boolean multyModle) {
        super.setData(data, showRightDivider, multyModle);
        // When content is null the duration text is left unchanged.
        if (data.content != null) {
            tvVoiceTime.setText(CommonUtils.getDuration(data.content.dura));
        }
    }

    @Override
    public Favorite getData() {
        return mFavorite;
    }

    @Override
    public void setClickListener(final Fragment fragment, int position) {
        final Favorite fav = getData();
        Intent intent = new Intent(getContext(), CollectionsAudioDetailActivity.class);
        intent.putExtra(ListItemBase.EXTRA_FAVORITE, fav);
        intent.putExtra(ListItemBase.EXTRA_POSITION, position);
        fragment.startActivityForResult(intent, REQUEST_CODE_DETAIL);
    }
}
