/*
 * Shows a dialog for choosing a favorites catalog, either to save a new favorite into it
 * ("select") or to move existing favorites out of a source catalog into it ("move"). The static
 * launchers pack the arguments into Intent extras. onCreate and onNewIntent read those extras,
 * build the views once, slide the dialog up and ask the presenter for the catalog list; the
 * presenter answers through the View callbacks, which fill the adapter. Adapter clicks go to
 * catalogSelect or catalogMove, which do the blocking work on a new thread and handle the outcome
 * on the main thread. On success each sets mSuccess and a result, then slides the dialog out and
 * finishes; an inline panel lets the user create a catalog, which gets the current action at once.
 */
package com.nd.module_collections.ui.activity.catalog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.commons.bus.EventBus;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Catalog;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.extend.dictionary.DictionaryHelper;
import com.nd.module_collections.sdk.http.CollectionsHttpCom;
import com.nd.module_collections.sdk.model.owner.CollectionsOwner;
import com.nd.module_collections.sdk.operator.FavoriteOperator;
import com.nd.module_collections.sdk.util.JsonUtil;
import com.nd.module_collections.ui.activity.basic.CollectionsAbstractActivityConstants;
import com.nd.module_collections.ui.adapter.CollectionsDictCatalogAdapter;
import com.nd.module_collections.ui.presenter.dict.CollectionsDictCatalogPresenter;
import com.nd.module_collections.ui.presenter.dict.CollectionsDictCatalogPresenterImpl;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.ImUtil;
import com.nd.module_collections.ui.utils.ToastExceptionUtils;
import com.nd.module_collections.ui.utils.ToastUtils;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择收藏夹对话框
 */
public class CollectionsSelectCatalogDialogActivity extends AppCompatActivity implements CollectionsAbstractActivityConstants,
        CollectionsDictCatalogPresenter.View, CollectionsDictCatalogAdapter.OnClickCallback {

    private static final String TAG = "CollectionsSelectCatalogDialogActivity";
    /** 收藏夹移动 */
    public static final String CATALOG_DIALOG_ACTION_MOVE = "move";
    /** 收藏夹选择 */
    public static final String CATALOG_DIALOG_ACTION_SELECT = "select";
    /** 收藏夹Source */
    private String mSource;
    /**
     * Source catalog id, used only in move mode: gotCatalogList removes it from the list and
     * catalogMove sends it as the transfer source. The move fails if it is empty.
     */
    private String mSrcCatalogId;
    /**
     * Favorite ids as strings. catalogMove parses them to longs and silently drops any entry that
     * does not parse.
     */
    private ArrayList<String> mFavIds;
    /**
     * JSON parsed into a MapScriptable by catalogSelect. When it is empty, clicking a catalog in
     * select mode only closes the dialog.
     */
    private String mParamJson;
    /** 是否有更多的收藏夹 */
    private boolean mCanLoadMore = false;
    /** 分页最多数量 */
    private final int mLimit = 20;

    /** 收藏主题 */
    private CollectionsOwner mCollectionsOwner;

    /**
     * Created once in onIntent with this activity as its View, and released in onDestroy. Its
     * results arrive through loading, gotCatalogList and addCatalogSuccess.
     */
    private CollectionsDictCatalogPresenter mCollectionsDictCatalogPresenter;
    /**
     * Shared by the list, the OK button (getSelectedCatalog) and the duplicate-name check
     * (getCatalogList).
     */
    private CollectionsDictCatalogAdapter mCollectionsDictCatalogAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Which refresh layout and RecyclerView are bound depends on the action at first setup: the
     * first pair for move, the "2" pair for select.
     */
    private SwipeRefreshLayout mSrlRefreshlayout;
    /** dialog */
    private View mDialog;
    /**
     * mVSelectList and mVInput are two side-by-side panels that open/closeCreateFolder swap by
     * animating translationX by one dialog width.
     */
    private View mVSelectList;
    private View mVInput;
    /**
     * Height animated between the collections_dlg_list and collections_dlg_input dimensions while
     * the create panel opens or closes.
     */
    private View mContentLayout;

    /**
     * Name of a new catalog. Trimmed text is used for the empty and duplicate checks, but the
     * untrimmed text is saved.
     */
    private EditText mEtTitle;
    private ImageView mIvCreate;
    /**
     * Enabled only while the title is non-empty. backToSelectList also reads its visibility to
     * decide whether the create panel can be closed.
     */
    private ImageView mIvFinish;
    private ImageView mIvCancel;

    /**
     * Starts disabled and follows the adapter selection through onCatalogRadioSelect. It confirms
     * a move.
     */
    private TextView mTvOk;

    private RecyclerView mRvCatalogs;

    /**
     * Overlay progress toggled by loading(). It is separate from the swipe-refresh spinner.
     */
    private RelativeLayout mRlProgress;
    private RelativeLayout mRlSelectMoveCatalog;
    private RelativeLayout mRlSelectFavoriteCatalog;
    private RelativeLayout mRlSelectCatalog;
    private RelativeLayout mRlTitleInput;

    /**
     * Replaced in getIntentValues; any unknown or missing action falls back to select.
     */
    private String mDialogAction = CATALOG_DIALOG_ACTION_SELECT;
    /**
     * Set just before the success exit animation so onBackPressed cannot overwrite RESULT_OK with
     * RESULT_CANCELED while the dialog slides out.
     */
    private boolean mSuccess = false;

    /**
     * 启动 添加到收藏夹
     * @param from 标识:门户
     * @param source 收藏来源
     * @param paramJson 收藏Json参数
     */
    public static void launchActionSelect(String from, String source, String paramJson, Activity activity, int resultCode) {
        // Extras with empty values are not put, so getIntentValues keeps whatever the fields
        // already held. The last argument is used as the request code, and SINGLE_TOP makes a
        // launch onto a running instance arrive through onNewIntent.
        Intent intent = new Intent(activity, CollectionsSelectCatalogDialogActivity.class);
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("key_from", from);
        }
        if (!TextUtils.isEmpty(source)) {
            intent.putExtra("key_source", source);
        }
        if (!TextUtils.isEmpty(paramJson)) {
            intent.putExtra("key_param_json", paramJson);
        }

        intent.putExtra("key_action", CATALOG_DIALOG_ACTION_SELECT);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * 启动 收藏夹移动
     * @param from 标识:门户
     * @param source 收藏来源
     * @param catalogId 源收藏夹Id
     * @param favIds 需要移动的收藏Id
     */
    public static void launchActionMove(String from, String source, String catalogId, ArrayList<String> favIds, Activity activity, int resultCode) {
        Intent intent = new Intent(activity, CollectionsSelectCatalogDialogActivity.class);
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("key_from", from);
        }
        if (!TextUtils.isEmpty(source)) {
            intent.putExtra("key_source", source);
        }
        if (!TextUtils.isEmpty(catalogId)) {
            intent.putExtra("key_catalog_id", catalogId);
        }
        // Put even when favIds is null; catalogMove treats a null or empty list as no ids.
        intent.putStringArrayListExtra("key_ids", favIds);

        intent.putExtra("key_action", CATALOG_DIALOG_ACTION_MOVE);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * 启动 收藏夹移动 (不带 SINGLE_TOP 标志)
     * @param from 标识:门户
     * @param source 收藏来源
     * @param catalogId 源收藏夹Id
     * @param favIds 需要移动的收藏Id
     */
    public static void launchActionMoveInternal(String from, String source, String catalogId, ArrayList<String> favIds, Activity activity, int resultCode) {
        // Same extras as launchActionMove but without FLAG_ACTIVITY_SINGLE_TOP, so each call
        // starts a separate instance instead of reusing one through onNewIntent.
        Intent intent = new Intent(activity, CollectionsSelectCatalogDialogActivity.class);
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("key_from", from);
        }
        if (!TextUtils.isEmpty(source)) {
            intent.putExtra("key_source", source);
        }
        if (!TextUtils.isEmpty(catalogId)) {
            intent.putExtra("key_catalog_id", catalogId);
        }
        intent.putStringArrayListExtra("key_ids", favIds);

        intent.putExtra("key_action", CATALOG_DIALOG_ACTION_MOVE);

        activity.startActivityForResult(intent, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before onIntent, which looks up every view by id.
        setContentView(R.layout.collections_dict_catalog_select);

        // The owner is built only from the creating intent; onNewIntent does not rebuild it.
        loadOwnerInfo();
        onIntent();
    }

    /**
     * Copies extras into fields only when they are present, so after onNewIntent any value missing
     * from the new intent keeps its earlier value. The action, in contrast, is recomputed whenever
     * an intent exists.
     */
    private void getIntentValues() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("key_source")) {
                mSource = intent.getStringExtra("key_source");
            }
            if (intent.hasExtra("key_param_json")) {
                mParamJson = intent.getStringExtra("key_param_json");
            }
            if (intent.hasExtra("key_catalog_id")) {
                mSrcCatalogId = intent.getStringExtra("key_catalog_id");
            }
            if (intent.hasExtra("key_ids")) {
                mFavIds = intent.getStringArrayListExtra("key_ids");
            }
            String action = "";
            if (intent.hasExtra("key_action")) {
                action = intent.getStringExtra("key_action");
            }
            // A comparison that ignores case decides validity. For example, a missing extra leaves
            // action as "", which matches neither constant and becomes select.
            mDialogAction = CATALOG_DIALOG_ACTION_MOVE.equalsIgnoreCase(action) || CATALOG_DIALOG_ACTION_SELECT.equalsIgnoreCase(action)
                    ? action : CATALOG_DIALOG_ACTION_SELECT;
        }



        // Prepares the dictionary layout config for mSource; isExistCatalogName later reads its
        // default catalog name. This runs even when there is no intent or no source.
        DictionaryHelper.INSTANCE().initDicCellLayoutConfigIfNeed(getApplicationContext(), mSource);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needed so getIntentValues and the rest of the code read the new intent rather than the
        // original one.
        setIntent(intent);

        onIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (null != mDialog) {
            mDialog = null;
        }

        // Lets the presenter drop its work before the activity is torn down.
        if (null != mCollectionsDictCatalogPresenter) {
            mCollectionsDictCatalogPresenter.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // After a success, back presses are ignored; finish() then comes only from the exit
        // animation's end callback.
        if (!mSuccess) {
            setResult(Activity.RESULT_CANCELED);
            animateDialogOut();
        }
    }

    /**
     * Runs for every intent. Views, listeners, adapter and presenter are set up only on the first
     * call (mDialog null), but the slide-in and the catalog reload happen each time.
     */
    private void onIntent() {
        getIntentValues();

        // Tapping outside the dialog clears focus, hides the keyboard and behaves like back
        // (cancel).
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mEtTitle) {
                    mEtTitle.clearFocus();

                    CommonUtils.hideSoftInput(CollectionsSelectCatalogDialogActivity.this, mEtTitle);
                }

                onBackPressed();
            }
        });
        if (null == mDialog) {
            mDialog = findViewById(R.id.root);

            mVSelectList = mDialog.findViewById(R.id.v_select_list);
            mVInput = mDialog.findViewById(R.id.v_input);
            mRlTitleInput = mDialog.findViewById(R.id.rl_title_input);

            mEtTitle = mDialog.findViewById(R.id.et_title);

            mIvCreate = mDialog.findViewById(R.id.iv_create);
            mIvFinish = mDialog.findViewById(R.id.iv_finish);
            mIvCancel = mDialog.findViewById(R.id.iv_back);

            mRlSelectMoveCatalog = mDialog.findViewById(R.id.rl_select_move_catalog);
            mRlSelectFavoriteCatalog = mDialog.findViewById(R.id.rl_select_favorite_catalog);
            mRlSelectCatalog = mDialog.findViewById(R.id.rl_select_catalog);
            mContentLayout = mDialog.findViewById(R.id.content);

            mRlProgress = mDialog.findViewById(R.id.rl_progress);

            mTvOk = mDialog.findViewById(R.id.tv_ok);
            TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);

            // Stays disabled until a radio selection exists, so the click handler below never gets
            // a null selection from a fresh list.
            mTvOk.setEnabled(false);
            mTvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the adapter's radio selection as the move target.
                    catalogMove(mCollectionsDictCatalogAdapter.getSelectedCatalog());
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            mIvCreate.setVisibility(View.VISIBLE);

            // 是否显示添加按钮
            mRlSelectCatalog.setVisibility(View.VISIBLE);

            mLayoutManager = new LinearLayoutManager(this);
            mCollectionsDictCatalogAdapter = new CollectionsDictCatalogAdapter(this);
            mCollectionsDictCatalogAdapter.setReadOnly(true);
            // Move mode turns on the adapter's move option and shows the move header; select mode
            // shows the favorite header. Each mode binds its own list views.
            if (TextUtils.equals(CATALOG_DIALOG_ACTION_MOVE, mDialogAction)) { // 移动
                mCollectionsDictCatalogAdapter.setMove(true);
                mRlSelectMoveCatalog.setVisibility(View.VISIBLE);
                mRlSelectFavoriteCatalog.setVisibility(View.GONE);

                mSrlRefreshlayout = mDialog.findViewById(R.id.srl_refreshlayout);
                mRvCatalogs = mDialog.findViewById(R.id.rv_catalogs);
            } else { // 默认选择
                mRlSelectMoveCatalog.setVisibility(View.GONE);
                mRlSelectFavoriteCatalog.setVisibility(View.VISIBLE);

                mSrlRefreshlayout = mDialog.findViewById(R.id.srl_refreshlayout2);
                mRvCatalogs = mDialog.findViewById(R.id.rv_catalogs2);
            }

            mCollectionsDictCatalogAdapter.setOnClickCallback(this);

            mRvCatalogs.setLayoutManager(mLayoutManager);
            mRvCatalogs.setHasFixedSize(true);
            mRvCatalogs.setAdapter(mCollectionsDictCatalogAdapter);

            // The presenter keeps this activity as its View, so list and add results flow back
            // into the callbacks below.
            mCollectionsDictCatalogPresenter = new CollectionsDictCatalogPresenterImpl(this);

            mSrlRefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (null != mCollectionsDictCatalogPresenter) {
                        // Pull-to-refresh reloads the list with the same empty first argument as
                        // the initial load.
                        mCollectionsDictCatalogPresenter.getCatalogList("", mSource);
                    }
                }
            });

            mIvFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blank or whitespace-only name does nothing, and the keyboard stays open.
                    if (!TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
                        // 检测同名
                        if (isExistCatalogName(mEtTitle.getText().toString().trim())) {
                            // Duplicate detection covers the dictionary's default catalog name and
                            // the names currently in the adapter.
                            ToastUtils.show(R.string.collections_dict_catalog_same_name);
                        } else if (null != mCollectionsDictCatalogPresenter) {
                            // 添加收藏夹
                            Catalog catalog = new Catalog();
                            // The raw text is saved, so " Work " is checked as "Work" but stored
                            // with its spaces.
                            catalog.setName(mEtTitle.getText().toString());
                            catalog.setSource(mSource);
                            mCollectionsDictCatalogPresenter.addCatalog(catalog);
                        }

                        // The keyboard is hidden both after a duplicate warning and after starting
                        // the add.
                        CommonUtils.hideSoftInput(CollectionsSelectCatalogDialogActivity.this, mEtTitle);
                    }
                }
            });
            mIvCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Syncs the finish button with text already in the field, because the
                    // TextWatcher only fires on later changes.
                    mIvFinish.setEnabled(mEtTitle.length() > 0);

                    mEtTitle.setFocusable(true);
                    mEtTitle.requestFocus();
                    openCreateFolder();
                }
            });
            mIvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the create panel only if the finish button is visible.
                    backToSelectList();
                }
            });
            mEtTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    mIvFinish.setEnabled(s.length() > 0);
                }
            });
        }

        // Repeated on each intent, so a reused instance slides in again from the bottom.
        animateDialogIn();

        // The spinner is turned off by loading(), which the presenter calls when the request ends.
        mSrlRefreshlayout.setRefreshing(true);
        mCollectionsDictCatalogPresenter.getCatalogList("", mSource);
    }

    /**
     * Posted so it runs after layout. The dialog starts at the screen bottom and moves to vertical
     * centre; with screenHeight 1920 and defaultHeight 800 the target is (1920 - 800) / 2 = 560.
     */
    private void animateDialogIn() {
        if (null != mDialog) {
            mDialog.post(new Runnable() {
                @Override
                public void run() {
                    int screenHeight = CommonUtils.getScreenHeight(CollectionsSelectCatalogDialogActivity.this);
                    int defaultHeight = getResources().getDimensionPixelOffset(R.dimen.collections_dlg_list);
                    final float defaultY = CommonUtils.divide(BigDecimal.valueOf(screenHeight).subtract(BigDecimal.valueOf(defaultHeight)), BigDecimal.valueOf(2.0)).floatValue();

                    mDialog.setY(screenHeight);
                    mDialog.setVisibility(View.VISIBLE);

                    mDialog.animate().y(defaultY).setDuration(350).start();
                }
            });
        }
    }

    /**
     * Slides the dialog down to the screen height and calls finish() only when the animation ends.
     * If mDialog is null, no animation runs and nothing here finishes the activity.
     */
    private void animateDialogOut() {
        if (null != mDialog) {
            int screenHeight = CommonUtils.getScreenHeight(this);

            mDialog.animate().y(screenHeight).setDuration(350).setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    finish();
                }
            }).start();
        }
    }

    @Override
    public void loading(boolean isShow) {
        // The swipe spinner always stops, whichever value isShow has; only the overlay follows the
        // flag.
        mSrlRefreshlayout.setRefreshing(false);
        mRlProgress.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void gotCatalogList(final List<Catalog> catalogList) {
        // A page at or above the limit of 20 means more may exist; 20 gives true and 19 gives
        // false. This is computed before the source catalog is removed, so a page of 20 that
        // contains it still counts as full.
        mCanLoadMore = (catalogList.size() >= mLimit);

        if (null != mCollectionsDictCatalogAdapter) {
            if (TextUtils.equals(CATALOG_DIALOG_ACTION_MOVE, mDialogAction)) {
                // 移动的时候把当前的移除掉
                for (Catalog catalog : catalogList) {
                    // Only the first catalog matching the source id is removed. The break right
                    // after remove is required, because continuing a for-each after removing from
                    // the list throws ConcurrentModificationException. The caller's list is
                    // modified in place.
                    if (TextUtils.equals(mSrcCatalogId, catalog.getCatalog_id())) {
                        catalogList.remove(catalog);
                        break;
                    }
                }
            }

            mCollectionsDictCatalogAdapter.setCatalogList(catalogList);
        }
    }

    @Override
    public void deleteCatalogSuccess(List<String> catalogIds) {
        // 不需要
    }

    @Override
    public void editCatalogSuccess(Catalog catalog) {
        // 不需要
    }

    @Override
    public void addCatalogSuccess(Catalog catalog) {
        if (null != mCollectionsDictCatalogAdapter) {
            // The new catalog is shown in the list, then the current action is applied to it at
            // once: in move mode the favorites move into it, otherwise the favorite is added to
            // it.
            mCollectionsDictCatalogAdapter.addCatalog(catalog);
        }

        if (TextUtils.equals(CATALOG_DIALOG_ACTION_MOVE, mDialogAction)) {
            catalogMove(catalog);
        } else {
            // Unlike onCatalogClick, this path does not first check whether mParamJson is empty.
            catalogSelect(catalog);
        }
    }

    @Override
    public void deleteFail() {
        // 不需要

    }

    @Override
    public void editFail() {
        // 不需要
    }

    @Override
    public void addFail() {
        // 不需要
    }

    @Override
    public void onCreateClick() {

    }

    /**
     * Puts the input panel one dialog width to the right, then slides both panels left by that
     * width together over 350 ms. The favorite header background is cleared during the slide and
     * restored afterward; only then do the heights shrink and the keyboard open.
     */
    private void openCreateFolder() {
        int dialogWidth = getResources().getDimensionPixelOffset(R.dimen.collections_dlg_width);

        mVInput.setTranslationX(dialogWidth);
        mVInput.setVisibility(View.VISIBLE);

        ObjectAnimator animatorSelect = ObjectAnimator.ofFloat(mVSelectList, "translationX", -dialogWidth);
        ObjectAnimator animatorInput = ObjectAnimator.ofFloat(mVInput, "translationX", 0);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorSelect, animatorInput);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mRlSelectFavoriteCatalog.setBackgroundDrawable(null);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mRlSelectFavoriteCatalog.setBackgroundResource(R.drawable.collections_shape_dialog_new_catalog_content_bg);
                animatorHeight();
                CommonUtils.showSoftInput(CollectionsSelectCatalogDialogActivity.this, mEtTitle);
            }
        });

        set.setDuration(350).start();
    }

    /**
     * Reverses openCreateFolder in the opposite order: it hides the keyboard, grows the heights
     * back over 350 ms, and only after that slides the panels back into place.
     */
    private void closeCreateFolder() {
        CommonUtils.hideSoftInput(CollectionsSelectCatalogDialogActivity.this, mEtTitle);

        int defaultHeight = getResources().getDimensionPixelOffset(R.dimen.collections_dlg_list);
        int smallHeight = getResources().getDimensionPixelOffset(R.dimen.collections_dlg_input);


        int start = getResources().getDimensionPixelOffset(R.dimen.collections_dlg_content_start);
        int end = getResources().getDimensionPixelOffset(R.dimen.collections_dlg_content_end);

        // Content grows from collections_dlg_input to collections_dlg_list while the title row
        // goes from content_end back to content_start, the exact reverse of animatorHeight.
        ValueAnimator animator = ValueAnimator.ofInt(smallHeight, defaultHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = mContentLayout.getLayoutParams();
                if (null != params) {
                    params.height = (int) animation.getAnimatedValue();
                    mContentLayout.setLayoutParams(params);
                }
            }
        });

        ValueAnimator animatorTitle = ValueAnimator.ofInt(end, start);
        animatorTitle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = mRlTitleInput.getLayoutParams();
                if (null != params) {
                    params.height = (int) animation.getAnimatedValue();
                    mRlTitleInput.setLayoutParams(params);
                }
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animatorTitle);
        animatorSet.setDuration(350);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                int dialogWidth = getResources().getDimensionPixelOffset(R.dimen.collections_dlg_width);

                ObjectAnimator animatorSelect = ObjectAnimator.ofFloat(mVSelectList, "translationX", 0);
                ObjectAnimator animatorInput = ObjectAnimator.ofFloat(mVInput, "translationX", dialogWidth);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(animatorSelect, animatorInput);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mRlSelectFavoriteCatalog.setBackgroundDrawable(null);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mRlSelectFavoriteCatalog.setBackgroundResource(R.drawable.collections_shape_dialog_new_catalog_content_bg);
                    }
                });
                set.setDuration(350).start();
            }
        });
        animatorSet.start();


    }

    /**
     * Shrinks the content from the list height to the input height and moves the title row from
     * content_start to content_end. Both run over 350 ms by writing LayoutParams.height on each
     * frame.
     */
    private void animatorHeight() {
        int defaultHeight = getResources().getDimensionPixelOffset(R.dimen.collections_dlg_list);
        int smallHeight = getResources().getDimensionPixelOffset(R.dimen.collections_dlg_input);

        int start = getResources().getDimensionPixelOffset(R.dimen.collections_dlg_content_start);
        int end = getResources().getDimensionPixelOffset(R.dimen.collections_dlg_content_end);

        ValueAnimator animator = ValueAnimator.ofInt(defaultHeight, smallHeight);
        ValueAnimator animatorTitle = ValueAnimator.ofInt(start, end);

        animatorTitle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = mRlTitleInput.getLayoutParams();
                if (null != params) {
                    params.height = (int) animation.getAnimatedValue();
                    mRlTitleInput.setLayoutParams(params);
                }
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.i("CollectionAnim", String.valueOf(animation.getAnimatedValue()));
                ViewGroup.LayoutParams params = mContentLayout.getLayoutParams();
                if (null != params) {
                    params.height = (int) animation.getAnimatedValue();
                    mContentLayout.setLayoutParams(params);
                }
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.setDuration(350);
        set.playTogether(animator, animatorTitle);
        set.start();


    }

    /**
     * The finish button's visibility decides whether the create panel is treated as open. This is
     * also called after a failed add so the user is back at the list.
     */
    private void backToSelectList() {
        if (mIvFinish.getVisibility() == View.VISIBLE) {
            closeCreateFolder();
        }
    }

    @Override
    public void toast(int messageId) {
        // Toasts are skipped once the activity is finishing, since the dialog may be mid exit
        // animation.
        if (!isFinishing()) {
            NDToastManager.showToast(this, getString(messageId));
        }
    }

    @Override
    public void errorToast(Throwable throwable) {
        if (!isFinishing()) {
            ToastExceptionUtils.toastException(this, throwable);
        }
    }

    @Override
    public void onCatalogSelect() {

    }

    @Override
    public void onCatalogRadioSelect() {
        // 移动收藏夹操作
        if (null != mTvOk && null != mCollectionsDictCatalogAdapter) {
            // OK is enabled exactly when the adapter reports a selected catalog.
            mTvOk.setEnabled(null != mCollectionsDictCatalogAdapter.getSelectedCatalog());
        }
    }

    @Override
    public void onCatalogRenameClick(Catalog catalog) {
        // 不需要
    }

    @Override
    public void onCatalogClick(Catalog catalog) {
        if (null != catalog) {
            // Both cases compare case-sensitively against the constants; any other value does
            // nothing.
            switch (mDialogAction) {
                case CATALOG_DIALOG_ACTION_MOVE:
                    // 移动收藏夹操作
                    catalogMove(catalog);
                    break;
                case CATALOG_DIALOG_ACTION_SELECT:
                    // 为空直接返回
                    if (TextUtils.isEmpty(mParamJson)) {
                        onBackPressed();
                        return;
                    }

                    // 添加到收藏夹操作
                    catalogSelect(catalog);
                default:
                    break;
            }
        }
    }

    /**
     * 添加到收藏夹
     * @param catalog  收藏夹
     */
    private void catalogSelect(final Catalog catalog) {
        // Shows the overlay; both onError and onNext hide it again.
        loading(true);

        Observable.create(new Observable.OnSubscribe<Favorite>() {
            @Override
            public void call(Subscriber<? super Favorite> subscriber) {
                // Adds the chosen catalog as a one-element long array under catalog_ids, so the
                // catalog id must be numeric text. A null parse result goes straight to the
                // failure path.
                MapScriptable mapScriptable = JsonUtil.parseObj(mParamJson, MapScriptable.class);
                if (mapScriptable != null) {
                    mapScriptable.put("catalog_ids", new long[]{ Long.parseLong(catalog.getCatalog_id()) });
                    try {
                        Favorite favorite = FavoriteOperator.addFavorite(mapScriptable);
                        subscriber.onNext(favorite);
                        subscriber.onCompleted();
                        return;
                    } catch (DaoException e) {
                        // DAO and resource errors are only printed here and then reported through
                        // the generic onError below.
                        e.printStackTrace();
                    } catch (ResourceException e) {
                        e.printStackTrace();
                    }
                }
                subscriber.onError(new Exception("EVENT_ADD_TO_COLLECTION_SYNC failure"));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<Favorite>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure: toast if still active, return from the create panel if it is
                        // open, and hide the overlay.
                        if (!isFinishing()) {
                            NDToastManager.showToast(CollectionsSelectCatalogDialogActivity.this, getString(R.string.collections_dict_add_to_catalog_fail));
                        }
                        backToSelectList();
                        loading(false);
                    }

                    @Override
                    public void onNext(Favorite favorite) {
                        loading(false);
                        // A null favorite counts as failure but leaves the dialog open on the
                        // list.
                        if (null != favorite) {
                            if (!isFinishing()) {
                                NDToastManager.showToast(CollectionsSelectCatalogDialogActivity.this, getString(R.string.collections_dict_add_to_catalog_success, catalog.getName()));
                            }
                            Log.i("CollectionsDev", "添加到收藏夹{" + catalog.getCatalog_id() + "} 成功 :: favoriteId-->" + favorite.getFavId());

                            // The caller gets the new favorite's id and source id under "fav_id"
                            // and "source_id".
                            Intent intent = new Intent();
                            intent.putExtra("fav_id", favorite.getFavId());
                            intent.putExtra("source_id", favorite.getSourceId());
                            // Set before setResult and the exit animation so back presses during
                            // the slide-out are ignored.
                            mSuccess = true;
                            setResult(Activity.RESULT_OK, intent);
                            animateDialogOut();
                        } else {
                            if (!isFinishing()) {
                                NDToastManager.showToast(CollectionsSelectCatalogDialogActivity.this, getString(R.string.collections_dict_add_to_catalog_fail));
                            }
                        }
                    }
                });
    }

    /**
     * 移动收藏到其他收藏夹
     * @param catalog 目标收藏夹
     */
    private void catalogMove(final Catalog catalog) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The source comes from the intent and the destination from the chosen catalog;
                // both must be non-empty for the transfer to run.
                String cataSrc = mSrcCatalogId;
                String cataDis = catalog.getCatalog_id();

                List<Long> ids = new ArrayList<>();
                // A null or empty favorite list leaves ids empty, and the transfer still runs with
                // no ids.
                if (!(mFavIds == null || mFavIds.isEmpty()))
                    for (String favId : mFavIds) {
                        try {
                            // Entries that fail to parse are skipped; ["12", "x", "7"] becomes
                            // [12, 7].
                            ids.add(Long.valueOf(Long.parseLong(favId)));
                        } catch (Exception e) {
                        }
                    }
                if (!TextUtils.isEmpty(cataSrc) && !TextUtils.isEmpty(cataDis)) {
                    try {
                        // Any exception from the transfer is printed and becomes the generic move
                        // error below.
                        CollectionsHttpCom.patchCatalogTransfer(cataSrc, cataDis, ids);
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                subscriber.onError(new Exception("Catalog move error"));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (!isFinishing()) {
                            // A failed move only shows a toast; the dialog stays open with its
                            // current selection.
                            NDToastManager.showToast(CollectionsSelectCatalogDialogActivity.this, getString(R.string.collections_dict_move_to_catalog_fail));
                        }
                    }

                    @Override
                    public void onNext(Boolean isSucess) {
                        if (isSucess) {
                            // 发送收藏夹内容变更事件
                            EventBus.postEvent("EVENT_CATALOG_CONTENT_DATA_CHANGED");
                            mSuccess = true;
                            setResult(Activity.RESULT_OK);
                            animateDialogOut();
                        } else {
                            if (!isFinishing()) {
                                NDToastManager.showToast(CollectionsSelectCatalogDialogActivity.this, getString(R.string.collections_dict_move_to_catalog_fail));
                            }
                        }
                    }
                });
    }

    /**
     * 读取门户信息
     */
    private void loadOwnerInfo() {
        // The owner comes from the "key_from" extra through getMatchedOwnerStr, and the user id
        // comes from "key_uid". When that extra is absent or empty, the current IM user id is
        // used.
        String from = "";
        String uid = "";
        Intent intent = getIntent();
        if (null != intent) {
            if (intent.hasExtra("key_from")) {
                from = intent.getStringExtra("key_from");
            }
            if (intent.hasExtra("key_uid")) {
                uid = intent.getStringExtra("key_uid");
            }
        }

        // 门户获取
        String owner = CollectionsOwner.getMatchedOwnerStr(from);

        // 用户Id
        if (TextUtils.isEmpty(uid)) {
            uid = ImUtil.getCurrentUidStr();
        }

        mCollectionsOwner = new CollectionsOwner();
        mCollectionsOwner.setOwner(owner);
        mCollectionsOwner.setUid(uid);
    }

    /**
     * 是否存在分类名称
     */
    private boolean isExistCatalogName(String name) {
        // True when the name equals the dictionary's default catalog name for mSource. Otherwise
        // it checks the adapter's names one by one, matching case and whitespace exactly.
        if (!TextUtils.isEmpty(mSource)
                && null != DictionaryHelper.INSTANCE().getDicCellLayoutConfigFromMap(mSource)
                && TextUtils.equals(DictionaryHelper.INSTANCE().getDicCellLayoutConfigFromMap(mSource).getDefaultCatalogName(), name)) {
            return true;
        } else {
            // Only catalogs already loaded into the adapter are checked. In move mode this
            // excludes the source catalog that gotCatalogList removed.
            List<Catalog> catalogList = mCollectionsDictCatalogAdapter.getCatalogList();
            for (Catalog catalog : catalogList) {
                if (TextUtils.equals(catalog.getName(), name)) {
                    return true;
                }
            }

            return false;
        }
    }
}
