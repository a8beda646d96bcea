/*
 * Base for adapters that lay out a vote's items directly into a LinearLayout and track which items
 * the user selected. setData resets the selection and rebuilds the views. notifyDataSetChanged
 * creates one view per item on a full rebuild, and reuses the cached views in mViews when
 * redrawing after a click. Subclasses implement getVoteView and call clickCheck on taps, which
 * updates checkList under single- or multi-select rules. Helpers cover icons, a full-screen photo
 * viewer with a caption strip, and vote percentages rounded down to one decimal.
 */
package com.nd.sdp.android.ndvote.module.voteoption.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerFragment;
import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.android.sdp.common.photoviewpager.callback.OnViewCreatedListenerV2;
import com.nd.android.sdp.common.photoviewpager.pojo.PicInfo;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.util.ImageUtil;
import com.nd.sdp.android.ndvote.util.ViewUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class VoteOptionBaseAdapter {

    protected Context mContext;
    protected LinearLayout mContainer;
    protected LayoutInflater mInflater;
    protected List<VoteItem> mList;
    /**
     * Index-aligned with mList; entry i is the view built for item i, and it is reused on click
     * redraws.
     */
    protected List<View> mViews = new ArrayList<>();
    protected VoteInfo mVoteInfo = null;
    /**
     * Holds the same VoteItem objects as mList. getCheckList hands out this live list, not a copy.
     */
    protected List<VoteItem> checkList = new ArrayList<VoteItem>();// 选中项
    protected DisplayImageOptions circleOptions;
    protected boolean isShowLastItemDivider = true;

    protected abstract View getVoteView(int position, View convertView, VoteItem viewData);

    /**
     * 分隔符
     */
    public void setLastItemDivider(boolean isShowLastItemDivider) {
        this.isShowLastItemDivider = isShowLastItemDivider;
    }

    public VoteOptionBaseAdapter(Context context, LinearLayout container) {
        super();
        this.mContext = context;
        this.mContainer = container;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(VoteInfo voteInfo) {
        // A null VoteInfo is ignored, so the previous data and selection stay.
        if (voteInfo != null) {
            mVoteInfo = voteInfo;
            // The selection is emptied before the new items are laid out, so no item from the
            // previous vote stays selected.
            resetCheckList();
            setList(mVoteInfo.getItems());
        }
    }

    protected int getCount() {
        // With no VoteInfo the count is 0, even if a list was set.
        if (mVoteInfo == null) {
            return 0;
        }
        return mList != null ? mList.size() : 0;
    }

    protected Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    protected long getItemId(int position) {
        return position;
    }

    protected void setList(List<VoteItem> list) {
        mList = list;
        notifyDataSetChanged(false);
    }

    /**
     * When isClickCheck is false, the cache is cleared so every view is rebuilt. When it is true,
     * the cached views are passed back as convertView. The container is emptied and refilled in
     * both cases.
     */
    protected void notifyDataSetChanged(boolean isClickCheck) {
        mContainer.removeAllViews();
        if (!isClickCheck) {
            mViews.clear();
        }
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                View vote = null;
                // The cache fills item by item and is reused by index once full. For example, with
                // 3 items a rebuild makes 3 new views, and a later click redraw reuses all 3.
                if (mViews.size() < mList.size()) {
                    vote = getView(i, null, null);
                    mViews.add(vote);
                } else {
                    vote = getView(i, mViews.get(i), null);
                }
                mContainer.addView(vote);
            }
        }

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // parent is ignored. mList must be non-null and position must be in range.
        return getVoteView(position, convertView, mList.get(position));
    }

    public List<VoteItem> getCheckList() {
        return checkList;
    }

    /**
     * 重置选项
     */
    private void resetCheckList() {
        if (checkList == null) {
            checkList = new ArrayList<VoteItem>();
        } else {
            checkList.clear();
        }
    }

    protected void clickCheck(VoteItem voteItem) {
        // contains and remove rely on VoteItem equality. mVoteInfo must be set before any click.
        boolean isContain = checkList.contains(voteItem);
        if (mVoteInfo.isMutilSelect()) {
            // 多选
            if (!isContain) {
                // 添加
                checkList.add(voteItem);
            } else {
                checkList.remove(voteItem);
            }
        } else {
            // 单选
            if (checkList.size() > 0) {
                checkList.get(0).setIsCheck(false);
            }
            checkList.clear();
            if (!isContain) {
                checkList.add(voteItem);
            }
        }
        // 设置选中状态
        voteItem.setIsCheck(!isContain);
        // 显示更改状态
        notifyDataSetChanged(true);
    }

    protected void displayIcon(ImageView imageView, String dentryId, CsManager.CS_FILE_SIZE fileSize) {
        // fileSize is not used here; only displayCircleIcon passes it on.
        ImageUtil.displayIconByDentryId(dentryId, imageView);
    }

    protected void displayCircleIcon(ImageView imageView, String dentryId, CsManager.CS_FILE_SIZE fileSize) {
        ImageUtil.displayCircleImage(dentryId, imageView, fileSize);
    }

    /**
     * 打开照片查看
     */
    protected void openPhotoView(String dentryId, final String text) {
        // Returns without doing anything if there is no dentry id, no download URL, or a context
        // that cannot be turned into an Activity.
        if (TextUtils.isEmpty(dentryId)) {
            return;
        }
        // 下载大图
        String bigPicUrl = CsManager.getDownCsUrlByRangeDen(dentryId);
        if (TextUtils.isEmpty(bigPicUrl)) {
            return;
        }
        ArrayList<PicInfo> picInfoList = new ArrayList<PicInfo>();
        // The same URL serves as both the preview and the full image.
        PicInfo picInfo = PicInfo.newBuilder().previewUrl(bigPicUrl).url(bigPicUrl).build();
        picInfoList.add(picInfo);// 大图显示
        Activity context = null;
        // A failed conversion is swallowed and leaves context null, which the check below turns
        // into a silent return.
        try {
            // 可能抛出异常
            context = StyleUtils.contextThemeWrapperToActivity(mContext);
        } catch (Exception e) {
        }
        if (context == null) {
            return;
        }
        PhotoViewPagerFragment fragment = PhotoViewPagerManager.startView(context, null, picInfoList, 0, null, null);
        // The caption strip can only be added once the viewer's root layout exists, so it is built
        // in the created callback, and only for non-empty text.
        if (fragment != null && !TextUtils.isEmpty(text)) {
            fragment.setOnViewCreatedListenerV2(new OnViewCreatedListenerV2() {

                @Override
                public void onViewCreated(RelativeLayout rootView) {
                    if (rootView == null) {
                        return;
                    }
                    RelativeLayout rlText = new RelativeLayout(mContext);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Black with alpha 100 out of 255 gives a semi-transparent strip anchored at
                    // the bottom.
                    rlText.setBackgroundColor(Color.parseColor("#000000"));
                    rlText.getBackground().setAlpha(100);
                    rlText.setPadding(10, 15, 10, 15);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    rootView.addView(rlText, params);
                    TextView descp = new TextView(mContext);
                    // Text alignment follows the layout direction of the option container.
                    if (ViewUtil.isLayoutRTL(mContainer)) {
                        descp.setGravity(Gravity.RIGHT);
                    } else {
                        descp.setGravity(Gravity.LEFT);
                    }
                    descp.setText(text);
                    descp.setTextColor(mContext.getResources().getColor(R.color.ndvote_optionlist_item_pic_text_color));
                    // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being
                    // scaled a second time.
                    descp.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.ndvote_votelist_item_content_textSize));
                    RelativeLayout.LayoutParams descpParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    descpParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    rlText.addView(descp, descpParams);
                }

            });
        }
    }

    /**
     * 计算百分比
     */
    protected float computePercent(int value) {
        // The result is a percentage rounded down to one decimal. With 3 votes, a value of 1 gives
        // floor(1000/3f)=333, then 33.3; a value of 2 gives 666, then 66.6 rather than 66.7. Zero
        // total votes gives 0.0.
        long voterCount = mVoteInfo.getVotesCount();
        float temp = 0.0f;
        if (voterCount > 0L) {
            temp = (int) Math.floor((value * 1000) / (float) voterCount) / 10.0F;
        } else {
            temp = 0.0f;
        }
        //解决小数点设置问题
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat df = new DecimalFormat("0.0", symbols);
        return Float.valueOf(df.format(temp));
    }

}
