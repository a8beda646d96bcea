/*
 * Serves as the shared view holder for the row types here: it finds the avatar, user and date
 * views, binds the favorite's icon, highlighted title and a relative date, and routes taps to an
 * overridable handler. The row view is its own click listener, so onClick forwards to
 * setClickListener, which each subtype overrides to open its own screen. setData stores the
 * favorite that getData later returns, and bindFavoriteSource is a helper subclasses call to fill
 * a source label.
 */
package com.nd.module_collections.ui.widget.RvItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.img.ImageUtils;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RvItemBase extends RecyclerView.ViewHolder implements ICollectionRvItem, View.OnClickListener {
    public static final String EXTRA_FAVORITE = "favorite";

    public View mConvertView;
    public Context mContext;

    public Favorite mFavorite;

    public ImageView mIvAvatar;
    public TextView mTvUser;
    public TextView mTvDate;

    public RvItemBase(Context context, View convertView) {
        super(convertView);
        this.mContext = context;
        this.mConvertView = convertView;
        // Registering here means every row receives taps through onClick, which dispatches to the
        // subtype's setClickListener.
        this.mConvertView.setOnClickListener(this);
        initView();
    }

    /**
     * Being private, this is not overridden by the subclasses' own public initView methods; each
     * level finds its own views in its own constructor.
     */
    private void initView() {
        mIvAvatar = (ImageView) mConvertView.findViewById(R.id.iv_collections_item_user);
        mTvUser = (TextView) mConvertView.findViewById(R.id.tv_collections_item_user);
        mTvDate = (TextView) mConvertView.findViewById(R.id.tv_collections_item_date);
    }

    @Override
    public void setData(Favorite favorite, String keyword) {
        if (favorite == null) {
            return;
        }
        // Stored first; getData returns it and the subclass click handlers pass it on to detail
        // screens.
        this.mFavorite = favorite;
        String daysago;
        String date;
        SimpleDateFormat nowDate;

        //Set the icon of the user
        ImageUtils.displayCircleImage(mIvAvatar, mFavorite.icon);

        //Set the date
        nowDate = DateUtil.NOW_DATE;
        // The formatted date is computed up front but only shown when the row is neither today nor
        // yesterday.
        daysago = DateUtil.getStringToDateStr(mFavorite.update_time, nowDate);

        //  Display only two days
        Calendar currentDate = Calendar.getInstance();
        Calendar compareDate = Calendar.getInstance();
        compareDate.setTime(DateUtil.stringToDate(mFavorite.update_time, DateUtil.NOW_DATE));
        // Day-of-year is compared, counting across one year boundary. Day 120 against 120 gives 0 (today) and against 119 gives
        // 1 (yesterday); any other value, including a negative one, shows the formatted date.
        int dayDiffer = currentDate.get(Calendar.DAY_OF_YEAR) - compareDate.get(Calendar.DAY_OF_YEAR);
        int yearDiffer = currentDate.get(Calendar.YEAR) - compareDate.get(Calendar.YEAR);
        if (yearDiffer == 1) {
            // Across a year boundary the old year's length is added: Dec 31 of a 365-day year is
            // day 365 and Jan 1 is day 1, so 1 - 365 + 365 = 1, shown as yesterday.
            dayDiffer += compareDate.getActualMaximum(Calendar.DAY_OF_YEAR);
        } else if (yearDiffer != 0) {
            // Two or more years apart, or a later year than now, forces the formatted date.
            dayDiffer = -1;
        }
        switch (dayDiffer) {
            case 0:
                date = mContext.getResources().getString(R.string.collections_today);
                break;
            case 1:
                date = mContext.getResources().getString(R.string.collections_yesterday);
                break;
            default:
                date = daysago;
                break;
        }
        mTvDate.setText(date);

        //Set highlight
        int highLightColor = mContext.getResources().getColor(R.color.color3);
        // The title goes into the user text view with keyword matches colored in color3.
        mTvUser.setText(CommonUtils.highlight(favorite.title, keyword, highLightColor));
    }

    @Override
    public Favorite getData() {
        // Null until a favorite has been bound.
        return mFavorite;
    }

    @Override
    public void setClickListener(View v) {

    }

    @Override
    public void onClick(View v) {
        setClickListener(v);
    }

    @Override
    public void onViewRecycled() {

    }

    /**
     * Shows the favorite's source, hiding the view when there is none.
     *
     * @param sourceView
     * @param favorite
     */
    protected void bindFavoriteSource(TextView sourceView, Favorite favorite) {
        if (favorite == null || sourceView == null) {
            return;
        }
        String sourceDisplay = favorite.sourceDisplay;
        // A non-empty sourceDisplay wins; otherwise the raw source is used, and if that is also
        // empty the view is hidden rather than left showing an older row's text.
        String source = StringUtils.isEmpty(sourceDisplay) ? favorite.source : sourceDisplay;
        if (TextUtils.isEmpty(source)) {
            sourceView.setVisibility(View.GONE);
        } else {
            sourceView.setVisibility(View.VISIBLE);
            sourceView.setText(source);
        }
    }

}
