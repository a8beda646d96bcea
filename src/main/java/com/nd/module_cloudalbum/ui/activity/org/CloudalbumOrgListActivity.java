/*
 * Shows the business albums of one catalog and lets the user switch catalogs from a toolbar
 * dropdown. The catalog list may be copied from CatalogCache at creation, and the launch position
 * picks the starting catalog and its id. refreshData drives loading. If no owner URI is known, the
 * presenter first looks up the user's organization and calls setUserOrg, which stores the URI and
 * then requests albums. Otherwise it requests albums for mCatalogId directly. Results come back
 * through the presenter View callbacks, which replace mAlbumList. Refreshes are started by swipe,
 * catalog choice, the event bus topic, and every resume after the first.
 */
package com.nd.module_cloudalbum.ui.activity.org;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.cache.CatalogCache;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Catalog;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.adapter.org.OrgListAlbumDisplayAdapter;
import com.nd.module_cloudalbum.ui.presenter.impl.org.CloudalbumOrgListPresenterImpl;
import com.nd.module_cloudalbum.ui.presenter.org.CloudalbumOrgListPresenter;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.widget.CatalogDropdownWindow;
import com.nd.module_cloudalbum.ui.widget.WrapContentLinearLayoutManager;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 业务相册列表界面.
 */
public class CloudalbumOrgListActivity extends CloudalbumAnalyzeActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, CloudalbumOrgListPresenter.View {

    /**
     * Backing list shared with the adapter; getBusinessAlbumSuccess clears and refills it, so each
     * load replaces the contents rather than appending.
     */
    private final List<Album> mAlbumList = new ArrayList<>();
    public static final String REFRESH_BUSINESS_LIST = "refresh_business_list";
    public static final String NEED_REFRESH_BUSINESS_LIST_WHEN_RESUME = "need_refresh_business_list_when_resume";
    private OrgListAlbumDisplayAdapter mAlbumDisplayAdapter;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private TextView mEmptyTips;
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    private static final String CATALOG_POSITION = "catalog_position";
    /**
     * Index into mCatalogList taken from the launch intent, default 0; used for the initial
     * catalog title and id.
     */
    private int mCatalogPosition;
    /**
     * Id sent to the presenter as a string; stays 0 when no catalogs were loaded, so the request
     * then uses "0".
     */
    private long mCatalogId;
    private CloudalbumOrgListPresenter mPresenter;
    private final List<Catalog> mCatalogList = new ArrayList<>();
    private TextView mTvBusinessClass;
    private CatalogDropdownWindow mCatalogDropdownWindow;
    private Drawable mDownDra;
    private Drawable mTopDra;
    private boolean mIsArabic;
    /**
     * Lets onResume skip the first resume, since onCreate already started a load through initData.
     */
    private boolean mFirstResume = true;
    private Toolbar mToolbar;
    /**
     * A response with fewer items than this is treated differently from a full page by
     * getBusinessAlbumSuccess.
     */
    private static int PAGE_SIZE = 20;


    //刷新业务相册列表事件的receiver
    private final EventReceiver mRefreshReceiver = new EventReceiver() {
        @Override
        public void onEvent(String topic, Object data) {
            if (CloudalbumOrgListActivity.this == null || CloudalbumOrgListActivity.this.isFinishing()) {
                return;
            }
            if (!TextUtils.isEmpty(topic)) {
                if (REFRESH_BUSINESS_LIST.equals(topic)) {
                    onRefresh();
                }
            }
        }
    };

    /**
     * Builds the dropdown lazily on first tap and reuses it afterwards. Showing it swaps the arrow
     * to the up icon, and dismissing restores the down icon. In Arabic layouts the arrow sits on
     * the left drawable slot, otherwise on the right.
     */
    private void changeBusiClass(){//切换业务相册类目
        if (mCatalogDropdownWindow == null){
            mDownDra = CommonSkinUtils.getDrawable(this, R.drawable.general_top_icon_down_normal);
            mTopDra = CommonSkinUtils.getDrawable(this, R.drawable.general_top_icon_top_normal);
            mCatalogDropdownWindow = new CatalogDropdownWindow(mToolbar);
            // The window receives the catalog list once, when it is built.
            mCatalogDropdownWindow.setData(mCatalogList);
            mCatalogDropdownWindow.setClassItemClickListener(new CatalogDropdownWindow.OnClassItemClickListener() {
                @Override
                public void onClassItemClick(Catalog catalog) {
                    mTvBusinessClass.setText(catalog.getTitle());
                    mCatalogId = catalog.getCatalog_id();
                    mSwipeLayout.setRefreshing(true);
                    onRefresh();
                }
            });

            mCatalogDropdownWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mIsArabic){
                        mTvBusinessClass.setCompoundDrawablesWithIntrinsicBounds(mDownDra, null, null, null);
                    }else{
                        mTvBusinessClass.setCompoundDrawablesWithIntrinsicBounds(null, null, mDownDra, null);
                    }

                }
            });
        }

        if(mIsArabic){
            mTvBusinessClass.setCompoundDrawablesWithIntrinsicBounds(mTopDra, null, null, null);
        }else{
            mTvBusinessClass.setCompoundDrawablesWithIntrinsicBounds(null, null, mTopDra, null);
        }
        mCatalogDropdownWindow.show();
    }

    /**
     * Must run after setupViews, because it uses mRecyclerView and mSwipeLayout. It ends with the
     * first load, with the spinner shown.
     */
    private void initData() {
        mAlbumDisplayAdapter = new OrgListAlbumDisplayAdapter(this, mAlbumList, getAlbumOwner());
        mRecyclerView.setAdapter(mAlbumDisplayAdapter);
        mPresenter = new CloudalbumOrgListPresenterImpl(this, mBizContextId);
        mAlbumDisplayAdapter.setLoadStatus(0);
        mAlbumDisplayAdapter.setOnItemClickLitener(new OrgListAlbumDisplayAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, long id) {
                // Opens the photo list for the tapped album, passing the current catalog id, the
                // adapter-supplied id, the position and the owner and context values.
                CloudalbumOrgPhotoListActivity.launch(CloudalbumOrgListActivity.this, mAlbumList.get(position), mCatalogId, id, position, mOwnerUri, mOwnerType, getPhotoTask(), mBizContextId);

            }
        });
        mSwipeLayout.setRefreshing(true);
        refreshData();
    }

    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * 启动界面
     *
     * @param context 上下文
     * @param catalogPosition  class position
     * @param fromCache 是否从缓存读取类目
     * @param   ebUri   云相册service uri
     * @param   ebUriType   类型
     * @param   bizContext 调用方context id
     */
    public static void launch(Context context, int catalogPosition, boolean fromCache, String ebUri, String ebUriType,String bizContext) {
        Intent intent = new Intent(context, CloudalbumOrgListActivity.class);
        intent.putExtra("cloudalbum_key_owner_uri", ebUri);
        intent.putExtra("cloudalbum_key_owner_type", ebUriType);
        intent.putExtra(CATALOG_POSITION, catalogPosition);
        intent.putExtra("key_from_cache", fromCache);
        intent.putExtra("bizContextId", bizContext);
        context.startActivity(intent);
    }

    /**
     * Needs mCatalogList and mCatalogPosition set first, which onCreate does before calling this.
     */
    private void setupViews() {
        initToolBar();
        mTvBusinessClass = (TextView) findViewById(R.id.tv_class);
        mTvBusinessClass.setOnClickListener(this);
        if( mCatalogList != null && !mCatalogList.isEmpty()){
            mTvBusinessClass.setText(mCatalogList.get(mCatalogPosition).getTitle());
        }
        mEmptyTips = (TextView) findViewById(R.id.tv_empty_tips);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_albums);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.color14));
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));

        mLinearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // RTL detection: with app language "default", a device locale containing "ar" on API 17 or
        // later gives true. Any other app language counts as Arabic when it contains "ar".
        String appLocalLanguageType = AppFactory.instance().getAppLanguageType();
        if (appLocalLanguageType.equals("default")) {
            // 判断是否是阿拉伯语系
            mIsArabic = Locale.getDefault()
                    .getLanguage()
                    .contains("ar")
                    && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1);
        }else{
            mIsArabic = appLocalLanguageType.contains("ar");
        }
    }

    @Override
    public void cleanPending() {

    }

    @Override
    public void errorToast(String error) {
        ToastUtils.display(this, error);
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void getBusinessAlbumSuccess(List<Album> businessAlbums) {
        if (businessAlbums != null && !businessAlbums.isEmpty()) {
            if( businessAlbums.size() < PAGE_SIZE){
                mAlbumDisplayAdapter.setLoadStatus(2);
            }else{
                mAlbumDisplayAdapter.setLoadStatus(0);
            }
            mEmptyTips.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mSwipeLayout.setRefreshing(false);
            mAlbumList.clear();
            mAlbumList.addAll(businessAlbums);
            mAlbumDisplayAdapter.setData(mAlbumList);
        } else {
            mEmptyTips.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void getUserOrgInfoFailure() {
        ToastUtils.display(getContext(), R.string.cloudalbum_get_user_node_info_failure);
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_class) {
            changeBusiClass();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudalbum_activity_org_catalog);
        Intent intent = getIntent();
        // Catalogs are loaded here before setupViews so the toolbar title and mCatalogId can be
        // taken from the list at mCatalogPosition.
        if (intent != null) {
            intent = getIntent();
            mCatalogPosition = intent.getIntExtra(CATALOG_POSITION, 0);
            boolean fromCache = intent.getBooleanExtra("key_from_cache",false);
            if( fromCache ){
                List<Catalog> catalogs = CatalogCache.getInstance().getCatalogs();
                if( catalogs != null && !catalogs.isEmpty()  ){
                    mCatalogList.addAll(catalogs);
                }
            }

            if( mCatalogList != null && !mCatalogList.isEmpty()  ){
                mCatalogId = mCatalogList.get(mCatalogPosition).getCatalog_id();
            }

        }
        // Receiver registration happens before the first load; onDestroy removes it.
        registerEvents();
        setupViews();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEvents();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes through onBackPressed, yet super still runs and its result is returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        mAlbumDisplayAdapter.setLoadStatus(0);
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes, such as returning from the photo list, reload the albums.
        if( mFirstResume ) {
            mFirstResume = false;
        }else{
            onRefresh();
        }
    }

    @Override
    public void pending(int message) {

    }

    /**
     * Does nothing before initData creates the presenter. Once setUserOrg has stored a URI, later
     * calls skip the organization lookup.
     */
    public void refreshData() {
        if (mPresenter != null) {
            if (TextUtils.isEmpty(mOwnerUri)) {
                mPresenter.getUserOrganization();
            } else {
                mPresenter.getBusinessAlbum(String.valueOf(mCatalogId));
            }
        }
    }

    public void registerEvents() {
        EventBus.registerReceiver(mRefreshReceiver, REFRESH_BUSINESS_LIST, NEED_REFRESH_BUSINESS_LIST_WHEN_RESUME);
    }

    @Override
    public void setUserOrg(String orgUrl) {
        // Storing the URI here makes later refreshData calls go straight to the album request.
        mOwnerUri = orgUrl;
        mPresenter.getBusinessAlbum(String.valueOf(mCatalogId));
    }

    @Override
    public void toast(int message) {

    }

    @Override
    public void toast(String message) {
        ToastUtils.display(this, message);
    }

    public void unregisterEvents() {
        EventBus.unregisterReceiver(mRefreshReceiver);
    }


}
