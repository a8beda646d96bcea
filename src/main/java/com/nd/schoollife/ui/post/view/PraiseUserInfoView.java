/*
 * Shows only the praise summary text for a post, with no button. A tap opens the praise list
 * screen once dispatchClickGoToPraiseList has installed the listener. Callers pass counts and
 * praiser ids through displayPraiseStr or updatePraise. Both trim the ids to the first one and
 * share one render path: names already in userNameCache show at once, and otherwise users are
 * loaded on an IO thread and the text is set on the main thread. fillValue stores the post as the
 * view tag only when no tag is set yet, and the list listener reads the post id from that tag.
 */
package com.nd.schoollife.ui.post.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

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

public class PraiseUserInfoView extends FrameLayout {

    /**
     * 显示的点赞人昵称数目 默认1.
     */
    public static final int SHOW_PRAISE_NICKNAME_DEFAULT_COUNT = 1;
    private TextView mContentText;
    private boolean mIsDoPraise;
    private Context mCtx;

    /**
     * Maps user id to display name for this view, filled from fetch results on the main thread;
     * users not returned are stored with their id as text.
     */
    private Map<Long, String> userNameCache = new ArrayMap<>(2);

    public PraiseUserInfoView(Context context) {
        super(context);
        setupViews(context);
    }

    public PraiseUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public PraiseUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        mCtx = context;
        View view = View.inflate(context, R.layout.forum_post_praise_user_info_layout, this);
        mContentText = (TextView)view.findViewById(R.id.tv_praise);
    }

    /**
     * Sets the tag only on the first call. Later calls with another post keep the first post's
     * tag, and that tag is where the list listener reads the post id.
     */
    public void fillValue(final PostInfoBean pb) {
        if (getTag() == null) {
            setTag(pb);
        }
    }

    /**
     * Trims the ids to the first one before rendering; does nothing if the layout has no tv_praise
     * view.
     */
    public void displayPraiseStr(final int allPraise, final List<Long> praiseUserList) {
        if (mContentText != null) {
            displayPraiseStr(mContentText, allPraise, getMinPraiseList(praiseUserList));
        }
    }

    /**
     * Must be called before a tap can open the list, since the view has no click listener of its
     * own until then.
     */
    public void dispatchClickGoToPraiseList(final PostInfoBean pb) {
        this.setOnClickListener(new GoToPraiseListViewOnClickListener(pb));
    }

    /**
     * Edits the passed list in place: it adds the current user's id at the front or removes the
     * first matching entry (boxed, so remove(Object)). It then renders the first id with
     * allPraise. Example: [3] with uid 9 praised becomes [9, 3] and shows user 9.
     */
    public void updatePraise(final boolean isPraised, final long currentUid, final List<Long> praiseList, final int allPraise) {
        mIsDoPraise = isPraised;
        List<Long> plist = praiseList;
        if (plist == null) {
            plist = new ArrayList<Long>();
        }
        if (isPraised) {
            plist.add(0, currentUid);
        } else {
            plist.remove(currentUid);
        }
        if (mContentText != null) {
            displayPraiseStr(mContentText, allPraise, getMinPraiseList(plist));
        }
    }

    public void hideContentText() {
        mContentText.setVisibility(View.GONE);
    }

    /**
     * [5, 8] gives the view [5]; an empty list is returned as is, and null becomes a new empty
     * list.
     */
    private List<Long> getMinPraiseList(final List<Long> list) {
        List<Long> praiseList;
        if (list != null) {
            if (list.size() >= SHOW_PRAISE_NICKNAME_DEFAULT_COUNT) {
                praiseList = list.subList(0, SHOW_PRAISE_NICKNAME_DEFAULT_COUNT);
            } else {
                praiseList = list;
            }
        } else {
            praiseList = new ArrayList<Long>(0);
        }
        return praiseList;
    }

    /**
     * Renders at once if all ids are cached; otherwise it fetches the praisers plus the current
     * user off the main thread and renders on it.
     */
    private void displayPraiseStr(final TextView wrText, final int allPraise, final List<Long> praiseUserList) {
        boolean needGetUserInfo = false;
        for (Long item : praiseUserList) {
            if (!userNameCache.containsKey(item)) {
                needGetUserInfo = true;
                break;
            }
        }
        if (needGetUserInfo) {
            // The request holds the text view only weakly and drops the result if the view was
            // collected.
            final WeakReference<TextView> wrTextView = new WeakReference<TextView>(wrText);
            Observable.create(new Observable.OnSubscribe<List<UserInfo>>() {
                @Override
                public void call(Subscriber<? super List<UserInfo>> subscriber) {
                    List<Long> requestList = new ArrayList<>(praiseUserList.size() + 1);
                    requestList.addAll(praiseUserList);
                    requestList.add(SchoolLifeUtil.getCurrentUid());
                    subscriber.onNext(UserAdapterHelper.getUsers(requestList));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber<List<UserInfo>>() {
                        @Override
                        public void onCompleted() {}

                        // A failed fetch leaves the text as it was and caches nothing, so the next
                        // call tries again.
                        @Override
                        public void onError(Throwable e) {}

                        @Override
                        public void onNext(List<UserInfo> users) {
                            TextView textView = wrTextView.get();
                            if (textView != null) {
                                StringBuffer psb = new StringBuffer();
                                // A null result shows the no-praise text and caches nothing.
                                if (users == null) {
                                    psb.append(mCtx.getString(R.string.forum_str_no_praise_you_first));
                                    if (textView != null) {
                                        textView.setText(psb);
                                    }
                                    return;
                                }
                                //fill cache
                                for (UserInfo item : users) {
                                    userNameCache.put(item.getUid(), UserAdapterHelper.getDisplayName(item));
                                }
                                // Uncached ids are stored as their own number, so the same ids are
                                // not fetched again.
                                for (long item : praiseUserList) {
                                    if (!userNameCache.containsKey(item)) {
                                        userNameCache.put(item, item + "");
                                    }
                                }
                                showTextResult(textView, allPraise, praiseUserList);
                            }
                        }
                    });
        } else {
            showTextResult(wrText, allPraise, praiseUserList);
        }
    }

    /**
     * Reached only with every id cached; an empty list shows the no-praise text.
     */
    private void showTextResult(final TextView textView, final int allPraise, final List<Long> praiseUserList) {
        List<String> resultTextList = new ArrayList<String>();
        for (long item : praiseUserList) {
            resultTextList.add(userNameCache.get(item));
        }
        if (resultTextList.isEmpty()) {
            textView.setText(R.string.forum_str_no_praise_you_first);
        } else {
            textView.setText(getPsb(resultTextList, allPraise));
        }
    }

    /**
     * Joins at most one name and removes its trailing separator. It adds forum_more_people with
     * the count when allPraise is above 1, then forum_praised. Names [B] with allPraise 1 give B,
     * then forum_praised.
     */
    private String getPsb(final List<String> resultTextList, final int allPraise) {
        StringBuffer psb = new StringBuffer();
        if (resultTextList != null && resultTextList.size() > 0) {
            int index = 0;
            for (String text : resultTextList) {
                if (index >= SHOW_PRAISE_NICKNAME_DEFAULT_COUNT) {
                    break;
                }
                psb.append(text);
                psb.append("、");
                index++;
            }
            psb.deleteCharAt(psb.length() - 1);
            if (allPraise > 1) {
                psb.append(String.format(mCtx.getString(R.string.forum_more_people), allPraise));
            }
            psb.append(mCtx.getString(R.string.forum_praised));
        } else {
            psb.append(mCtx.getString(R.string.forum_str_no_praise_you_first));
        }
        return psb.toString();
    }

    private class GoToPraiseListViewOnClickListener implements View.OnClickListener {
        private PostInfoBean pib = null;

        public GoToPraiseListViewOnClickListener(final PostInfoBean pb) {
            pib = pb;
        }

        @Override
        public void onClick(View v) {
            EventReporter.getInstance()
                    .reportEvent(PraiseUserInfoView.this.getContext(), "social_forum_post_detail_view_praise_list");
            // A listener built with a null post only reports the tap. Otherwise the post id extra
            // comes from the view tag, and without a PostInfoBean tag the screen opens with no
            // post id.
            if (pib != null) {
                Intent intent = new Intent(mCtx, PraiseListActivity.class);
                Object o = getTag();
                if (o != null && o instanceof PostInfoBean) {
                    intent.putExtra("INT_POST_ID", ((PostInfoBean)o).getPostId());
                }
                mCtx.startActivity(intent);
            }
        }
    }
}
