/*
 * Searches the user's favorites for a typed keyword and shows the matches in a paged list, with
 * type and tag filters taken from a SearchMaskContent panel. Keystrokes pass through a debounced
 * subject before doSearch asks the presenter for the first page of 10. Further pages are requested
 * through onLoadMore when the base class's load-more wrapper calls it. Results return through the
 * presenter's View callbacks, which read the base class's load type to decide whether to replace
 * or append to the shared mData list. The panel and the result list take turns being visible, and
 * a bus event can update one loaded item's tags in place.
 */
package com.nd.module_collections.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_collections.CollectionsComponent;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.adapter.CollectionsListAdapter;
import com.nd.module_collections.ui.fragment.baselistfragment.BaseListFragment;
import com.nd.module_collections.ui.presenter.CollectionsSearchPresenter;
import com.nd.module_collections.ui.presenter.impl.CollectionsSearchPresenterImpl;
import com.nd.module_collections.ui.utils.CollectionsDataManager;
import com.nd.module_collections.ui.utils.ToastExceptionUtils;
import com.nd.module_collections.ui.widget.ListItem.ListItemBase;
import com.nd.module_collections.ui.widget.searchView.SearchMaskContent;
import com.nd.module_collections.ui.widget.searchView.TagWrap;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class CollectionsSearchFragment extends BaseListFragment implements CollectionsSearchPresenter.View {

    private final static String TAG = CollectionsSearchFragment.class.getSimpleName();

    private ProgressBar mPb;
    private View mLlEmpty;
    private CollectionsListAdapter mAdapter;
    /**
     * Same list instance the adapter renders; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing changes once it is notified.
     */
    private List<Favorite> mData;
    private CollectionsSearchPresenter mPresenter;

    /**
     * Every keyword from search() goes through here. Only the last one left after 500 ms of quiet
     * reaches doSearch(), and an empty one only replaces a pending keyword.
     */
    private final PublishSubject<String> mSearchString = PublishSubject.create();
    /**
     * Keyword of the last request sent, reused by onLoadMore for later pages; null after the
     * search text is cleared.
     */
    private String mKeyword;
    private List<String> mAllTagList = new ArrayList<>();
    private SearchMaskContent mSearchMaskContent;

    /**
     * These presenter callbacks have no effect in this view; progress is shown through mPb
     * instead.
     */
    @Override
    public void cleanPending() {

    }

    @Override
    public void loading(boolean loading) {

    }

    @Override
    public void pending(int e) {

    }

    /**
     * The base class calls this twice in onViewCreated, so two list/adapter pairs are built; the
     * fields end up holding the second pair, which is the one actually wrapped and shown.
     */
    @Override
    public RecyclerView.Adapter initAdapter() {
        mData = new ArrayList<>();
        mAdapter = new CollectionsListAdapter(getActivity(), mData);
        return mAdapter;
    }

    /**
     * Pull-to-refresh is switched off in initData, so no swipe refresh reaches this.
     */
    @Override
    public void onRefreshData() {

    }

    @Override
    public void onLoadMore() {
        // Offset is the number of items already loaded and page size is 10, e.g. after two full
        // pages the next request starts at 20. The base class sets REQUEST_lOAD_MORE before
        // calling here, so addFavoriteList appends.
        mPresenter.getFavoriteList(mKeyword, mSearchMaskContent.getTypeList(), getTagList(), mData.size(), 10);
    }

    /**
     * Builds a new list each call: global extra tags first, then tags chosen in the panel. Null or
     * empty sources are skipped, so the result is never null but may be empty.
     */
    private List<String> getTagList() {
        List<String> eTagList = CollectionsDataManager.getInstance().getExtraTag();
        List<String> result = new ArrayList<>();
        if (eTagList != null && !eTagList.isEmpty()) {
            result.addAll(eTagList);
        }
        if (mSearchMaskContent != null && mSearchMaskContent.getTagList() != null
                && !mSearchMaskContent.getTagList().isEmpty()) {
            result.addAll(mSearchMaskContent.getTagList());
        }
        return result;
    }

    /**
     * Runs after initView and after the adapter is wrapped, so the presenter exists only from here
     * on; doSearch or onLoadMore before this point would hit a null presenter.
     */
    @Override
    public void initData() {
        setSwipeRefreshing(false);
        setOnRefreshEnable(false);

        mPresenter = new CollectionsSearchPresenterImpl(this);
        mPresenter.getFavoriteAllTag();

        // Item clicks are handed to the row view itself, which handles them given this fragment
        // and the position.
        mAdapter.setOnItemClickLintener(new CollectionsListAdapter.OnItemClickLintener() {
            @Override
            public void onItemClick(int position, View item) {
                if (item != null && (item instanceof ListItemBase)) {
                    ((ListItemBase) item).setClickListener(CollectionsSearchFragment.this, position);
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        mPb = (ProgressBar) view.findViewById(R.id.pb);
        mLlEmpty = view.findViewById(R.id.ll_search_empty);
        mSearchMaskContent = (SearchMaskContent) view.findViewById(R.id.search_mask_content);
        // Debounce emits off the main thread, so results are moved back to it before doSearch
        // touches views. Typing "a", "ab", "abc" within 500 ms gives one search for "abc".
        mSearchString.debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (!TextUtils.isEmpty(s)) {
                    doSearch(s);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable != null) {
                    throwable.printStackTrace();
                }
            }
        });

        // Both flags off hides the whole panel and shows the list; otherwise only the disabled
        // section of the panel is hidden.
        final boolean isTagEnable = CollectionsComponent.getTagEnable();
        final boolean isTypeEnable = CollectionsComponent.getTypeEnable();

        if (!isTagEnable && !isTypeEnable) {
            setSearchContentVisiable(false);
        } else {
            if (!isTagEnable) {
                setSearchTagVisable(false);
            }

            if (!isTypeEnable) {
                setSearchTypeVisiable(false);
            }
        }
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.collections_fragment_search;
    }


    /**
     * Clears old results and marks the request as a refresh before asking, so the offset sent is 0
     * and the reply replaces rather than appends. The panel is hidden so the list shows instead.
     */
    public void doSearch(String s) {
        mPb.setVisibility(View.VISIBLE);
        mLlEmpty.setVisibility(View.GONE);
        setSearchContentVisiable(false);

        mKeyword = s;
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        mAdapter.notifyDataSetChanged();

        setLoadType(REQUEST_REFRESH);
        mPresenter.getFavoriteList(s, mSearchMaskContent.getTypeList(), getTagList(), mData.size(), 10);
    }

    private void hideInputMethodManage(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Empty input resets the screen at once without waiting for the debounce: the keyword is
     * dropped, an empty string cancels any pending keyword, and the empty view shows. Non-empty
     * input waits for the 500 ms debounce.
     */
    public void search(String s) {
        if (TextUtils.isEmpty(s)) {
            mKeyword = null;
            mSearchString.onNext("");
            mPb.setVisibility(View.GONE);
            mData.clear();
            mAdapter.notifyDataSetChanged();
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mSearchString.onNext(s);
        }

    }

    /**
     * Any returned "favorite" goes to the data manager whatever the request code. Only request
     * 1000 with RESULT_OK removes a row, and only when the position is in range, e.g. position 3
     * in a list of 5 removes the fourth item, while the default -1 is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && (data.getParcelableExtra("favorite") != null)) {
            CollectionsDataManager.getInstance().setSearchDelData((Favorite) data.getParcelableExtra("favorite"));
        }
        if (1000 == requestCode &&
                Activity.RESULT_OK == resultCode && data != null) {
            int position = data.getIntExtra("position", -1);
            if (position >= 0 && mData != null && position < mData.size()) {
                mData.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void toast(int stringResId) {
        NDToastManager.showToast(getActivity(), getString(stringResId));
    }

    /**
     * Leaves the current list as it is and shows the empty view on top of it.
     */
    @Override
    public void errorToast(Throwable throwable) {
        ToastExceptionUtils.toastException(getActivity(), throwable);
        mPb.setVisibility(View.INVISIBLE);
        mLlEmpty.setVisibility(View.VISIBLE);
    }


    /**
     * On a refresh the list is cleared again, so a late reply replaces what is shown; on a
     * load-more it appends. The raw list goes to notifyDataRequestSuccess so the wrapper can tell
     * whether more pages may follow. A refresh returning nothing ends with the empty view shown.
     */
    @Override
    public void addFavoriteList(List<Favorite> list) {
        mPb.setVisibility(View.INVISIBLE);

        if (getLoadType() == REQUEST_REFRESH) {
            mData.clear();
        }

        if (list != null && list.size() > 0) {
            mLlEmpty.setVisibility(View.GONE);
            getRecyclerView().setVisibility(View.VISIBLE);

            mData.addAll(list);
            mAdapter.notifyDataSetChanged();
        }

        notifyDataRequestSuccess(list);

        if (mData == null || mData.isEmpty()) {
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getFavoriteListError() {
        notifyDataRequestFailure();
    }

    /**
     * Ignored when tags are disabled or the list is null or empty; otherwise the tags are kept and
     * also fed to the panel.
     */
    @Override
    public void addFavoriteAllTag(List<String> list) {
        if (list != null && !list.isEmpty() && CollectionsComponent.getTagEnable()) {
            mAllTagList.addAll(list);
            mSearchMaskContent.setTagsData(list);
        }
    }

    /**
     * Panel and result list are mutually exclusive: showing one hides the other.
     */
    public void setSearchContentVisiable(boolean visiable) {
        setViewVisiable(visiable, mSearchMaskContent);
        setViewVisiable(!visiable, getRecyclerView());
    }

    public void setSearchTypeVisiable(boolean visiable) {
        final View view = mSearchMaskContent.getTypeContent();
        setViewVisiable(visiable, view);
    }

    public void setSearchTagVisable(boolean visiable) {
        final View view = mSearchMaskContent.getTagContent();
        setViewVisiable(visiable, view);
    }

    /**
     * Null views are ignored; hidden views use GONE so they take no layout space.
     */
    private void setViewVisiable(boolean visiable, View view) {
        if (view == null) {
            return;
        }

        if (visiable) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setOnTypeChangedListener(SearchMaskContent.OnTypeChangedListener onTypeChangedListener) {
        if (onTypeChangedListener != null) {
            mSearchMaskContent.addOnTypeChangedListener(onTypeChangedListener);
        }
    }


    public void setOnSearchListener(SearchMaskContent.OnSearchListener onSearchListener) {
        if (onSearchListener != null) {
            mSearchMaskContent.setOnSearchListener(onSearchListener);
        }
    }

    /**
     * Forwards the tag to the panel's type-state change; does nothing before initView has found
     * the panel.
     */
    public void changeTag(TagWrap tagWrap) {
        if (mSearchMaskContent != null) {
            mSearchMaskContent.changeTypeState(tagWrap);
        }
    }

    public void resetSearchMaskContent() {
        mSearchMaskContent.reset();
    }

    /**
     * Expects a MapScriptable with a String "favId" and a List "ext_tag"; other types are ignored.
     * Only when both are present and the id is non-empty, the first loaded favorite with that id
     * gets the new tags, and only its row is redrawn.
     */
    @Override
    public void eventRefreshCollectList(Object data) {
        super.eventRefreshCollectList(data);
        if (data != null && (data instanceof MapScriptable)) {
            MapScriptable mapScriptable = (MapScriptable) data;
            Object favIdData = mapScriptable.get("favId");
            Object tagData = mapScriptable.get("ext_tag");
            List<String> extTag = null;
            String favId = "";
            if (tagData != null) {
                if (tagData instanceof List) {
                    extTag = (List<String>) tagData;
                }
            }
            if (favIdData != null) {
                if (favIdData instanceof String) {
                    favId = (String) favIdData;
                }
            }
            if (mData != null && extTag != null && !TextUtils.isEmpty(favId)) {
                for (int i = 0; i < mData.size(); i++) {
                    Favorite favorite = mData.get(i);
                    String favId1 = favorite.getFavId();
                    if (favId.equals(favId1)) {
                        favorite.setTags(extTag);
                        if (mAdapter != null) {
                            mAdapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Null-guarded, so it can be called before the adapter and list exist.
     */
    public void clearList() {
        if (mData != null) {
            mData.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
