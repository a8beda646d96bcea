/*
 * Tag strip for a favorite that shows its tags, or a tap-to-add prompt when it has none.
 * setFavorite rebinds text, color, icon and the bottom divider each time it is called.
 */
package com.nd.module_collections.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.utils.TagsUtils;

public class TagItemView extends RelativeLayout {
    private View mRlTags;
    private TextView mTvTags;
    private View mTagDivider;
    private ImageView mImgTags;
    private View mTagBottomDivider;
    /**
     * Last favorite passed to setFavorite; may be null.
     */
    private Favorite mFavorite;

    public TagItemView(Context context) {
        super(context);
        init(context);
    }

    public TagItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout and returns this view, so the lookups
        // search the new children.
        View v = LayoutInflater.from(context).inflate(R.layout.collections_layout_item_tags, this);
        mRlTags = v.findViewById(R.id.rl_item_tags);
        mTvTags = (TextView) v.findViewById(R.id.tv_tags);
        mTagDivider = v.findViewById(R.id.view_divider);
        mTagBottomDivider = v.findViewById(R.id.tag_item_bottom_divider);
        mImgTags = (ImageView) v.findViewById(R.id.img_tags);
    }

    /**
     * 设置Favorite
     */
    public void setFavorite(Favorite favorite) {
        mFavorite = favorite;
        // The container is always shown and the top divider always hidden, whatever the favorite
        // holds.
        mRlTags.setVisibility(VISIBLE);
        mTagDivider.setVisibility(GONE);
        // A null favorite, null tags and an empty tag list all show the prompt, in color4 with the
        // empty icon.
        if (mFavorite == null || mFavorite.getTags() == null || mFavorite.getTags().isEmpty()) {
            mTvTags.setText(getContext().getResources().getString(R.string.collections_tap_toadd_tags));
            mTvTags.setTextColor(getResources().getColor(R.color.color4));
            mImgTags.setImageResource(R.drawable.collections_label_empty_icon);
            mTagBottomDivider.setVisibility(View.GONE);
        } else {
            // The text comes from TagsUtils, shown in color3 with the list icon.
            String tagsStringm = TagsUtils.getTagsString(mFavorite);
            mTvTags.setText(tagsStringm);
            // This branch shows the bottom divider; the prompt branch hides it.
            mTagBottomDivider.setVisibility(View.VISIBLE);
            mTvTags.setTextColor(getResources().getColor(R.color.color3));
            mImgTags.setImageResource(R.drawable.collections_label_list_icon);
        }
    }
}
