/*
 * Shows interaction statistics for photos as a list with one chart header on top, one row per
 * photo, and a loading footer at the bottom. Positions run header at 0, photos at 1 to n and
 * footer at n + 1, so a photo row at position p shows mList[p - 1]. The header reads the sector
 * items given to the constructor, each row reads a PhotoExt kept by setPhotoExts, and the footer
 * reads the flag set by changeLoadingState. Row taps go to the listener from
 * setOnOperatedViewClickListener, with the row's Photo stored as a view tag under
 * cloudalbum_view_tag_key_photo.
 */
package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PhotoInteraction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.DimenUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.SpannableStringUtil;
import com.nd.module_cloudalbum.ui.widget.Statistic.Sector.SectChart;
import com.nd.module_cloudalbum.ui.widget.Statistic.Sector.SectorItem;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class StatisticsAdapter extends RecyclerView.Adapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Receives the tapped photo row view; the Photo shown in that row can be read from its tag.
     */
    public interface OnOperatedViewClickListener {
        void onClick(View v);
    }

    private Context mContext;
    private AlbumOwner mAlbumOwner;
    /**
     * Photo rows, holding only entries whose getPhoto() was non-null when setPhotoExts ran.
     */
    private ArrayList<PhotoExt> mList = new ArrayList<>();
    private OnOperatedViewClickListener mOnOperatedViewClickListener;
    /**
     * Values for the header chart and counters; setCount reads indices 0 to 3 as look, like,
     * comment and download.
     */
    private ArrayList<SectorItem> mSectorItems;
    /**
     * Starts true, so the footer shows the progress bar until changeLoadingState(false) is called.
     */
    private boolean loading = true;

    public StatisticsAdapter(Context ctx, ArrayList<SectorItem> list) {
        this.mContext = ctx;
        this.mSectorItems = list;
    }

    /**
     * Rebinds every row, not only the footer, so it also brings a list given to setPhotoExts on
     * screen.
     */
    public void changeLoadingState(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With an empty list the count is still 2: header at 0 and footer at 1.
        return mList.size() + 2; // 顶部一个头部item，底部一个加载更多item
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_NORMAL;
        // The footer check runs second, so with a count of 2 position 1 is the footer, and
        // position 0 is never both since the count is at least 2.
        if (position == 0) type = TYPE_HEADER;
        if (position == getItemCount() - 1) type = TYPE_FOOTER;
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder && position == 0) {
            HeaderViewHolder vh = (HeaderViewHolder) holder;
            vh.setCount(mSectorItems);
        }else if (holder instanceof OperatedViewHolder) {
            OperatedViewHolder vh = (OperatedViewHolder) holder;
            // Subtract one to skip the header: position 1 shows mList[0].
            vh.bind(mList.get(position - 1));
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder vh = (FooterViewHolder) holder;
            vh.bind(loading);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder vh;
        if(viewType == TYPE_HEADER) {
            View headerView = inflater.inflate(R.layout.cloudalbum_statistic_header_vh, parent, false);
            vh = new HeaderViewHolder(headerView);
        } else if(viewType == TYPE_FOOTER) {
            View footerView = inflater.inflate(R.layout.cloudalbum_statistic_footer_vh, parent, false);
            vh = new FooterViewHolder(footerView);
        } else {
            View operatedItemView = inflater.inflate(R.layout.cloudalbum_statistics_operated_item, parent, false);
            vh = new OperatedViewHolder(operatedItemView);
        }
        return vh;
    }

    public void setAlbumOwner(AlbumOwner owner) {
        mAlbumOwner = owner;
    }

    /**
     * 供外部设置监听事件源自己处理
     */
    public void setOnOperatedViewClickListener(OnOperatedViewClickListener listener) {
        mOnOperatedViewClickListener = listener;
    }

    /**
     * The list is cleared before the null check, so passing null empties the rows. Entries with a
     * null photo are dropped here. No notify is made, so the new rows appear on the next rebind,
     * such as the one changeLoadingState triggers.
     */
    public void setPhotoExts(List<PhotoExt> list) {
        mList.clear();
        if (list == null) return;
        for(PhotoExt item : list) {
            if (item.getPhoto() != null) {
                mList.add(item);
            }
        }
    }

    /**
     * Header row: period label, total, four labelled counts and the sector chart.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private View mView;
        private SectChart mSectChart;
        private TextView tvDuration, tvSum, tvLook, tvDownload, tvComment, tvLike;
        private LinearLayout llOperateLeft,llOperateRight;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            tvDuration = (TextView) mView.findViewById(R.id.sc_operated_duration);
            tvSum = (TextView) mView.findViewById(R.id.tv_operating_sum);
            tvLook = (TextView) mView.findViewById(R.id.tv_operate_look);
            tvLike = (TextView) mView.findViewById(R.id.tv_operate_like);
            tvComment = (TextView) mView.findViewById(R.id.tv_operate_comment);
            tvDownload = (TextView) mView.findViewById(R.id.tv_operate_download);
            llOperateLeft = (LinearLayout) mView.findViewById(R.id.ll_op_left);
            llOperateRight = (LinearLayout) mView.findViewById(R.id.ll_op_right);
            mSectChart = (SectChart) mView.findViewById(R.id.sc_operated_data);
            resetMargin(mView.getContext());
        }

        private SpannableStringBuilder getString(int id, int number) {
            return SpannableStringUtil.getStringWithScale(mContext, id, number, 1.1429f);
        }

        /**
         * Runs inside post so the two blocks have been measured; read straight in the constructor,
         * their widths would still be zero before layout.
         */
        private void resetMargin(Context context) {
            final int screenWidth = DimenUtils.getWindowWidth(context);
            final int minWidth = DimenUtils.dip2px(context, 160);

            mView.post(new Runnable() {
                @Override
                public void run() {
                    int leftWidth = llOperateLeft.getWidth();
                    int rightWidth = llOperateRight.getWidth();
                    // Interval is the screen width left beside the two blocks. Below 160dp, a
                    // quarter goes to each side of each block so the four margins use it up:
                    // screen 1080px, blocks 400px each, interval 280px; at 3px per dp the limit is
                    // 480px, so m = 70.
                    int interval = screenWidth - leftWidth - rightWidth;
                    if (interval < minWidth) {
                        int m = interval / 4;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(m, 0, m, 0);
                        // The new params are wrap_content with only these margins, replacing the
                        // params from the layout file; the same object is set on both blocks.
                        llOperateLeft.setLayoutParams(params);
                        llOperateRight.setLayoutParams(params);
                    }
                }
            });
        }

        /**
         * A non-empty list must hold at least four items, since indices 0 to 3 are read below;
         * null or empty leaves the header's previous text in place.
         */
        public void setCount(ArrayList<SectorItem> list) {
            if(list == null || list.isEmpty()) return;

            // 计算总数
            int sum = 0;
            // For values 5, 3, 2 and 1 the total shown is 11.
            for(SectorItem item : list) {
                sum += item.getValue();
            }
            // 得到时间段
            String[] dates = CommonUtils.getFirstAndLastDatesOfLastMonth();
            // The first returned string is the period start and the second its end, both formatted
            // into the time label.
            String start = dates[0], end = dates[1];
            tvDuration.setText(mContext.getString(R.string.cloudalbum_statistic_time_label, start, end)); // 时间
            tvSum.setText(String.valueOf(sum)); // 总数

            // 文字
            tvLook.setText(getString(R.string.cloudalbum_statistic_look, list.get(0).getValue())); // 查看
            tvLike.setText(getString(R.string.cloudalbum_statistic_like, list.get(1).getValue())); // 喜欢
            tvComment.setText(getString(R.string.cloudalbum_statistic_comment, list.get(2).getValue())); // 评论
            tvDownload.setText(getString(R.string.cloudalbum_statistic_download, list.get(3).getValue())); // 下载

            // The chart is fed from the adapter's field, which is the list given to the
            // constructor, not from the parameter.
            mSectChart.setData(mSectorItems);
        }
    }

    public class OperatedViewHolder extends RecyclerView.ViewHolder {
        private View mView;
        private ImageView mImg;
        private TextView tvName;
        private TextView tvLook, tvDownload, tvComment, tvLike;

        public OperatedViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;

            mImg = (ImageView) mView.findViewById(R.id.operated_photo);
            tvName = (TextView) mView.findViewById(R.id.photo_name);
            tvLook = (TextView) mView.findViewById(R.id.tv_operate_look);
            tvLike = (TextView) mView.findViewById(R.id.tv_operate_like);
            tvComment = (TextView) mView.findViewById(R.id.tv_operate_comment);
            tvDownload = (TextView) mView.findViewById(R.id.tv_operate_download);
        }

        public void bind(PhotoExt photoExt) {
            // An incomplete entry returns early, so a recycled row keeps the text, image and click
            // handler from whatever it showed before.
            if (photoExt == null || photoExt.getPhoto() == null || photoExt.getInteraction() == null) {
                return;
            }
            Photo photo = photoExt.getPhoto();
            mView.setTag(R.id.cloudalbum_view_tag_key_photo, photo); //供回调和事件使用
            PhotoInteraction interaction = photoExt.getInteraction();
            // A missing or empty title falls back to a string formatted with the photo id.
            tvName.setText(TextUtils.isEmpty(photo.getTitle()) ?
                    mContext.getString(R.string.cloudalbum_statistic_photo_no_title, photo.getPhotoId()) : photo.getTitle());
            tvLook.setText(mContext.getString(R.string.cloudalbum_statistic_item_look, interaction.getView()));
            tvComment.setText(mContext.getString(R.string.cloudalbum_statistic_item_comment, interaction.getComment()));
            tvDownload.setText(mContext.getString(R.string.cloudalbum_statistic_item_download, interaction.getDownload()));
            tvLike.setText(mContext.getString(R.string.cloudalbum_statistic_item_like, interaction.getLike()));

            // Builds a thumbnail URL from the image source at CommonUtils.DEFAULT_THUMB_SIZE;
            // photo.getImage() must be non-null here.
            String imageNormalUrl = CommonUtils.getImageNormalUrl(photo.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE);
            ImageUtils.showImage(mImg, imageNormalUrl);

            // A fresh listener is set on each bind; it forwards to mOnOperatedViewClickListener,
            // which must be set before any row is tapped.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnOperatedViewClickListener.onClick(v);
                }
            });
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private MaterialProgressBar mProgressBar;
        private TextView tvEnd;


        public FooterViewHolder(View itemView) {
            super(itemView);
            tvEnd = ((TextView) itemView.findViewById(R.id.tv_operate_list_end));
            mProgressBar = ((MaterialProgressBar) itemView.findViewById(R.id.mpb_operate_list_end));
        }

        /**
         * True shows only the progress bar; false shows only the end text.
         */
        public void bind(boolean loading) {
            if (loading) {
                tvEnd.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                tvEnd.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }
}
