/*
 * Shows a paged comment list for one goods item, filtered by list type: 1 fetches the like list, 2
 * the dislike list, and any other value, including the default 0, fetches all comments. Pages are
 * requested by number through a ContextCommand passed to postCommand, and the results arrive in an
 * ActivityCallback2 that appends them to CommentListAdapter2. Pull-to-refresh restarts from page 0
 * and asks the parent CommentsListFragment to refresh its counters, while reaching the last item
 * loads the next page. mbGettingMore, mPageToGet and mIsDataEnd together let only one load run at
 * a time and stop load-more after an empty page.
 */
package com.nd.android.store.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.businiss.StoreServiceManager;
import com.nd.android.store.businiss.bean.StoreCommentExt;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.adapter.CommentListAdapter2;
import com.nd.android.store.view.base.StoreBaseFragment;

import java.util.List;

import widgets.RecyclerView.RecyclerViewExt;

/**
 * Description: 分等级的评论列表
 */
public class TypedCommentsFragment extends StoreBaseFragment {

    private String mGoodsId;
    private int mListType;
    private RecyclerViewExt mCommentsLv;
    private CommentListAdapter2 mAdapter;
    private SwipeRefreshLayout mCommentsSrl;
    private View mEmptyView;
    /**
     * Zero-based number of the next page to request; it advances only after a page with data
     * arrives.
     */
    private int mPageToGet;
    /**
     * Starts true, so load-more is ignored until a refresh has returned data.
     */
    private boolean mIsDataEnd = true;

    /**
     * Without a type the bundle has no comments_list_type, so onCreate falls back to 0, the
     * all-comments list.
     */
    public static TypedCommentsFragment getInstance(String goodsId) {
        TypedCommentsFragment fragment = new TypedCommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_COMMODITY_ID", goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TypedCommentsFragment getInstance(String goodsId, int type) {
        TypedCommentsFragment fragment = new TypedCommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_COMMODITY_ID", goodsId);
        bundle.putInt("comments_list_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        Bundle bundle = getArguments();
        mGoodsId = bundle.getString("KEY_COMMODITY_ID");
        mListType = bundle.getInt("comments_list_type", 0);
        mAdapter = new CommentListAdapter2(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_fragment_typed_comments, null);
        initViews(view);
        getObjectLevelList(true);
        return view;
    }

    private void initViews(View view) {
        mCommentsSrl = (SwipeRefreshLayout) view.findViewById(R.id.srl_comments_list);
        mCommentsSrl.setColorSchemeColors(getResources().getColor(R.color.store_swiperefresh_circle));
        mCommentsLv = (RecyclerViewExt) view.findViewById(R.id.rv_comments_list);
        mEmptyView = view.findViewById(R.id.tv_comment_list_empty_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mCommentsLv.setLayoutManager(layoutManager);
        mCommentsLv.setAdapter(mAdapter);
        mCommentsSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // The parent fragment is cast to CommentsListFragment, so this fragment must be hosted
            // as a child of that class.
            @Override
            public void onRefresh() {
                ((CommentsListFragment) getParentFragment()).refreshLevelCounter();
                getObjectLevelList(true);
            }
        });
        mCommentsLv.setOnLastItemVisibleListener(new RecyclerViewExt.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                getObjectLevelList(false);
            }
        });
    }

    private void getObjectLevelList(final boolean refresh) {
        // Only one request runs at a time; any call made while a load is in flight is dropped, a
        // refresh included.
        if (mbGettingMore) {
            return;
        }

        if (!refresh && mIsDataEnd) {
            return;
        }

        if (refresh) {
            mPageToGet = 0;
        } else {
            // The footer marks a load-more in progress; both the success and the failure callbacks
            // remove it.
            mAdapter.addDefaultFooterView();
        }
        mbGettingMore = true;

        lockLoadData(getString(R.string.store_mall_editing_address));
        ContextCommand getCommentsCommand = new ContextCommand(getActivity()) {
            @Override
            public Object executeRequest() throws Exception {
                return loadComments();
            }

            // mPageToGet is read when the request runs, before handleSuccess increments it, so
            // each request asks for the current page.
            public List<StoreCommentExt> loadComments() throws Exception {
                List<StoreCommentExt> commentList = null;
                switch (mListType) {
                    case 1:
                        commentList = StoreServiceManager.INSTANCE.getInteractionService().getLikeCommentList(mGoodsId, mPageToGet);
                        break;
                    case 2:
                        commentList = StoreServiceManager.INSTANCE.getInteractionService().getDislikeCommentList(mGoodsId, mPageToGet);
                        break;
                    default:
                        commentList = StoreServiceManager.INSTANCE.getInteractionService().getAllCommentList(mGoodsId, mPageToGet);
                }
                return commentList;
            }
        };

        postCommand(getCommentsCommand, new ActivityCallback2<List<StoreCommentExt>>(getActivity()) {

            @Override
            public void handleSuccess(List<StoreCommentExt> data) {
                unLockLoadData();
                // UI updates and the reset of mbGettingMore are skipped if the activity is gone or
                // finishing, but unLockLoadData runs either way.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mCommentsSrl.setRefreshing(false);
                    mAdapter.removeDefaultFooterView();
                    mbGettingMore = false;

                    // For example, a refresh that returns 10 comments sets the page to 1, replaces
                    // the list and sets mIsDataEnd to false. A later load-more that returns
                    // nothing sets mIsDataEnd to true, and further scrolling does nothing until
                    // the next refresh.
                    if (data == null || data.isEmpty()) {
                        mIsDataEnd = true;
                    } else {
                        mPageToGet++;
                        if (refresh) {
                            mAdapter.clear();
                            mIsDataEnd = false;
                        }
                        mAdapter.addDataToFooter(data);
                    }
                    // The empty view shows only when the adapter holds no items after this page.
                    mEmptyView.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    mCommentsLv.setVisibility(mAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void handleFailure(Exception exception) {
                unLockLoadData();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mCommentsSrl.setRefreshing(false);
                    mAdapter.removeDefaultFooterView();
                    mbGettingMore = false;
                    ToastUtil2.showMessage(exception.getMessage());
                }
            }
        });
    }
}
