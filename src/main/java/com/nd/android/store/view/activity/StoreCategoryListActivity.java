/*
 * Lists the store's goods categories as a vertical column of text items and shows one
 * StoreCategoryListFragment per selected category. initData fetches the categories through
 * OrderDisplayUtils.postCommandIfNetworkAvailable. On success it builds one TextView per category,
 * tagged with its id, and selects the first. Selecting a category, by click or through selectItem,
 * hides the current fragment and adds or shows the chosen one. Fragments are created once per id
 * and cached in fragments. curCatId and curCategory hold the selection shared by these paths. In
 * guest mode a login broadcast refetches the wallet config, and its completion reloads the
 * category list.
 */
package com.nd.android.store.view.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.AppCommand;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.util.DensityUtils;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.view.fragment.StoreCategoryListFragment;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.goods.CategoryInfo;
import com.nd.android.storesdk.bean.goods.CategoryInfoList;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;

import utils.ListenerUtils.ISocialLoginListener;
import utils.ListenerUtils.SocialLoginListenerUtils;

public class StoreCategoryListActivity extends NewStoreBaseActivity implements WalletConfigManager.ConfigStatusCallBack, ISocialLoginListener {
    private LinearLayout mLlCategorys;
    private int shopId = 0;
    /**
     * Starts at 0, so a category with id 0 is treated as already selected: selectItem only
     * highlights it, and replaceFragment returns early, so no fragment is shown for it.
     */
    private int curCatId = 0;
    /**
     * Cache keyed by category id; fragments stay added and are hidden rather than removed.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    private TextView curCategory;
    /**
     * Only an Application context gets FLAG_ACTIVITY_NEW_TASK here, unlike
     * StoreCategoryActivity.startActivity, which adds it for every non-Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, StoreCategoryListActivity.class);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_category_list_activity);
        initView();
        initData();
        // Registration depends on guest mode at creation time, while onDestroy unregisters
        // unconditionally.
        if(UserAdapterHelper.isGuestMode()) {
            SocialLoginListenerUtils.getInstance().register("store_login_logout_broadcast", this);
        }
    }

    @Override
    protected void onDestroy() {
        SocialLoginListenerUtils.getInstance().unregister("store_login_logout_broadcast", this);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.store_goods_category);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mLlCategorys = (LinearLayout) findViewById(R.id.ll_categorys);
    }

    private void initCategoryView(CategoryInfoList categoryInfoList) {
        // Clearing first stops a reload from appending duplicate items. curCategory may still
        // point at a removed view until selectItem replaces it.
        mLlCategorys.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for(CategoryInfo categoryInfo : categoryInfoList.getItems()) {
            bindCategoryItem(layoutInflater, categoryInfo);
        }
    }

    private void bindCategoryItem(LayoutInflater layoutInflater, final CategoryInfo categoryInfo) {
        // Inflated without a parent; the 50 dp height is supplied as layout params when it is
        // added below.
        TextView tvCategory = (TextView) layoutInflater.inflate(R.layout.store_category_list_item, null);
        // The id stored here is read back with an (int) cast by the click handler and selectItem.
        tvCategory.setTag(categoryInfo.getId());
        tvCategory.setText(categoryInfo.getName());
        tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replaceFragment must run before curCatId is updated, because it uses curCatId to
                // find the fragment to hide.
                int categoryId = (int) v.getTag();
                if(categoryId == curCatId) {
                    return ;
                }
                replaceFragment(categoryId);
                if(curCategory != null) {
                    curCategory.setSelected(false);
                    curCategory.setTextColor(getResources().getColor(R.color.store_category_item_default));
                }
                curCategory = (TextView) v;
                curCategory.setSelected(true);
                curCategory.setTextColor(getResources().getColor(R.color.store_category_item_select));
                curCatId = categoryId;
            }
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 50.0F));
        mLlCategorys.addView(tvCategory, layoutParams);
    }

    private void initData() {
        // Both the success and failure callbacks unlock, so the block never outlives the request.
        lockLoadDataByBlock();
        OrderDisplayUtils.postCommandIfNetworkAvailable(new AppCommand() {
            @Override
            public Object executeRequest() throws Exception {
                return fetchCategoryList();
            }

            public CategoryInfoList fetchCategoryList() throws Exception {
                return ServiceFactory.INSTANCE.getCategoryService().getCategoryList(0L, false);
            }

        }, new ActivityCallback2<CategoryInfoList>(this) {
            @Override
            public void handleSuccess(CategoryInfoList categoryInfoList) {
                unLockLoadDataByBlock();
                // A null or empty result leaves the existing category views and selection
                // untouched.
                if (categoryInfoList != null && categoryInfoList.getItems() != null && !categoryInfoList.getItems().isEmpty()) {
                    initCategoryView(categoryInfoList);
                    // After a reload where the first id equals curCatId, selectItem only
                    // re-highlights the new view.
                    selectItem(0);
                }
            }

            @Override
            public void handleFailure(Exception e) {
                Logger.e(StoreCategoryListActivity.class, e.getMessage());
                unLockLoadDataByBlock();
            }
        });
    }

    @Override
    public void onWalletConfigLoadComplete() {
        // Reached after onLogin triggers a wallet fetch, so a login rebuilds the category list.
        initData();
    }

    @Override
    public void onLogin() {
        WalletConfigManager.getInstance().fetchData(this);
    }

    @Override
    public void onLoginCancel() {

    }

    /**
     * An index past the last child returns without change. Otherwise the old item is
     * un-highlighted and the new one highlighted, then the fragment is swapped before curCategory
     * and curCatId are updated.
     */
    private void selectItem(int index) {
        TextView tvCategory = (TextView) mLlCategorys.getChildAt(index);
        if(tvCategory == null) return ;
        int categoryId = (int) tvCategory.getTag();
        if(categoryId == curCatId) {
            curCategory = tvCategory;
            tvCategory.setSelected(true);
            tvCategory.setTextColor(getResources().getColor(R.color.store_category_item_select));
            return ;
        }
        if(curCategory != null) {
            curCategory.setSelected(false);
            curCategory.setTextColor(getResources().getColor(R.color.store_category_item_default));
        }

        {
            tvCategory.setSelected(true);
            tvCategory.setTextColor(getResources().getColor(R.color.store_category_item_select));
        }

        replaceFragment(categoryId);
        curCategory = tvCategory;
        curCatId = categoryId;
    }

    /**
     * Callers must still hold the outgoing id in curCatId. For example, moving from 3 to 7 hides
     * fragment 3 and adds or shows fragment 7. On the first selection nothing is cached under 0,
     * so nothing is hidden.
     */
    private void replaceFragment(final int categoryId) {
        if(categoryId == curCatId) {
            return ;
        }
        Fragment fragment = fragments.get(categoryId);
        if(fragment == null) {
            fragment = StoreCategoryListFragment.getInstance(shopId, categoryId);
            fragments.put(categoryId, fragment);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment hidden = fragments.get(curCatId);
        if(hidden != null) {
            fragmentTransaction.hide(hidden);
        }

        // A cached fragment is added on its first selection only; after that it is just shown
        // again.
        if(!fragment.isAdded()) {
            fragmentTransaction.add(R.id.fl_store_list, fragment).commit();
        }else {
            fragmentTransaction.show(fragment).commit();
        }
    }
}
