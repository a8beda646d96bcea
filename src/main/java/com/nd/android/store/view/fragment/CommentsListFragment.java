/*
 * Shows a product's comments in three tabs (all, liked, disliked), each with a count and its own
 * child list fragment. The arguments give the goods id and an optional starting tab. onCreateView
 * binds the views, requests the three counts asynchronously and checks the starting tab. Tapping a
 * tab container goes through onClick, which checks that tab and unchecks the other two. The
 * set*Checked methods share mListType and fill the fragment fields, finding or adding each
 * TypedCommentsFragment in its own container. refreshLevelCounter can reload the counts later.
 */
package com.nd.android.store.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.fragment.app.FragmentTransaction;

import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.businiss.StoreServiceManager;
import com.nd.android.store.businiss.bean.ObjectLevelCounter;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.base.StoreBaseFragment;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品评论列表
 */
public class CommentsListFragment extends StoreBaseFragment implements View.OnClickListener {

    /**
     * Holds the goods id. onCreate reads it back, and it is passed to the counter query and to
     * each child list.
     */
    private static final String KEY_COMMODITY_ID = "KEY_COMMODITY_ID";
    /**
     * Missing means 0, because onCreate reads it with a default of 0.
     */
    private static final String KEY_COMMENTS_LIST_TYPE = "comments_list_type"; // 0：全部，1：好评，2：差评

    private String mGoodsId;
    /**
     * Current tab: 0 is all, 1 is liked, 2 is disliked. It comes from the arguments first, then
     * whichever set*Checked call checks a tab overwrites it.
     */
    private int mListType;

    private View mAllContainerView;
    private View mLikeContainerView;
    private View mDislikeContainerView;
    private CheckedTextView mAllCtv;
    private CheckedTextView mAllNumCtv;
    private CheckedTextView mLikeCtv;
    private CheckedTextView mLikeNumCtv;
    private CheckedTextView mDislikeCtv;
    private CheckedTextView mDislikeNumCtv;

    private View mAllListView;
    private View mLikeListView;
    private View mDislikeListView;

    /**
     * Each stays null until its tab is first checked, then holds the child list for that tab for
     * the rest of this fragment's life.
     */
    private TypedCommentsFragment mAllFragment;
    private TypedCommentsFragment mLikeFragment;
    private TypedCommentsFragment mDislikeFragment;

    /**
     * With no type argument, onCreate falls back to 0, so the full list opens first.
     */
    public static CommentsListFragment getInstance(final String goodsId) {
        CommentsListFragment fragment = new CommentsListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_COMMODITY_ID, goodsId);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * defaultType picks the first tab through refreshTopbarStatus: 1 is liked, 2 is disliked, and
     * any other value is the full list.
     */
    public static CommentsListFragment getInstance(final String goodsId, final int defaultType) {
        CommentsListFragment fragment = new CommentsListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_COMMODITY_ID, goodsId);
        args.putInt(KEY_COMMENTS_LIST_TYPE, defaultType);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Reloads the three counts, for example after the comment lists change.
     */
    public void refreshLevelCounter() {
        getObjectLevelCounter();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mGoodsId = args.getString(KEY_COMMODITY_ID);
        mListType = args.getInt(KEY_COMMENTS_LIST_TYPE, 0);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // initViews must run before the two calls below, since both the counter callback and the
        // tab setup dereference the bound views.
        View rootView = inflater.inflate(R.layout.store_fragment_comments_list, null);
        initViews(rootView);
        // Views must be bound first, because both the counter callback and the tab setup write to
        // them.
        getObjectLevelCounter();
        // Only the starting tab is set checked here; the other two keep their layout state until a
        // tap unchecks them.
        refreshTopbarStatus();
        return rootView;
    }

    /**
     * Runs the service query through postCommand with the goods id read in onCreate. On success it
     * fills the three number views; on failure it only shows the exception message as a toast.
     */
    private void getObjectLevelCounter() {
        postCommand(new ContextCommand(getActivity()) {
            @Override
            public Object executeRequest() throws Exception {
                return queryLevelCounter();
            }

            public ObjectLevelCounter queryLevelCounter() throws Exception {
                return StoreServiceManager.INSTANCE.getInteractionService().getObjectLevelCounter(mGoodsId);
            }
        }, new ActivityCallback2<ObjectLevelCounter>(getActivity()) {

            // Counts arrive asynchronously. Until then the number views keep their layout text.
            @Override
            public void handleSuccess(final ObjectLevelCounter levelCounter) {
                // One shared pattern resource formats all three counts, each passed as the single
                // argument.
                mAllNumCtv.setText(String.format(getString(R.string.store_pattern_num_with_brackets), levelCounter.getAllNum()));
                mLikeNumCtv.setText(String.format(getString(R.string.store_pattern_num_with_brackets), levelCounter.getLikeNum()));
                mDislikeNumCtv.setText(String.format(getString(R.string.store_pattern_num_with_brackets), levelCounter.getDislikeNUm()));

            }

            @Override
            public void handleFailure(final Exception e) {
                ToastUtil2.showMessage(e.getMessage());
            }
        });
    }



    /**
     * 重置顶栏按钮状态
     */
    private void refreshTopbarStatus() {
        // Only the initial tab is checked here. Any value other than 1 or 2 falls back to the full
        // list.
        if (mListType == 1) {
            setLikeChecked(true);
        } else if (mListType == 2) {
            setDislikeChecked(true);
        } else {
            setAllChecked(true);
        }
    }

    /**
     * Binds every tab container, label, count view and list container, then attaches the click
     * listeners. Every set*Checked call depends on these fields being set first.
     */
    private void initViews(final View parentView) {
        mAllContainerView = parentView.findViewById(R.id.ll_comment_list_all_container);
        mAllCtv = (CheckedTextView) parentView.findViewById(R.id.ctv_comment_list_all);
        mAllNumCtv = (CheckedTextView) parentView.findViewById(R.id.ctv_comment_list_all_num);

        mLikeContainerView = parentView.findViewById(R.id.ll_comment_list_like_container);
        mLikeCtv = (CheckedTextView) parentView.findViewById(R.id.ctv_comment_list_like);
        mLikeNumCtv = (CheckedTextView) parentView.findViewById(R.id.ctv_comment_list_like_num);

        mDislikeContainerView = parentView.findViewById(R.id.ll_comment_list_dislike_container);
        mDislikeCtv = (CheckedTextView) parentView.findViewById(R.id.ctv_comment_list_dislike);
        mDislikeNumCtv = (CheckedTextView) parentView.findViewById(R.id.ctv_comment_list_dislike_num);

        mAllListView = parentView.findViewById(R.id.fl_comments_all_container);
        mLikeListView = parentView.findViewById(R.id.fl_comments_like_container);
        mDislikeListView = parentView.findViewById(R.id.fl_comments_dislike_container);
        initListeners();
    }

    private void initListeners() {
        // Only the containers take clicks, so a tap anywhere on a tab, label or count, reaches
        // onClick with the container as the view.
        mAllContainerView.setOnClickListener(this);
        mLikeContainerView.setOnClickListener(this);
        mDislikeContainerView.setOnClickListener(this);
    }

    /**
     * The tracking event fires on every tap. Checked states change only when the tapped tab is not
     * already checked, so exactly one tab stays checked.
     */
    @Override
    public void onClick(final View v) {
        // Comparing by reference works because initListeners gives this listener only to these
        // three containers.
        if (v == mAllContainerView) {
            buryingPoint("all");
            if (!mAllCtv.isChecked()) {
                setAllChecked(true);
                setLikeChecked(false);
                setDislikeChecked(false);
            }
        } else if (v == mLikeContainerView) {
            buryingPoint("like");
            if (!mLikeCtv.isChecked()) {
                setLikeChecked(true);
                setAllChecked(false);
                setDislikeChecked(false);
            }
        } else if (v == mDislikeContainerView) {
            buryingPoint("dislike");
            if (!mDislikeCtv.isChecked()) {
                setDislikeChecked(true);
                setAllChecked(false);
                setLikeChecked(false);
            }
        }
    }


    /**
     * The type value is put into a map, while the tracked event uses only the fixed id.
     */
    private static void buryingPoint(final String type) {
        Map<String, String> eventParam = new HashMap<String, String>();
        eventParam.put("type", type);
        EventTracker
                .getInstance()
                .trackEvent(AppFactory.instance().getApplicationContext(), "market-app001002001001002001");
    }

    /**
     * Each tab's list fragment is created and added once, on its first check. After that,
     * switching tabs only toggles container visibility, so each list keeps its state.
     */
    private void setAllChecked(final boolean isChecked) {
        // The label, the count and the background all follow the checked flag, so the whole tab
        // looks selected. The tab's list container is shown when checked and hidden when
        // unchecked.
        mAllCtv.setChecked(isChecked);
        mAllNumCtv.setChecked(isChecked);
        mAllContainerView.setBackgroundResource(isChecked ? R.drawable.store_shape_comment_selector_bg_checked : R.drawable.store_shape_comment_selector_bg_normal);
        mAllListView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked) {
            mListType = 0;
            // Looks first for a fragment already in the container, such as one the child fragment
            // manager restored, so that a second copy is not added on top of it.
            if (mAllFragment == null) {
                mAllFragment = (TypedCommentsFragment) getChildFragmentManager().findFragmentById(R.id.fl_comments_all_container);
            }
            if (mAllFragment == null) {
                // Type 0 makes the child show the full list for the same goods id.
                mAllFragment = TypedCommentsFragment.getInstance(mGoodsId, 0);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.fl_comments_all_container, mAllFragment);
                // commit schedules the add rather than running it at once. The field already holds
                // the new fragment, so checking the tab again before the add runs does not create
                // another one.
                transaction.commit();
            }
        }
    }

    /**
     * Same steps as setAllChecked, for the liked tab with its own views and container.
     */
    private void setLikeChecked(final boolean isChecked) {
        mLikeCtv.setChecked(isChecked);
        mLikeNumCtv.setChecked(isChecked);
        mLikeContainerView.setBackgroundResource(isChecked ? R.drawable.store_shape_comment_selector_bg_checked : R.drawable.store_shape_comment_selector_bg_normal);
        mLikeListView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // Records the current tab so that it matches the position in the list type key.
        if (isChecked) {
            mListType = 1;
            if (mLikeFragment == null) {
                mLikeFragment = (TypedCommentsFragment) getChildFragmentManager().findFragmentById(R.id.fl_comments_like_container);
            }
            if (mLikeFragment == null) {
                // Type 1 makes the child show only liked comments.
                mLikeFragment = TypedCommentsFragment.getInstance(mGoodsId, 1);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.fl_comments_like_container, mLikeFragment);
                transaction.commit();
            }
        }
    }

    /**
     * Same steps as setAllChecked, for the disliked tab with its own views and container.
     */
    private void setDislikeChecked(final boolean isChecked) {
        mDislikeCtv.setChecked(isChecked);
        mDislikeNumCtv.setChecked(isChecked);
        mDislikeContainerView.setBackgroundResource(isChecked ? R.drawable.store_shape_comment_selector_bg_checked : R.drawable.store_shape_comment_selector_bg_normal);
        mDislikeListView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked) {
            mListType = 2;
            if (mDislikeFragment == null) {
                mDislikeFragment = (TypedCommentsFragment) getChildFragmentManager().findFragmentById(R.id.fl_comments_dislike_container);
            }
            if (mDislikeFragment == null) {
                // Type 2 makes the child show only disliked comments.
                mDislikeFragment = TypedCommentsFragment.getInstance(mGoodsId, 2);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.fl_comments_dislike_container, mDislikeFragment);
                transaction.commit();
            }
        }
    }

}
