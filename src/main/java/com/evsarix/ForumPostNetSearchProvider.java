/*
 * Supplies forum post results to the shared search widget as a network-mode source.
 * getSearchObservable stores the keyword and application context in fields and returns an
 * observable that fetches one page of posts when it is subscribed. onBindViewHolder later reads
 * the same keyword to trim and highlight each post's text, so rows are styled with whatever
 * keyword the latest search call set. Each row shows the author, the formatted time, an optional
 * first image and a highlighted excerpt, and a tap opens the post's detail screen in a new task.
 */
package com.evsarix;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.forum.bean.post.ForumPost;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.schoollife.common.helper.TimeFormatter;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.post.activity.PostDetailActivity;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.Date;
import java.util.List;

import lib.dependency.nd.com.forumui.R;

import rx.Observable;
import rx.Subscriber;

import utils.ContentUtils;
import utils.SearchUtil;
import utils.UserInfoDisplayManager;

public class ForumPostNetSearchProvider implements ISearchProvider<ForumPost> {

    /**
     * Application context, set only in getSearchObservable; that call must come before any row is
     * bound, because binding measures widths and starts activities with it.
     */
    private Context mContext;
    /**
     * Keyword of the latest search, read when the request runs and again when rows are bound and
     * highlighted.
     */
    private String mKeyStr;

    static {
        // Runs once when the class is loaded, so the forum service URLs are configured before the
        // first search request.
        ProviderServerManager.INSTANCE.initServiceUrl();
    }

    @Override
    public void onDestroy() {
        // do nothing
    }

    /**
     * Caches the row's child views so binding skips repeated lookups; the root view carries the
     * click listener.
     */
    private class NetItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mHeadImageView;
        private TextView mContentTextView;
        private TextView mNameTextView;
        private TextView mTimeTextView;
        private View mItem;

        public NetItemViewHolder(View itemView) {
            super(itemView);
            mHeadImageView = (ImageView) itemView.findViewById(R.id.iv_forum_post_item_icon);
            mContentTextView = (TextView) itemView.findViewById(R.id.tv_forum_section_item_desc);
            mNameTextView = (TextView) itemView.findViewById(R.id.tv_forum_section_item_name);
            mTimeTextView = (TextView) itemView.findViewById(R.id.tv_forum_section_item_time);
            mItem = itemView;
        }
    }

    @Override
    public String getSearchSourceCode() {
        // Same id this class is registered under in ForumSearchManager, which ties these results
        // to that source.
        return ForumSearchManager.SOURCE_POST_ID;
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.NET;
    }

    @Override
    public Observable<List<ForumPost>> getSearchObservable(final ISearchCondition searchCondition) {
        mKeyStr = searchCondition.getKeyword();
        mContext = AppFactory.instance().getApplicationContext();
        // The request runs only on subscription, on the subscriber's thread, and reads mKeyStr at
        // that moment, so a second getSearchObservable call before subscribing changes the keyword
        // used.
        return Observable.create(new Observable.OnSubscribe<List<ForumPost>>() {
            @Override
            public void call(Subscriber<? super List<ForumPost>> subscriber) {
                try {
                    // Emits the page chosen by the condition's offset and count as one list.
                    subscriber.onNext(ForumServiceFactory.INSTANCE.getForumPostService().
                            getPostListByKey(mKeyStr, searchCondition.getOffset(), searchCondition.getCount(), true)
                            .getItems());
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    // Returning here keeps onCompleted from following onError, since an Rx stream
                    // ends with exactly one terminal event.
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.forum_post;
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.forum_post_search_more;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent still
        // supplies the layout params.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_search_post_item, parent, false);
        return new NetItemViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ForumPost data) {
        NetItemViewHolder itemHolder = (NetItemViewHolder) holder;
        final ForumPostInfo info = data.getPost();
        // A post with no info clears the row's views and click target before returning.
        if (info == null) {
            itemHolder.mNameTextView.setText("");
            itemHolder.mContentTextView.setText("");
            itemHolder.mTimeTextView.setText("");
            itemHolder.mHeadImageView.setVisibility(View.GONE);
            itemHolder.mItem.setOnClickListener(null);
            return;
        }
        String content = info.getArticle();

        //判断用户名显示区域
        UserInfoDisplayManager.getInstance().displayUserName(itemHolder.mNameTextView, info.getUid());

        //实现时间显示
        Date date = info.getCreatedAt();
        // Stays 0 when there is no date, so the name then keeps the full width less margins.
        float textLenth = 0.0f;
        if(date!=null){
            String stringDate = TimeFormatter.formatTime(mContext, date.getTime());
            itemHolder.mTimeTextView.setText(stringDate);
            // Pixel width of the time string, subtracted from the name's width below so name and
            // time fit side by side.
            textLenth = itemHolder.mTimeTextView.getPaint().measureText(stringDate);
        } else {
            // Clearing matters for recycled rows, which would otherwise keep the previous post's
            // time.
            itemHolder.mTimeTextView.setText("");
        }
        //显示图片
        showImageView(info, itemHolder.mHeadImageView);

        //判断文本显示最长宽度
        int textWidth = getTextShowWidth(mContext, itemHolder.mHeadImageView.getVisibility() == View.VISIBLE);
        //获取包含关键字的文本
        String resultContent = SearchUtil.getFilterRichText(itemHolder.mContentTextView, textWidth*2, content,mKeyStr);

        //计算宽度
        textWidth = (int) (textWidth - textLenth - mContext.getResources().getDimensionPixelSize(R.dimen.forum_search_section_item_margin_left)*2);
        // Worked example with a 1080 px screen, 16 px left margin, 120 px icon and 16 px right
        // margin: the width with an icon is 1080-32-120-16 = 912, the excerpt was cut to fit 1824
        // px (about two lines), and a 100 px time string leaves the name 912-100-32 = 780 px.
        itemHolder.mNameTextView.setMaxWidth(textWidth);

        // Smiley images get the content text size for both width and height so they line up with
        // the text.
        int emotionTextSize = (int) itemHolder.mContentTextView.getPaint().getTextSize();
        int emotionTextHeight = (int) itemHolder.mContentTextView.getPaint().getTextSize();
        // Highlight offsets are found in this spannable's own text, after smiley resolution.
        SpannableString spannableString = ContentUtils.resolveSmiley(resultContent, emotionTextSize, emotionTextHeight);

        //设置高亮
        setHighLight(mContext, itemHolder.mContentTextView, spannableString);

        //item的点击事件
        itemHolder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // info is captured as final, so each row's listener opens the post that was bound
                // to it.
                gotoPostDetailActivity(info, true);
            }
        });

    }

    @Override
    public View getSearchNoneView(ViewGroup parent, String keyWord) {
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public int getItemViewType(ForumPost data) {
        // A single row type, so every holder is a NetItemViewHolder and the cast in
        // onBindViewHolder holds.
        return 0;
    }
    //设置高亮
    private void setHighLight(Context context, TextView textView, SpannableString spannableString){
        // An empty excerpt hides the content view; the else branch makes it visible again for
        // recycled rows.
        if (TextUtils.isEmpty(spannableString)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            String fullDesc = spannableString.toString();
            int start = fullDesc.indexOf(mKeyStr);
            while (start != -1) {
                // A new span object per match, because setting the same span again would move it
                // rather than add a second one.
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context
                        .getResources().getColor(R.color.forum_search_item_high_light));
                spannableString.setSpan(foregroundColorSpan, start, start
                        + mKeyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching from start + 1 marks overlapping hits too: the keyword "aa" in "aaa"
                // gets spans at 0 and 1.
                start = fullDesc.indexOf(mKeyStr, start + 1);
            }
            textView.setText(spannableString);
        }
    }
    /**
     * Opens the detail screen for info's id with fixed display extras; isComment only sets
     * IS_NEED_SHOW_COMMENT.
     */
    private void gotoPostDetailActivity(ForumPostInfo info, boolean isComment) {
        try {
            Intent intent = new Intent(mContext, PostDetailActivity.class);
            intent.putExtra("INT_POST_ID", info.getId());
            intent.putExtra("IS_NEED_SHOW_COMMENT", isComment);
            intent.putExtra("IS_NEED_TOP", true);
            intent.putExtra("IS_NEED_RECOMMAND", true);
            // Needed because mContext is the application context, which cannot start an activity
            // outside a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("IS_PRAISE", true);
            mContext.startActivity(intent);
        } catch (Exception e) {
            // A failed launch is logged instead of being thrown out of the click handler.
            e.printStackTrace();
        }
    }
    //获取屏幕宽度
    private int getScreenWidth(Context context) {
        // Full width of the default display in pixels, not the width of the list itself.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        return screenWidth;
    }
    //获取文本宽度
    private int getTextShowWidth(Context context, boolean isVisible) {
        int textLength = 0;
        if(isVisible){
            // With a thumbnail the row also gives up the icon and its right margin; without one,
            // only the two left margins.
            textLength = getScreenWidth(context) - context.getResources().getDimensionPixelSize(
                    R.dimen.forum_search_section_item_margin_left) * 2
                    - context.getResources().getDimensionPixelSize(R.dimen.forum_search_section_item_icon)
                    - context.getResources().getDimensionPixelSize(R.dimen.forum_search_section_item_margin_right);
        }else{
            textLength = getScreenWidth(context) - context.getResources().getDimensionPixelSize(
            R.dimen.forum_search_section_item_margin_left) * 2;
        }

        return textLength;
    }
    //是否显示图片
    private void showImageView(ForumPostInfo info, ImageView headImage) {
        // Hidden first so a recycled row does not keep the previous post's image when this post
        // has none.
        headImage.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(info.getImageList())) {
            headImage.setVisibility(View.VISIBLE);
            // getImageList is a comma-separated list; only its first entry is shown as the
            // thumbnail.
            String[] strings = info.getImageList().split(",");
            MediaUtils.displayImage4(0L, strings[0], headImage);
        }
    }
}
