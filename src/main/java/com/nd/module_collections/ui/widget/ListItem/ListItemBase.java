/*
 * Base row view for collection lists: a subclass inflates its own layout, then this class finds
 * the shared children and binds avatar, relative date, title, multi-select checkbox, tags and
 * right divider from a Favorite. The bound Favorite is kept in mFavorite for getData and for
 * subclass use. It also holds the intent extra keys and request code used when a row opens a
 * detail screen.
 */
package com.nd.module_collections.ui.widget.ListItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.module_collections.CollectionsComponent;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.utils.TagsUtils;
import com.nd.module_collections.ui.utils.img.ImageUtils;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.Calendar;
import java.util.Date;

public class ListItemBase extends RelativeLayout implements ICollectionListItem {
    public static final String EXTRA_REFRESH_LIST = "refresh_list";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_FAVORITE = "favorite";
    /**
     * Request code passed to startActivityForResult when a row opens its detail screen.
     */
    public static final int REQUEST_CODE_DETAIL = 1000;

    public ImageView ivAvatar;
    public TextView tvDate;
    public TextView tvTitle;
    public CheckBox cbSelectItem;

    private View mRlItemTags;
    private TextView mTvTags;

    private View mDivider;

    protected Favorite mFavorite;

    /**
     * initView runs from this constructor, before subclass field initializers; a subclass view
     * field assigned in initView must therefore have no initializer, or it would be reset
     * afterwards.
     */
    protected ListItemBase(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Expects the subclass to have already inflated a layout into this view; otherwise every
     * lookup returns null.
     */
    protected void initView(Context context) {
        ivAvatar = (ImageView) findViewById(R.id.iv_collections_item_avatar);
        tvDate = (TextView) findViewById(R.id.tv_collections_item_date);
        tvTitle = (TextView) findViewById(R.id.tv_collections_item_title);
        cbSelectItem = (CheckBox) findViewById(R.id.cb_collections_item);
        mRlItemTags = findViewById(R.id.rl_item_tags);
        mTvTags = (TextView) findViewById(R.id.tv_tags);
        mDivider = findViewById(R.id.divider);
    }

    protected LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    @Override
    public void setData(Favorite data, boolean showRightDivider, boolean multyModle) {
        // A null favorite leaves the row and mFavorite unchanged.
        if (data == null) {
            return;
        }

        this.mFavorite = data;

        ImageUtils.displayCircleImage(ivAvatar, mFavorite.icon);

        // Without update_time the date text is not touched.
        if (mFavorite.update_time != null) {
            String str = DateUtil.getStringToDateStr(mFavorite.update_time, DateUtil.NOW_DATE);
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            Date d = DateUtil.stringToDate(mFavorite.update_time, DateUtil.NOW_DATE);
            cal2.setTime(d);
            // 只比较同一年内的天数差
            int day = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                    ? cal1.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR) : -1;
            // Example: today is day 45 of the year and the update was day 44, so day is 1 and the
            // row shows yesterday; 0 shows today, while a different year (-1), an older day or a
            // later day in the same year (negative) keeps the formatted date.
            if (day == 0) {
                str = getResources().getString(R.string.collections_today);
            } else if (day == 1) {
                str = getResources().getString(R.string.collections_yesterday);
            }
            tvDate.setText(str);
        }

        tvTitle.setText(data.title);

        // Outside multi-select the checked flag on the favorite itself is cleared, so selections
        // do not survive leaving multi-select.
        if (multyModle) {
            cbSelectItem.setVisibility(View.VISIBLE);
            if (data.isChecked) {
                cbSelectItem.setChecked(true);
            } else {
                cbSelectItem.setChecked(false);
            }
        } else {
            data.isChecked = false;
            cbSelectItem.setChecked(false);
            cbSelectItem.setVisibility(View.GONE);
        }

        // With tags disabled only the tag text is hidden, not its container.
        if (CollectionsComponent.getTagEnable()) {
            final String tagString = TagsUtils.getTagsString(data);
            if (TextUtils.isEmpty(tagString)) {
                mRlItemTags.setVisibility(GONE);
            } else {
                mRlItemTags.setVisibility(VISIBLE);
            }
            mTvTags.setLines(1);
            mTvTags.setText(tagString);
        } else {
            mTvTags.setVisibility(GONE);
        }

        if (showRightDivider) {
            mDivider.setVisibility(VISIBLE);
        } else {
            mDivider.setVisibility(GONE);
        }
    }

    @Override
    public Favorite getData() {
        return mFavorite;
    }

    @Override
    public void setClickListener(final Fragment fragment, int position) {
    }

    /**
     * Shows sourceDisplay, else source, in tv; hides tv when both are empty, and does nothing when
     * either argument is null.
     */
    protected void bindFavoriteSource(TextView tv, Favorite favorite) {
        if (favorite == null || tv == null) {
            return;
        }
        String source = favorite.sourceDisplay;
        // Visibility and text use sourceDisplay, falling back to source.
        if (StringUtils.isEmpty(source)) {
            source = favorite.source;
        }
        if (TextUtils.isEmpty(source)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(source);
        }
    }
}
