/*
 * Shows a post's praise button together with a one-line summary of who praised it, and opens the
 * praise list screen when the panel is tapped. fillValue binds a post: it stores the post as the
 * view tag, sets the icon from the counter's praised flag and passes the first praiser's id to
 * displayPraiseStr. updatePraisePanel handles a local praise toggle: it animates the icon, adds or
 * removes the current user's id, then rebuilds the text. displayPraiseStr renders straight from
 * userNameCache when every id is cached; otherwise it loads users on an IO thread and renders on
 * the main thread after filling the cache. The praise action itself is whatever listener
 * setPraiseOnClickListerner puts on the icon, and other taps are forwarded to it.
 */
package com.nd.schoollife.ui.post.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.schoollife.SchoolLifeUtil;
import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.ui.post.activity.PraiseListActivity;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.social3.org.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.dependency.nd.com.forumui.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PraisePanel extends LinearLayout {
    /**
     * 显示的点赞人昵称数目 默认1.
     */
    public static final int SHOW_PRAISE_NICKNAME_DEFAULT_COUNT = 1;
    private ImageView mPraiseIv;

    /**
     * Pops the icon from normal size to 1.5 times around its center over 300 ms; its listener then
     * plays a shorter settle-back animation.
     */
    private ScaleAnimation animExpand;

    private boolean mIsDoPraise;
    private TextView mContentText;
    private Context mCtx;

    /**
     * Maps user id to the display name shown in the text, filled only on the main thread from
     * fetch results. Users the fetch did not return are stored with their own id as text. The
     * cache lives with the panel, so a rebound panel reuses names it already loaded.
     */
    private Map<Long, String> userNameCache = new ArrayMap<>(2);
    private View mPraiseLayout;

    public PraisePanel(Context context) {
        super(context);
        mCtx = context;
        initView(context);
    }

    public PraisePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCtx = context;
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater layoutInflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.forum_post_praise_panel_layout, this);
        mContentText = (TextView)findViewById(R.id.tv_praise);
        mPraiseIv = (ImageView)findViewById(R.id.iv_praise_btn);
        mPraiseLayout = findViewById(R.id.ll_praise_btn);
        // Taps on the wider button area become a click on the icon, so they run the listener set
        // through setPraiseOnClickListerner.
        mPraiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if(mPraiseIv != null){
                    mPraiseIv.performClick();
                }
            }
        });
        // Until fillValue binds a post, tapping the panel only reports the event, because this
        // listener's post is null and no screen is opened.
        this.setOnClickListener(new GoToPraiseListViewOnClickListener(null));

        animExpand = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animExpand.setDuration(300);
        animExpand.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            // Replaces the local parameter with a new animation that starts at 1.2 times and
            // shrinks to normal size in 100 ms.
            @Override
            public void onAnimationEnd(Animation animation) {
                animation =
                        new ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(100);
                mPraiseIv.startAnimation(animation);
            }
        });
    }

    /**
     * Starts the pop animation and switches the icon at the same moment; does nothing if the icon
     * was not found in the layout.
     */
    public void showPraiseIvAnima(boolean isPraised){
        if(mPraiseIv != null){
            mPraiseIv.startAnimation(animExpand);
            setPraiseIcon(isPraised);
        }
    }

    /**
     * A null listener is ignored, which leaves any earlier listener on the icon in place.
     */
    public void setPraiseOnClickListerner(final View.OnClickListener ocl){
        if(ocl != null){
            mPraiseIv.setOnClickListener(ocl);
        }
    }

    /**
     * pb must not be null, since its counter is read right away.
     */
    public void fillValue(final PostInfoBean pb){
        // Every bind replaces the tag. The praise list screen reads its post id from
        // this tag, not from the listener's own post.
        setTag(pb);
        final CmtIrtObjectCounter coc = pb.getCounter();
        // With at least one praise, a tap opens the praise list and the icon shows the user's own
        // praised state. Example: a count of 3 with the user among the praisers gives the pressed
        // icon, plus text for the first praiser and the count 3.
        if(coc != null && coc.getPraise() > 0){
            final boolean isPraised = coc.isPraised();
            setOnClickListener(new GoToPraiseListViewOnClickListener(pb));
            // The flag follows the bound post's praised state.
            mIsDoPraise = isPraised;
            setPraiseIcon(mIsDoPraise);
            displayPraiseStr(mContentText, coc.getPraise(), getMinPraiseList(pb.getPraiseUserList()));
        }else{
            displayPraiseStr(mContentText, 0, getMinPraiseList(pb.getPraiseUserList()));
            // Tapping an unpraised panel acts like tapping the praise button.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mPraiseIv != null){
                        mPraiseIv.performClick();
                    }
                }
            });
        }
    }

    public void setPraiseIcon(final boolean isPraised){
        if(isPraised){
            mPraiseIv.setImageResource(R.drawable.forum_ic_common_praise_pressed);
        }else{
            mPraiseIv.setImageResource(R.drawable.forum_ic_common_praise_normal);
        }
    }

    /**
     * Applies a praise or unpraise by the current user without reloading the post; allPraise is
     * used as given for the count in the text.
     */
    public void updatePraisePanel(final boolean isPraised, final long currentUid,
                                  final List<Long> praiseList, final int allPraise){
        showPraiseIvAnima(isPraised);
        mIsDoPraise = isPraised;
        // When not null, the passed list itself is changed below.
        List<Long> plist = praiseList;
        if(plist == null){
            plist = new ArrayList<Long>();
        }
        if(isPraised){
            // The current user goes to the front, so with one name shown the text names that user.
            // Example: [12, 40] with uid 7 becomes [7, 12, 40] and the text shows user 7.
            plist.add(0, currentUid);
        }else{
            // currentUid is boxed to a Long here, so this is List.remove(Object). It drops the
            // first entry equal to that id, not the entry at that index.
            plist.remove(currentUid);
        }
        displayPraiseStr(mContentText, allPraise, getMinPraiseList(plist));
    }

    public void hideContentText(){
        mContentText.setVisibility(View.GONE);
    }

    /**
     * Keeps only the first SHOW_PRAISE_NICKNAME_DEFAULT_COUNT ids. [5, 8, 9] gives a one-element
     * view [5] of the same list, an empty list is returned as is, and null becomes a new empty
     * list.
     */
    private List<Long> getMinPraiseList(final List<Long> list){
        List<Long> praiseList;
        if(list != null){
            if(list.size() >= SHOW_PRAISE_NICKNAME_DEFAULT_COUNT ){
                praiseList = list.subList(0, SHOW_PRAISE_NICKNAME_DEFAULT_COUNT);
            }else{
                praiseList = list;
            }
        }else{
            praiseList = new ArrayList<Long>(0);
        }
        return praiseList;
    }

    /**
     * One uncached id is enough to trigger a fetch; an empty id list needs none and goes straight
     * to showTextResult.
     */
    private void displayPraiseStr(final TextView wrText, final int allPraise, final List<Long> praiseUserList){
        boolean needGetUserInfo = false;
        for (Long item : praiseUserList) {
            if(!userNameCache.containsKey(item)){
                needGetUserInfo = true;
                break;
            }
        }
        if(needGetUserInfo){
            // The pending request holds the text view only weakly, so it does not keep the view
            // alive; if the view has been collected, the result is dropped.
            final WeakReference<TextView> wrTextView = new WeakReference<TextView>(wrText);
            Observable.create(new Observable.OnSubscribe<List<UserInfo>>() {
                @Override
                public void call(Subscriber<? super List<UserInfo>> subscriber) {
                    // Asks for the praisers plus the current user, one more than the list size.
                    List<Long> requestList = new ArrayList<>(praiseUserList.size()+1);
                    requestList.addAll(praiseUserList);
                    requestList.add(SchoolLifeUtil.getCurrentUid());
                    subscriber.onNext(UserAdapterHelper.getUsers(requestList));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber<List<UserInfo>>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {
                            // On failure the text is still set, using cached names and falling
                            // back to the raw id for any uncached praiser.
                            TextView textView = wrTextView.get();
                            if(textView != null){
                                List<String> names = new ArrayList<String>();
                                for(long item : praiseUserList){
                                    String name = userNameCache.get(item);
                                    names.add(name != null ? name : item + "");
                                }
                                textView.setText(getPsb(names, allPraise));
                            }
                        }

                        @Override
                        public void onNext(List<UserInfo> users) {
                            TextView textView = wrTextView.get();
                            if(textView != null){
                                StringBuffer psb = new StringBuffer();
                                // A null result shows the no-praise text even when praisers exist,
                                // and the cache is left unchanged.
                                if(users == null){
                                    psb.append(mCtx.getString(R.string.forum_str_no_praise_you_first));
                                    if(textView != null){
                                        textView.setText(psb);
                                    }
                                    return;
                                }
                                //fill cache
                                for (UserInfo item : users) {
                                    userNameCache.put(item.getUid(), UserAdapterHelper.getDisplayName(item));
                                }
                                // Ids the fetch did not return are cached as their own number, so
                                // rendering the same ids again does not fetch.
                                for(long item : praiseUserList){
                                    if(!userNameCache.containsKey(item)){
                                        userNameCache.put(item, item + "");
                                    }
                                }
                                showTextResult(textView, allPraise, praiseUserList);
                            }
                        }
                    });
        }else{
            showTextResult(wrText, allPraise, praiseUserList);
        }
    }

    /**
     * Reached only when every id in the list is cached, so each entry maps to a name; an empty id
     * list gives the no-praise text.
     */
    private void showTextResult(final TextView textView, final int allPraise, final List<Long> praiseUserList){
        List<String> resultTextList = new ArrayList<String>();
        for(long item : praiseUserList){
            resultTextList.add(userNameCache.get(item));
        }
        if(resultTextList.isEmpty()){
            textView.setText(R.string.forum_str_no_praise_you_first);
        }else{
            textView.setText(getPsb(resultTextList, allPraise));
        }
    }

    /**
     * Example with names [A] and allPraise 3: it appends A and a separator, removes the separator,
     * adds forum_more_people formatted with 3, then forum_praised. With allPraise 1 the suffix is
     * skipped, giving A followed by forum_praised.
     */
    private String getPsb(final List<String> resultTextList, final int allPraise){
        StringBuffer psb = new StringBuffer();
        if(resultTextList != null && resultTextList.size() > 0){
            int index = 0;
            for (String text : resultTextList) {
                if(index >= SHOW_PRAISE_NICKNAME_DEFAULT_COUNT){
                    break;
                }
                psb.append(text);
                psb.append("、");
                index++;
            }
            // Drops the separator after the last name; the list is non-empty here, so at least
            // that separator is present.
            psb.deleteCharAt(psb.length() - 1);
            if(allPraise > 1){
                psb.append(String.format(mCtx.getString(R.string.forum_more_people), allPraise));
            }
            psb.append(mCtx.getString(R.string.forum_praised));
        }else{
            psb.append(mCtx.getString(R.string.forum_str_no_praise_you_first));
        }
        return psb.toString();
    }

    /**
     * Opens the praise list only when built with a post; with null it still reports the tap event.
     */
    private class GoToPraiseListViewOnClickListener implements View.OnClickListener{
        private PostInfoBean pib = null;

        public GoToPraiseListViewOnClickListener(final PostInfoBean pb){
            pib = pb;
        }

        @Override
        public void onClick(View v) {
            EventReporter.getInstance().reportEvent(PraisePanel.this.getContext(), "social_forum_post_detail_view_praise_list");
            if(pib != null){
                Intent intent = new Intent(mCtx, PraiseListActivity.class);
                // The post id comes from the view tag, which fillValue replaces on each bind, not
                // from pib. Without a PostInfoBean tag, the screen opens with no post id extra.
                Object o = getTag();
                if(o != null && o instanceof PostInfoBean){
                    intent.putExtra("INT_POST_ID", ((PostInfoBean) o).getPostId());
                }
                mCtx.startActivity(intent);
            }
        }
    }
}
