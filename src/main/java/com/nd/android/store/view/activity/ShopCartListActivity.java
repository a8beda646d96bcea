/*
 * Shopping cart screen where the user selects, deletes, edits options of and checks out cart
 * items. A presenter holds the cart state (data, selection, edit flag, prices, counts) and drives
 * the screen through the contract's view methods; updateView reads that state to redraw the menu,
 * the total bar, the select-all box and the bottom buttons. onCreate logs a view event with the
 * source type, registers for two order events, attaches the presenter, builds views and listeners,
 * and only then asks the presenter to load data. Dialogs for deleting, choosing options, clearing
 * invalid items and checking out pass the user's confirmation back to the presenter. Teardown
 * unregisters, detaches, releases the adapter and fires a cart-count refresh event.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.store.R;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.view.activity.contract.ShoppingCartContract;
import com.nd.android.store.view.activity.presenter.ShoppingCartPresenter;
import com.nd.android.store.view.adapter.ShoppingCartAdapter;
import com.nd.android.store.view.bean.ShopCartItemInfo;
import com.nd.android.store.view.dialog.BalanceDialog;
import com.nd.android.store.view.dialog.ArgumentsDialog3;
import com.nd.android.store.view.dialog.DialogHelper;
import com.nd.android.store.view.widget.DividerItemDecoration;
import com.nd.android.store.view.widget.ShopCartTotalView;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widgets.RecyclerView.RecyclerViewExt;

public class ShopCartListActivity extends NewStoreBaseActivity
		implements View.OnClickListener, EventReceiver<Object>, ShoppingCartContract.View {

	private RecyclerViewExt mRvCommentsList;
	private SwipeRefreshLayout mSflRoot;
	private ShoppingCartAdapter mAdapter;

	private ShoppingCartPresenter mPresenter;
	private Toolbar mToolbar;
	private CheckBox mCbStoreShopcartAllSelect;
	private TextView mTvStoreShopcartDel;
	private TextView mTvStoreShopcartGoBuy;
	private View mLLStoreShopcartBottomView;
	private View mLlEmptyView;
	private ShopCartTotalView mSctvShopcartTotal;
	private ArgumentsDialog3 mShopcartArgumentSelectDialog;
	private DividerItemDecoration mDivider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String type = getIntent().getStringExtra("sourceType");
		Map<String, String> map = new HashMap<>();
		// A missing sourceType, as with the one-argument startActivity, is tracked as an empty
		// string rather than null.
		map.put("source", type == null ? "" : type);
		EventTracker.getInstance().trackEventWithParams(this,"market-app001005", map);
		setContentView(R.layout.store_shop_cart_activity);
		// These event names must match the ones compared in onEvent.
		EventBus.registerReceiver(this, "social_shop_eventbus_key_create_order_success",
				"social_shop_eventbus_key_from_shopcart_create_order_fail");
		// The presenter is created before initView because the adapter's constructor takes
		// mPresenter; initData runs last so the views and listeners already exist when results
		// arrive.
		mPresenter = new ShoppingCartPresenter();
		mPresenter.onViewAttach(this);
		initView();
		initListener();
		mPresenter.initData();
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return super.onSupportNavigateUp();
	}

	private void initView() {
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setTitle(R.string.store_shopping);

		mSflRoot = (SwipeRefreshLayout) findViewById(R.id.sfl_root);
		mSflRoot.setColorSchemeColors(getResources().getColor(R.color.store_swiperefresh_circle));

		mCbStoreShopcartAllSelect = (CheckBox) findViewById(R.id.cb_store_shopcart_all_select);
		mTvStoreShopcartDel = (TextView) findViewById(R.id.tv_store_shopcart_del);
		mTvStoreShopcartGoBuy = (TextView) findViewById(R.id.tv_store_shopcart_go_buy);

		mLLStoreShopcartBottomView = findViewById(R.id.ll_store_shopcart_bottom_view);

		mLlEmptyView = findViewById(R.id.ll_empty_view);

		mRvCommentsList = (RecyclerViewExt) findViewById(R.id.rv_comments_list);

		LinearLayoutManager manager;
		manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		mRvCommentsList.setLayoutManager(manager);

		mAdapter = new ShoppingCartAdapter(this, mPresenter);
		mRvCommentsList.setAdapter(mAdapter);
		// The footer stays until showListView or showEmptyView removes it.
		mAdapter.addDefaultFooterView();

		mSctvShopcartTotal = (ShopCartTotalView) findViewById(R.id.sctv_shopcart_total);
	}

	private void initListener() {
		mCbStoreShopcartAllSelect.setOnClickListener(this);
		mTvStoreShopcartDel.setOnClickListener(this);
		mTvStoreShopcartGoBuy.setOnClickListener(this);

		mSflRoot.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mPresenter.initData();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.store_shopcart_group, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (mPresenter != null) {
			//初始化完成并且可购买列表不为空时显示编辑菜单
			MenuItem menuItem = menu.findItem(R.id.store_menu_edit);
			// The edit item starts hidden and is shown only once the presenter is initialised and
			// its buyable list is non-empty; its title flips between save and edit with the edit
			// flag.
			menuItem.setVisible(false);
			if (mPresenter.state.isInited && !OrderDisplayUtils.isListEmpty(mPresenter.getShopCartAbleList())) {
				menuItem.setVisible(true);

			}
			menuItem.setTitle(mPresenter.state.isEdit ? R.string.store_menu_save : R.string.store_menu_edit);
			if (mPresenter.state.isEdit) {
				// Fires on every menu preparation while in edit mode, including each
				// invalidateOptionsMenu call from updateView.
				EventTracker.getInstance().trackEvent(this,"market-app001005001");
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.store_menu_edit) {
			// Only the presenter's edit flag changes here; the menu title follows on the next
			// invalidateOptionsMenu.
			mPresenter.onEditStateChange();
			return true;
		}
		return super.onOptionsItemSelected(item);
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
	protected void onDestroy() {
		// Unregistering first stops onEvent from calling resetData on a presenter that is about to
		// be detached.
		EventBus.unregisterReceiver(this);
		mPresenter.onViewDetach();
		mAdapter.onDestroy();
		// Notifies other app components to refresh the cart count, with no parameter map.
		AppFactory.instance().triggerEvent(this, "social_rn_cart_num_refresh",
				null);
		super.onDestroy();
	}

	@Override
	public void showEmptyView() {
		// The refresh layout is hidden and its spinner stopped, the footer removed, and the menu
		// invalidated so onPrepareOptionsMenu re-evaluates the edit item.
		mSflRoot.setVisibility(View.GONE);
		mSflRoot.setRefreshing(false);
		mLlEmptyView.setVisibility(View.VISIBLE);
		mRvCommentsList.setVisibility(View.GONE);
		mLLStoreShopcartBottomView.setVisibility(View.GONE);
		mAdapter.removeDefaultFooterView();
		invalidateOptionsMenu();
	}

	@Override
	public void showListView() {
		// The divider is created and added only once; adding it on every call would stack
		// duplicate decorations.
		if (mDivider == null) {
			Drawable deviceLine = getResources().getDrawable(R.drawable.store_shopcart_list_line);
			mDivider = new DividerItemDecoration(this,
					1, deviceLine);
			mRvCommentsList.addItemDecoration(mDivider);
		}

		mSflRoot.setRefreshing(false);
		mSflRoot.setVisibility(View.VISIBLE);
		mLlEmptyView.setVisibility(View.GONE);
		mRvCommentsList.setVisibility(View.VISIBLE);
		mLLStoreShopcartBottomView.setVisibility(View.VISIBLE);
		mAdapter.removeDefaultFooterView();
	}

	@Override
	public void showProgress() {
		lockLoadDataByBlock();
	}

	@Override
	public void dismissProgress() {
		unLockLoadDataByBlock();
	}

	@Override
	public void updateList() {
		mAdapter.refreshData();
	}

	@Override
	public void showDelDialog(List<ShopCartItemInfo> itemInfos) {
		// The message is formatted with the item count, and confirming deletes exactly this list
		// of items.
		MaterialDialog materialDialog = DialogHelper.createTwoButtonDialog(this,
				getString(R.string.store_shopcart_single_del_mul, itemInfos.size()),
				R.string.store_dialog_confirm, R.string.store_dialog_cancel,
				new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						mPresenter.delShopCart(itemInfos);
					}
				});
		materialDialog.show();
	}

	@Override
	public void showParamDialog(ShopCartItemInfo itemInfo) {
		// Created lazily once and reused; bind points it at the item passed in each time.
		if (mShopcartArgumentSelectDialog == null) {
			mShopcartArgumentSelectDialog = new ArgumentsDialog3(this,mPresenter);
		}
		mShopcartArgumentSelectDialog.bind(itemInfo);
	}

	@Override
	public void showClearMyDisableCartsDialog() {
		MaterialDialog materialDialog = DialogHelper.createTwoButtonDialog(this,
				getString(R.string.store_shopcart_if_clear_invalidation),
				R.string.store_dialog_confirm, R.string.store_dialog_cancel,
				new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						mPresenter.deleteMyDisableCarts();
					}
				});
		materialDialog.show();
	}

	@Override
	public void showBalanceDialog(HashMap<String, List<ShopCartItemInfo>> source) {
		// A fresh dialog per call; confirming hands its current selection to goBuy.
		final BalanceDialog balanceDialog = new BalanceDialog();
		balanceDialog.setCallback(new MaterialDialog.ButtonCallback() {
			@Override
			public void onPositive(MaterialDialog dialog) {
				mPresenter.goBuy(balanceDialog.getSelectedItems());
			}
		});
		balanceDialog.show2(source, this);
	}

	@Override
	public void setSwipeRefreshLayoutEable(boolean isEable) {
		mSflRoot.setEnabled(isEable);
	}

	@Override
	public void updateView(boolean isNeedUpdateList) {
		invalidateOptionsMenu();
		// Emptiness is judged on the full state data, not only the buyable list used for the menu.
		if (OrderDisplayUtils.isListEmpty(mPresenter.state.data)) {
			showEmptyView();
		} else {
			if (isNeedUpdateList) {
				mAdapter.refreshData();
			}

			//在编辑模式时，不显示金额区域
			if (mPresenter.state.isEdit) {
				mSctvShopcartTotal.setVisibility(View.GONE);
			} else {
				mSctvShopcartTotal.updateView(mPresenter.state.prices);
			}

			//全选设置
			if (mPresenter.state.tempSize <= 0) {
				mCbStoreShopcartAllSelect.setChecked(false);
				mCbStoreShopcartAllSelect.setEnabled(false);
			} else {
				mCbStoreShopcartAllSelect.setEnabled(true);
				mCbStoreShopcartAllSelect.setChecked(mPresenter.state.isALlSelect);
			}

			//购买
			String goBuyText = getString(R.string.store_shopcart_gobuy_text);
			// With selectNum 3 the label becomes the buy text followed by "(3)"; with 0 it is the
			// plain buy text.
			String goBuyLabel = mPresenter.state.selectNum > 0 ? goBuyText + "(" + mPresenter.state.selectNum + ")" : goBuyText;
			mTvStoreShopcartGoBuy.setText(goBuyLabel);

			// Edit mode shows delete and hides buy, and the reverse outside edit mode.
			mTvStoreShopcartDel.setVisibility(mPresenter.state.isEdit ? View.VISIBLE : View.GONE);
			mTvStoreShopcartGoBuy.setVisibility(mPresenter.state.isEdit ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mCbStoreShopcartAllSelect) {
			EventTracker.getInstance().trackEvent(this,"market-app001005002");
			// A CheckBox toggles itself before its click listener runs, so isChecked already holds
			// the new state here.
			mPresenter.onAllSelectChange(mCbStoreShopcartAllSelect.isChecked());
		} else if (v == mTvStoreShopcartDel) {
			mPresenter.onMulDelClick();
		} else if (v == mTvStoreShopcartGoBuy) {
			mPresenter.onGoBuyClick();
		}
	}

	public static void startActivity(Context what, String sourceType) {
		Intent intent = new Intent(what, ShopCartListActivity.class);
		// An Application context is not an Activity, so NEW_TASK is required to start an activity
		// from it.
		if (what instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("sourceType", sourceType);
		what.startActivity(intent);
	}

	public static void startActivity(Context what) {
		Intent intent = new Intent(what, ShopCartListActivity.class);
		if (what instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		what.startActivity(intent);
	}

	@Override
	public void onEvent(String event, Object data) {
		// Both a successful and a failed order created from the cart make the presenter reset its
		// data.
		if (event.equals("social_shop_eventbus_key_create_order_success")) {
			mPresenter.resetData();
		} else if (event.equals("social_shop_eventbus_key_from_shopcart_create_order_fail")) {
			mPresenter.resetData();
		}
	}

	@Override
	public Activity getActivity() {
		return this;
	}
}
