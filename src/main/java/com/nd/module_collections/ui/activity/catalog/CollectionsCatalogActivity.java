/*
 * Catalog list screen for dictionary collections: it loads the catalogs for the launch source
 * through a presenter, shows them in a RecyclerView with pull-to-refresh, and lets the user
 * create, rename and delete catalogs. The presenter reports back through the View callbacks, which
 * update the adapter, dialogs, toasts and menu. An edit mode, entered from the menu and left by
 * back or when no level-0 catalog remains, shows a delete button enabled by the adapter's
 * selection. Rename is applied to the catalog object before the request is sent and undone in
 * editFail. Bus events about changed catalog content or favorites trigger a full reload.
 */
package com.nd.module_collections.ui.activity.catalog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Catalog;
import com.nd.module_collections.sdk.db.dao.CatalogBadgeDao;
import com.nd.module_collections.sdk.extend.dictionary.DictionaryHelper;
import com.nd.module_collections.sdk.model.owner.CollectionsOwner;
import com.nd.module_collections.ui.activity.basic.CollectionsAbstractActivity;
import com.nd.module_collections.ui.adapter.CollectionsDictCatalogAdapter;
import com.nd.module_collections.ui.presenter.dict.CollectionsDictCatalogPresenter;
import com.nd.module_collections.ui.presenter.dict.CollectionsDictCatalogPresenterImpl;
import com.nd.module_collections.ui.utils.ThemeUtils;
import com.nd.module_collections.ui.utils.ToastExceptionUtils;
import com.nd.module_collections.ui.widget.CatalogDeleteDialog;
import com.nd.module_collections.ui.widget.CreateCatalogDialog;
import com.nd.module_collections.ui.widget.RenameCatalogDialog;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

/**
 * 字词典目录页面
 */
public class CollectionsCatalogActivity extends CollectionsAbstractActivity implements CollectionsDictCatalogPresenter.View, CollectionsDictCatalogAdapter.OnClickCallback, CreateCatalogDialog.CallBack, RenameCatalogDialog.CallBack {
    /**
     * Catalog source from the key_source extra; it is passed to every list request, to the
     * dialogs, to new catalogs and to the next screens.
     */
    protected String mSource = "";
    private CollectionsDictCatalogPresenter mCollectionsDictCatalogPresenter;

    private SwipeRefreshLayout mSrlRefreshlayout;
    private RecyclerView mRvCatalogs;
    private ImageView mIvDelete;

    private LinearLayoutManager mLayoutManager;
    private CollectionsDictCatalogAdapter mCollectionsDictCatalogAdapter;

    private CatalogDeleteDialog mDeleteDialog;
    /**
     * True when the last list returned was a full page, meaning at least mLimit items.
     */
    protected boolean mCanLoadMore = false;
    protected final int mLimit = 20;
    private CreateCatalogDialog mCreateCatalogDialog;
    private RenameCatalogDialog mRenameCatalogDialog;
    /**
     * Catalog whose name was changed before the edit request; editFail restores mRenamingOldName
     * onto it.
     */
    private Catalog mRenamingCatalog;
    private String mRenamingOldName;
    /**
     * Sort value from the key_sort extra, forwarded unchanged when a catalog opens the favorites
     * screen.
     */
    protected String mExtraSort = "";

    /**
     * Only non-empty arguments become extras, so the screen falls back to its defaults for the
     * others. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen.
     */
    public static void launch(String owner, String source, String sort, Context context){
        Intent intent = new Intent(context, CollectionsCatalogActivity.class);
        if (!TextUtils.isEmpty(owner)) {
            intent.putExtra("key_from", owner);
        }

        if (!TextUtils.isEmpty(source)) {
            intent.putExtra("key_source", source);
        }

        if (!TextUtils.isEmpty(sort)) {
            intent.putExtra("key_sort", sort);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass reads key_from and key_uid here, so getCollectionsOwner is ready before
        // any of the steps below.
        super.onCreate(savedInstanceState);

        //获得传递参数
        Intent intent = getIntent();
        if(null != intent){
            if(intent.hasExtra("key_source")){
                mSource = intent.getStringExtra("key_source");
            }

            if (intent.hasExtra("key_sort")) {
                mExtraSort = intent.getStringExtra("key_sort");
            }
        }

        // Dictionary cell layout config is prepared for this source before the layout and list are
        // built.
        DictionaryHelper.INSTANCE().initDicCellLayoutConfigIfNeed(getApplicationContext(), mSource);

        //初始视图
        setContentView(R.layout.collections_dict_activity_catalog);
        //初始化系统状态栏
        initStatusBar(false);
        //初始化Toolbar
        initToolBar();
        //初始化子视图
        setupViews();
        //注册事件接收器
        EventBus.registerReceiver(mReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 注销事件接收器
        EventBus.unregisterReceiver(mReceiver);

        //释放资源
        if(mCollectionsDictCatalogPresenter != null){
            // The presenter exists only once setupViews has run, hence the null check.
            mCollectionsDictCatalogPresenter.onDestroy();
        }
    }

    private void setupViews() {
        mSrlRefreshlayout = (SwipeRefreshLayout) findViewById(R.id.srl_refreshlayout);
        mRvCatalogs = (RecyclerView) findViewById(R.id.rv_catalogs);
        mIvDelete = (ImageView) findViewById(R.id.iv_delete);
        // Delete stays disabled until the adapter reports at least one selected catalog.
        mIvDelete.setEnabled(false);
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap and reused; its listener reads the
                // adapter's selected ids when delete is confirmed, not when the dialog is created.
                if (mDeleteDialog == null) {
                    mDeleteDialog = new CatalogDeleteDialog();
                    mDeleteDialog.setMessage(R.string.collections_dict_catalog_delete_dialog_title);
                    mDeleteDialog.setOnDeleteClickListener(new CatalogDeleteDialog.OnDeleteClickListener() {
                        @Override
                        public void onDelete() {
                            mCollectionsDictCatalogPresenter.deleteCatalog(mCollectionsDictCatalogAdapter.getSelectedIds());
                        }
                    });
                    mDeleteDialog.setCancelable(true);
                }
                // Showing a dialog fragment while the activity is finishing is skipped.
                if (!isFinishing()) {
                    mDeleteDialog.show(getSupportFragmentManager(), "delete_catalog_dialog");
                }
            }
        });

        mLayoutManager = new LinearLayoutManager(this);
        mCollectionsDictCatalogAdapter = new CollectionsDictCatalogAdapter(this);
        mCollectionsDictCatalogAdapter.setOnClickCallback(this);

        mRvCatalogs.setLayoutManager(mLayoutManager);
        mRvCatalogs.setHasFixedSize(true);
        mRvCatalogs.setAdapter(mCollectionsDictCatalogAdapter);

        // The presenter takes this activity as its View, so results arrive through the callback
        // methods below.
        mCollectionsDictCatalogPresenter = new CollectionsDictCatalogPresenterImpl(this);

        mSrlRefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the whole list for the source, with "" as the first argument,
                // just like the first load.
                mCollectionsDictCatalogPresenter.getCatalogList("", mSource);
            }
        });

        // The spinner is shown by hand for the first load because no pull gesture started it;
        // loading() turns it off.
        mSrlRefreshlayout.setRefreshing(true);
        mCollectionsDictCatalogPresenter.getCatalogList("", mSource);
    }

    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.general_top_icon_back_transparent_android);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The toolbar's own title is blanked; the visible title is the custom tv_title view, and
        // the activity title is set separately.
        toolbar.setTitle("");
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.collections_dict_my_catalog);

        setTitle(R.string.collections_dict_my_catalog);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.collections_dict_catalog_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.menu_edit);
        ThemeUtils.setMenuIconFromSkin(menuItem, R.drawable.collections_dict_selector_btn_edit);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // In edit mode the whole menu is removed; otherwise the edit item is enabled only when the
        // adapter says the list is editable.
        if (mCollectionsDictCatalogAdapter != null && mCollectionsDictCatalogAdapter.isEdit()) {
            menu.clear();
        } else {
            menu.findItem(R.id.menu_edit).setEnabled(mCollectionsDictCatalogAdapter != null && mCollectionsDictCatalogAdapter.isEditable());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Entering edit mode shows the delete button, enables it from the current selection and
        // calls invalidateOptionsMenu, which clears the menu through onPrepareOptionsMenu.
        if (id == R.id.menu_edit) {
            if (mCollectionsDictCatalogAdapter != null) {
                mCollectionsDictCatalogAdapter.setEdit(true);
                mIvDelete.setVisibility(View.VISIBLE);
                mIvDelete.setEnabled(mCollectionsDictCatalogAdapter.getSelectedIds().size() > 0);
                invalidateOptionsMenu();
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode first; only a second back, outside edit mode, closes the screen.
        if (mCollectionsDictCatalogAdapter != null && mCollectionsDictCatalogAdapter.isEdit()) {
            mCollectionsDictCatalogAdapter.setEdit(false);
            mIvDelete.setVisibility(View.GONE);
            invalidateOptionsMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void loading(boolean isLoading) {
        // The argument is ignored, so the refresh spinner stops on every call.
        mSrlRefreshlayout.setRefreshing(false);
    }

    @Override
    public void toast(int msgRes) {
        if (!isFinishing()) {
            NDToastManager.showToast(this, getString(msgRes));
        }
    }

    @Override
    public void errorToast(Throwable throwable) {
        if (!isFinishing()) {
            ToastExceptionUtils.toastException(this, throwable);
        }
    }

    @Override
    public void gotCatalogList(List<Catalog> catalogs) {
        // For example, 20 catalogs give true and 19 give false.
        mCanLoadMore = catalogs.size() >= mLimit;
        if (mCollectionsDictCatalogAdapter != null) {
            mCollectionsDictCatalogAdapter.setCatalogList(catalogs);
        }
        // Rebuilding the menu re-evaluates isEditable against the new list.
        invalidateOptionsMenu();
    }

    @Override
    public void addCatalogSuccess(Catalog catalog) {
        if (mCollectionsDictCatalogAdapter != null) {
            mCollectionsDictCatalogAdapter.addCatalog(catalog);
        }

        invalidateOptionsMenu();

        // The create dialog is closed only if it is showing, then a success toast is shown.
        if (mCreateCatalogDialog != null && mCreateCatalogDialog.getDialog() != null && mCreateCatalogDialog.getDialog().isShowing()) {
            mCreateCatalogDialog.dismiss();
        }

        if (!isFinishing()) {
            NDToastManager.showToast(this, getString(R.string.collections_dict_catalog_create_success));
        }
    }

    @Override
    public void editCatalogSuccess(Catalog catalog) {
        if (mRenameCatalogDialog != null && mRenameCatalogDialog.getDialog() != null && mRenameCatalogDialog.getDialog().isShowing()) {
            mRenameCatalogDialog.dismiss();
        }
        // A null catalog from the presenter leaves the list unchanged, but the rename toast is
        // still shown.
        if (catalog != null && mCollectionsDictCatalogAdapter != null) {
            mCollectionsDictCatalogAdapter.updateCatalog(catalog);
        }
        if (!isFinishing()) {
            NDToastManager.showToast(this, getString(R.string.collections_dict_catalog_rename_success));
        }
    }

    @Override
    public void deleteCatalogSuccess(List<String> catalogIds) {
        if (mCollectionsDictCatalogAdapter != null) {
            mCollectionsDictCatalogAdapter.remove(catalogIds);
            // Removed catalogs leave the selection, so the delete button is re-evaluated.
            mIvDelete.setEnabled(mCollectionsDictCatalogAdapter.getSelectedIds().size() > 0);
            invalidateOptionsMenu();
        }
        if (!isFinishing()) {
            NDToastManager.showToast(this, getString(R.string.collections_dict_catalog_delete_success));
        }

        // The number of catalogs with level 0 is counted; when it is zero, for example after
        // deleting the last one, edit mode ends and the delete button is hidden.
        if (mCollectionsDictCatalogAdapter != null && mCollectionsDictCatalogAdapter.getCatalogList() != null) {
            int count = 0;
            for (Catalog catalog : mCollectionsDictCatalogAdapter.getCatalogList()) {
                if (catalog.getLevel() == 0) {
                    count ++;
                }
            }
            if (count == 0) {
                mCollectionsDictCatalogAdapter.setEdit(false);
                mIvDelete.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }
        }
    }

    @Override
    public void addFail() {

    }

    @Override
    public void editFail() {
        // Restores the name that renameCatalog replaced before the request, so the row shows the
        // old name again.
        if (mRenamingCatalog != null) {
            mRenamingCatalog.setName(mRenamingOldName);
            if (mCollectionsDictCatalogAdapter != null) {
                mCollectionsDictCatalogAdapter.updateCatalog(mRenamingCatalog);
            }
            mRenamingCatalog = null;
        }
    }

    @Override
    public void deleteFail() {
        if (!isFinishing()) {
            NDToastManager.showToast(this, getString(R.string.collections_dict_catalog_delete_fail));
        }
    }

    @Override
    public void onCreateClick() {
        // Any visible create dialog is closed and a new one is built each time, given the source
        // and the current catalog list.
        if (mCreateCatalogDialog != null && mCreateCatalogDialog.getDialog() != null && mCreateCatalogDialog.getDialog().isShowing()) {
            mCreateCatalogDialog.dismiss();
        }
        mCreateCatalogDialog = CreateCatalogDialog.newInstance();
        mCreateCatalogDialog.setSource(mSource);
        mCreateCatalogDialog.setCatalogList(mCollectionsDictCatalogAdapter.getCatalogList());
        mCreateCatalogDialog.show(getFragmentManager(), "create_catalog_dialog");
    }

    @Override
    public void onCatalogClick(Catalog catalog) {
        String sort = mExtraSort;
        CollectionsOwner owner = getCollectionsOwner();
        String source = mSource;
        String catalogId = "";
        String catalogName = "";

        if (catalog != null) {
            // The new-content badge is cleared locally and saved through CatalogBadgeDao before
            // the catalog is opened.
            if (catalog.isExistNew()) {
                catalog.setExistNew(false);
                CatalogBadgeDao.getInstance().createOrUpdate(catalog);
            }

            if (!TextUtils.isEmpty(catalog.getCatalog_id())) {
                catalogId = catalog.getCatalog_id();
            }

            if (!TextUtils.isEmpty(catalog.getName())) {
                catalogName = catalog.getName();
            }
        }

        // Switching on a String throws NullPointerException if getOwner returns null. Owner
        // "dictionary" opens the favorites screen; any other owner goes to the collection page.
        switch (owner.getOwner()) {
            case "dictionary":
                CollectionsCatalogFavoritesActivity.launch("dictionary", source, catalogId, catalogName, sort, this);
                break;
            default:
                StringBuffer sb = new StringBuffer("cmp://com.nd.social.collection/collection_main_page");
                sb.append("?").append("u=").append("normal");
                if (!TextUtils.isEmpty(source)) {
                    sb.append("&").append("source=").append(source);
                }
                if (!TextUtils.isEmpty(catalogId)) {
                    sb.append("&").append("catalog_id=").append(catalogId);
                }
                AppFactory.instance().goPage(this, sb.toString());
                break;
        }
    }

    @Override
    public void onCatalogRadioSelect() {

    }

    @Override
    public void onCatalogRenameClick(Catalog catalog) {
        if (mRenameCatalogDialog != null && mRenameCatalogDialog.getDialog() != null && mRenameCatalogDialog.getDialog().isShowing()) {
            mRenameCatalogDialog.dismiss();
        }
        // Same pattern as create: any showing rename dialog is closed, and a new one gets the
        // source, the list and the catalog to rename.
        mRenameCatalogDialog = RenameCatalogDialog.newInstance();
        mRenameCatalogDialog.setSource(mSource);
        mRenameCatalogDialog.setCatalogList(mCollectionsDictCatalogAdapter.getCatalogList());
        mRenameCatalogDialog.setCatalog(catalog);
        mRenameCatalogDialog.show(getFragmentManager(), "rename_catalog_dialog");
    }

    @Override
    public void onCatalogSelect() {
        if (mCollectionsDictCatalogAdapter != null) {
            // Called when selection changes, so the delete button tracks whether any catalog is
            // selected.
            mIvDelete.setEnabled(mCollectionsDictCatalogAdapter.getSelectedIds().size() > 0);
        }
    }

    @Override
    public void createNewCatalog(String name) {
        // Empty names are ignored without a message; the name is sent untrimmed.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (mCollectionsDictCatalogPresenter != null) {
            Catalog catalog = new Catalog();
            catalog.setName(name);
            catalog.setSource(mSource);
            mCollectionsDictCatalogPresenter.addCatalog(catalog);
        }
    }

    @Override
    public void renameCatalog(Catalog catalog, String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // The comparison uses the trimmed name, so "Words " against an existing "Words" gives the
        // same-name toast and sends nothing.
        if (TextUtils.equals(catalog.getName(), name.trim())) {
            NDToastManager.showToast(this, getString(R.string.collections_dict_catalog_same_name));
            return;
        }
        if (mCollectionsDictCatalogPresenter != null) {
            // The new name is set on the catalog before the request, and the catalog and its old
            // name are kept so editFail can roll back.
            mRenamingCatalog = catalog;
            mRenamingOldName = catalog.getName();
            catalog.setName(name.trim());
            mCollectionsDictCatalogPresenter.editCatalog(catalog.getCatalog_id(), catalog);
        }
    }

    /**
     * Created with the activity, so it exists when onCreate registers it. Only the two
     * data-changed events start a reload with the spinner, and other events are ignored.
     */
    private EventReceiver mReceiver = new EventReceiver<Object>() {
        @Override
        public void onEvent(String s, Object o) {
            switch (s) {
                case "EVENT_CATALOG_CONTENT_DATA_CHANGED":
                case "EVENT_CATALOG_FAVORITES_DATA_CHANGED":
                    mSrlRefreshlayout.setRefreshing(true);
                    mCollectionsDictCatalogPresenter.getCatalogList("", mSource);
                    break;
            }
        }
    };
}
