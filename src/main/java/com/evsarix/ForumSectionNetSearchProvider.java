/*
 * Supplies forum section results to the shared search widget as a network-mode source.
 * getSearchObservable stores the keyword and application context and returns an observable that
 * fetches one page of matching sections when it is subscribed. Binding loads the section image and
 * intro and sets a tap that opens the community home screen for the section id. It then replaces
 * the name with a width-trimmed, smiley-resolved copy in which each keyword occurrence is colored.
 * The keyword field is shared by the request and by binding, so rows are highlighted with whatever
 * keyword the latest search call set.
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

import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.community.activity.CommunityHomeActivity;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

import lib.dependency.nd.com.forumui.R;

import rx.Observable;
import rx.Subscriber;

import utils.ContentUtils;
import utils.SearchUtil;

public class ForumSectionNetSearchProvider implements ISearchProvider<ForumSectionInfo> {

    /**
     * Set only by getSearchObservable; binding and the click handler both depend on it having run
     * first.
     */
    private Context mContext;
    private String mKeyStr;

    //初始化论坛的地址
    static {
        // Runs once when this class is loaded; the post provider does the same, so initialization
        // can happen once per provider class.
        ProviderServerManager.INSTANCE.initServiceUrl();
    }

    @Override
    public Observable<List<ForumSectionInfo>> getSearchObservable(final ISearchCondition searchCondition) {
        mContext = AppFactory.instance().getApplicationContext();
        mKeyStr = searchCondition.getKeyword();
        // The request is deferred to subscription and reads mKeyStr at that point, not when the
        // observable is built.
        return Observable.create(new Observable.OnSubscribe<List<ForumSectionInfo>>() {
            @Override
            public void call(Subscriber<? super List<ForumSectionInfo>> subscriber) {
                try {
                    subscriber.onNext(ForumServiceFactory.INSTANCE.getForumSectionService().
                            searchSectionList("", mKeyStr, searchCondition.getOffset(), searchCondition.getCount(), true)
                            .getItems());
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    // Returning keeps onCompleted from following onError.
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.forum_section;
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.forum_section_more;
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.NET;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_search_section_item, parent, false);
        return new NetItemViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ForumSectionInfo data) {
        NetItemViewHolder itemHolder = (NetItemViewHolder) holder;
        final ForumSectionInfo section = data;
        // Image and intro are set on every bind, so a recycled row shows only this section's
        // values.
        MediaUtils.displayImage4(0L, section.getImageId(), itemHolder.mHeaderImageView);
        // Plain name first; setHighLight below replaces it with the trimmed, highlighted text, or
        // hides the view when that result is empty.
        itemHolder.mNameTextView.setText(section.getName());
        itemHolder.mIntroTextView.setText(section.getIntro());
        itemHolder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommunityHomeActivity.class);
                intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", section.getId());
                // setFlags replaces all flags; NEW_TASK is required because mContext is the
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        // Example: a 1080 px screen with a 16 px left margin, a 120 px icon and a 16 px right
        // margin gives 1080-32-120-16 = 912 px, and the name is trimmed to a single width, not the
        // doubled width the post excerpt uses.
        int textWidth = getTextShowWidth(mContext);
        String resultContent = SearchUtil.getFilterRichText(itemHolder.mNameTextView, textWidth, section.getName(),mKeyStr);

        // Smiley images get the name's text size for both dimensions.
        int emotionTextSize = (int) itemHolder.mNameTextView.getPaint().getTextSize();
        int emotionTextHeight = (int) itemHolder.mNameTextView.getPaint().getTextSize();
        SpannableString spannableString = ContentUtils.resolveSmiley(resultContent, emotionTextSize, emotionTextHeight);

        //设置关键字
        setHighLight(mContext, itemHolder.mNameTextView, spannableString);
    }
    //设置高亮
    private void setHighLight(Context context, TextView textView, SpannableString spannableString){
        // An empty result hides the name; the else branch restores visibility for recycled rows.
        if (TextUtils.isEmpty(spannableString)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            String fullDesc = spannableString.toString();
            // An empty or null keyword yields -1, so no span is added and the loop never runs.
            int start = TextUtils.isEmpty(mKeyStr) ? -1 : fullDesc.indexOf(mKeyStr);
            while (start != -1) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context
                        .getResources().getColor(R.color.forum_search_item_high_light));
                // A new span per match; reusing one span object would move it instead of adding
                // another.
                spannableString.setSpan(foregroundColorSpan, start, start
                        + mKeyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching from start + 1 marks overlapping matches, e.g. "aa" in "aaa" at 0 and
                // 1.
                start = fullDesc.indexOf(mKeyStr, start + 1);
            }
            textView.setText(spannableString);
        }
    }
    @Override
    public View getSearchNoneView(ViewGroup parent, String keyWord) {
        return null;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public int getItemViewType(ForumSectionInfo data) {
        // A single row type, so the cast in onBindViewHolder always finds a NetItemViewHolder.
        return 0;
    }

    /**
     * Caches the section row's child views; the root view carries the click listener.
     */
    private class NetItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mHeaderImageView;
        private TextView mNameTextView;
        private TextView mIntroTextView;
        private View mItem;
        public NetItemViewHolder(View itemView) {
            super(itemView);
            mHeaderImageView = (ImageView) itemView.findViewById(R.id.iv_forum_section_item_icon);
            mNameTextView = (TextView) itemView.findViewById(R.id.tv_forum_section_item_title);
            mIntroTextView = (TextView) itemView.findViewById(R.id.tv_forum_section_item_content);
            mItem = itemView;
        }
    }
    //获取屏幕宽度
    private int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        return screenWidth;
    }
    //获取文本宽度
    private int getTextShowWidth(Context context){
        // The icon space is always reserved here, since every section row loads an image.
        int textLength = getScreenWidth(context) - context.getResources().getDimensionPixelSize(
                R.dimen.forum_search_section_item_margin_left) * 2
                - context.getResources().getDimensionPixelSize(R.dimen.forum_search_section_item_icon)
                - context.getResources().getDimensionPixelSize(R.dimen.forum_search_section_item_margin_right);
        return textLength;
    }
    @Override
    public String getSearchSourceCode() {
        // Matches SOURCE_ID, the id this class is registered under in ForumSearchManager.
        return ForumSearchManager.SOURCE_ID;
    }
}
