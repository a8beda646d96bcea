/*
 * Shows an organization's business album catalogs in a two-column grid and reacts to presenter
 * callbacks. When no owner URI was passed, `onCreate` first asks the presenter for the user's
 * organization. `setUserOrg` then stores that org id as the owner and requests the catalogs.
 * Otherwise the catalogs are requested at once. Results go into CatalogCache and the adapter.
 * Tapping a tile opens the catalog list screen, the menu opens organization settings, and
 * onDestroy releases the presenter.
 */
package com.nd.module_cloudalbum.ui.activity.org;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.cache.CatalogCache;
import com.nd.module_cloudalbum.sdk.bean.Catalog;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.adapter.org.OrgAlbumDisplayAdapter;
import com.nd.module_cloudalbum.ui.presenter.impl.org.CloudalbumOrgPresenterImpl;
import com.nd.module_cloudalbum.ui.presenter.org.CloudalbumOrgPresenter;
import com.nd.module_cloudalbum.ui.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织相册首页：用户所在组织的业务相册分类；点一个分类打开该分类的业务相册列表
 */
public class CloudalbumOrgActivity extends CloudalbumAnalyzeActivity implements CloudalbumOrgPresenter.View {

    private CloudalbumOrgPresenter mPresenter;
    private OrgAlbumDisplayAdapter mAdapter;
    /**
     * Shown only when the loaded catalog list is empty.
     */
    private TextView mEmptyTips;

    public static void launch(Context context, String ownerUri, String ownerType, String bizContextId) {
        Intent intent = new Intent(context, CloudalbumOrgActivity.class);
        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);
        intent.putExtra("bizContextId", bizContextId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudalbum_activity_org);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.cloudalbum_album);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mEmptyTips = (TextView) findViewById(R.id.tv_empty_tips);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview_albums);
        // A span count of 2 gives two catalog tiles per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new OrgAlbumDisplayAdapter(this, new ArrayList<Catalog>(), getAlbumOwner());
        // Only the tapped position is passed, together with the current owner and context ids. The
        // owner is therefore read at click time, after setUserOrg may have replaced it.
        mAdapter.setOnItemClickLitener((view, position) -> CloudalbumOrgListActivity.launch(this, position, true,
                mOwnerUri, mOwnerType, mBizContextId));
        recyclerView.setAdapter(mAdapter);
        // Created after the adapter and the empty-tip view exist, because its callbacks write to
        // both.
        mPresenter = new CloudalbumOrgPresenterImpl(this, mBizContextId);
        // TextUtils.isEmpty treats both null and "" as "no owner", which triggers the organization
        // lookup first.
        if (TextUtils.isEmpty(mOwnerUri)) {
            mPresenter.getUserOrganization();
        } else {
            // A null album id is passed when requesting catalogs, both here and in setUserOrg.
            mPresenter.getBusinessAlbum(null);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity tears down, so late results are not
        // delivered to a destroyed screen through it.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cloudalbum_menu_org, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.menu_org_setting) {
            // The settings screen receives the owner as it stands at this moment, which can be the
            // org id set by setUserOrg.
            CloudalbumOrgSettingActivity.launch(this, mOwnerUri, mOwnerType, mBizContextId);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setUserOrg(String orgId) {
        // Overwrites the owner so that later launches, such as the list and settings screens, use
        // the resolved org id.
        mOwnerUri = orgId;
        mPresenter.getBusinessAlbum(null);
    }

    @Override
    public void getUserOrgInfoFailure() {
        ToastUtils.display(this, R.string.cloudalbum_get_user_node_info_failure);
    }

    @Override
    public void getBusinessAlbumSuccess(List<Catalog> catalogs) {
        // A null result is replaced by an empty list, so the cache, the adapter and the empty-tip
        // check all receive a non-null list; an empty list makes the tip visible.
        List<Catalog> list = catalogs == null ? new ArrayList<Catalog>() : catalogs;
        CatalogCache.getInstance().setCatalogs(list);
        mAdapter.setData(list);
        mEmptyTips.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void errorToast(String message) {
        ToastUtils.display(this, message);
    }
}
