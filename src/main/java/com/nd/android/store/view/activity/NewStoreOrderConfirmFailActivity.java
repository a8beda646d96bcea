/*
 * Shows the goods of a submitted order that failed, each with a failure type and, where the
 * backpack holds too few vouchers, a voucher shortfall tag. startActivity packs the order's goods
 * and the server's failure beans into the intent, and onCreate unpacks them. initViews sets up the
 * list with a footer, and loadData builds the rows through a posted command. That command first
 * keeps a running voucher balance per voucher item, then matches each good to its failure bean by
 * goods id and SKU id, mapping error codes through getType. Success fills the adapter and removes
 * the footer; failure closes the screen.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.android.backpacksystem.sdk.BackpackManager;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.helper.BackpackServiceHelper;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.AppCommand;
import com.nd.android.store.view.adapter.OrderFailAdapter;
import com.nd.android.store.view.bean.GoodForOrderInfo;
import com.nd.android.store.view.bean.OrderFailItemInfo;
import com.nd.android.store.view.widget.DividerItemDecoration;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.dao.bean.OrderPostFailBean;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import widgets.RecyclerView.RecyclerViewExt;

public class NewStoreOrderConfirmFailActivity extends NewStoreBaseActivity implements View.OnClickListener
{


	/**
	 * Filled by handleSuccess; its default footer stays in the list while the rows are being
	 * built.
	 */
	private OrderFailAdapter adapter;
	/**
	 * Goods of the order as passed in the intent; both passes of buildFailItems read it, so it
	 * must be non-null.
	 */
	private List<GoodForOrderInfo> goodForOrderInfos;
	/**
	 * Failure beans reported for the order, each carrying a goods id, a SKU id and an error code.
	 */
	private List<OrderPostFailBean> orderPostFailBeanList;
	private TextView back;
	private RecyclerViewExt recyclerViewExt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_activity_order_confirm_fail);
		// Both lists are cast back from Serializable extras written by startActivity, so the keys
		// here must match the ones used there.
		goodForOrderInfos = (List<GoodForOrderInfo>) getIntent().getSerializableExtra("goods_for_order_infos");
		orderPostFailBeanList = (List<OrderPostFailBean>) getIntent().getSerializableExtra("goods_for_order_fail_infos");
		// initViews must run first, since loadData's success callback uses adapter and
		// recyclerViewExt.
		initViews();
		loadData();
	}


	private void initViews()
	{
		adapter = new OrderFailAdapter(this);
		recyclerViewExt = (RecyclerViewExt)findViewById(R.id.rv_order_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
		recyclerViewExt.setLayoutManager(layoutManager);
		recyclerViewExt.setAdapter(adapter);
		// The footer stays until handleSuccess removes it after setting the items.
		adapter.addDefaultFooterView();
		back = (TextView) findViewById(R.id.tv_store_order_fail_back);
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setTitle(R.string.store_order_confirm_fail);
		back.setOnClickListener(this);
	}

	private void loadData() {
		postCommand(new AppCommand()
		{
			@Override
			public List<OrderFailItemInfo> executeRequest() throws Exception {
				return buildFailItems();
			}

			public List<OrderFailItemInfo> buildFailItems() throws Exception {

				// Loads item type data so that BackpackSystemData.getItemType below can return
				// voucher titles.
				BackpackServiceHelper.prepareItemTypeData(AppFactory.instance().getApplicationContext(), null);
				// Running voucher balance per voucher item id, shared by every good that uses the
				// same voucher.
				HashMap<Integer,Integer> backpackVoucherMap = new HashMap<Integer,Integer>();
				// Shortfall tag per good, keyed by the goods id string with the SKU id appended,
				// e.g. goods "12" with SKU 3 gives "123".
				HashMap<String,String> goodsFailVoucherMap = new HashMap<String,String>();
				Integer needAmount;
				Integer leftAmount;
				// Walks the goods from last to first, so goods later in the list draw from a
				// shared balance first and any shortfall lands on earlier ones. Example: balance
				// 5, goods at index 2 and 1 each needing 3: index 2 leaves 2 and gets no tag,
				// index 1 leaves -1 and gets a tag ending "*1".
				for(int i = goodForOrderInfos.size()-1;i >= 0;i--)
				{
					GoodForOrderInfo goodForOrderInfo = goodForOrderInfos.get(i);
					needAmount = 0;
					GoodsDetailInfo goodsDetailInfo = goodForOrderInfo.getGoodsDetailInfo();
					int ticketMoneyItemId = goodsDetailInfo.getTicketPackId();
					// Goods whose voucher id is zero or less are skipped and never get a tag.
					if(ticketMoneyItemId > 0)
					{
						leftAmount = backpackVoucherMap.get(ticketMoneyItemId);
						if(leftAmount == null)
						{
							// The backpack count is fetched once per voucher id; later goods reuse
							// the cached, already reduced balance.
							leftAmount = BackpackManager.getInstance().getItemService().getItemCountById(ticketMoneyItemId);
							backpackVoucherMap.put(ticketMoneyItemId, leftAmount);
						}
						// Needed vouchers are quantity times the per-unit deduction, e.g. 2 units
						// at 3 each need 6.
						needAmount += goodForOrderInfo.getToBuyNum() * goodForOrderInfo.getGoodsDetailInfo().getTicketDeduction();
						leftAmount = leftAmount - needAmount;
						backpackVoucherMap.put(ticketMoneyItemId, leftAmount);
						ItemType mTicketMoneyItemType = BackpackSystemData.INSTANCE.getItemType(ticketMoneyItemId);

						// A tag is built only when the voucher type and its title are known;
						// otherwise the good gets no tag even when the balance is short.
						if(mTicketMoneyItemType!=null&&!TextUtils.isEmpty(mTicketMoneyItemType.getTitle()))
						{
							if (leftAmount < 0)
							{
								// The tag shows the voucher title and the missing count, which is
								// the absolute value of the negative balance.
								String failVoucherTag = getResources().getString(R.string.store_shopcart_voucher_name_have) + mTicketMoneyItemType.getTitle() + "*" + Math.abs(leftAmount);
								goodsFailVoucherMap.put(goodsDetailInfo.getId()+goodForOrderInfo.getSkuInfo().getId(), failVoucherTag);
							}else if(leftAmount == 0&&needAmount == 0)
							{
								String failVoucherTag = getResources().getString(R.string.store_shopcart_voucher_name_have) + mTicketMoneyItemType.getTitle() + "*" + "1";
								goodsFailVoucherMap.put(goodsDetailInfo.getId()+goodForOrderInfo.getSkuInfo().getId(), failVoucherTag);
							}

						}
					}

				}
				List<OrderFailItemInfo> failInfos = new ArrayList<OrderFailItemInfo>();
				// The second pass runs in list order and adds at most one row per good.
				for(GoodForOrderInfo goodForOrderInfo : goodForOrderInfos)
				{
					GoodsDetailInfo goodsDetailInfo = goodForOrderInfo.getGoodsDetailInfo();
					boolean flag = false;
					for (OrderPostFailBean bean : orderPostFailBeanList)
					{
						// Only the first bean matching both goods id and SKU id is used; the break
						// ends the search even when that bean's code maps to type 3.
						if (goodsDetailInfo.getId().equals(bean.getGoodsId())&&goodForOrderInfo.getSkuInfo().getId() == bean.getSkuId())
						{
							// Type 3 rows are not taken from the server bean here; they come below
							// from the shortfall tag computed in the first pass.
							if(getType(bean.getCode())!=3)
							{
								OrderFailItemInfo info = new OrderFailItemInfo();
								info.setGoodsDetailInfo(goodsDetailInfo);
								info.setSkuInfo(goodForOrderInfo.getSkuInfo());
								info.setToBuyNum(goodForOrderInfo.getToBuyNum());
								info.setVoucherTag(goodsFailVoucherMap.get(goodsDetailInfo.getId() + goodForOrderInfo.getSkuInfo().getId()));
								// Codes unknown to getType map to -1 and are still added as rows.
								info.setType(getType(bean.getCode()));
								failInfos.add(info);
								flag = true;
							}
							break;
						}
					}
					// A good with no matching bean, or whose bean maps to type 3, gets a type 3
					// row only when the first pass left a non-empty tag for it.
					if(!flag)
					{
						if(!TextUtils.isEmpty(goodsFailVoucherMap.get(goodsDetailInfo.getId() + goodForOrderInfo.getSkuInfo().getId())))
						{
							OrderFailItemInfo info = new OrderFailItemInfo();
							info.setGoodsDetailInfo(goodsDetailInfo);
							info.setSkuInfo(goodForOrderInfo.getSkuInfo());
							info.setToBuyNum(goodForOrderInfo.getToBuyNum());
							info.setVoucherTag(goodsFailVoucherMap.get(goodsDetailInfo.getId() + goodForOrderInfo.getSkuInfo().getId()));
							info.setType(3);
							failInfos.add(info);
						}
					}
				}
				return failInfos;
			}
		}, new ActivityCallback2<List<OrderFailItemInfo>>(this) {
			@Override
			public void handleSuccess(List<OrderFailItemInfo> orderFailItemInfos) {

				Drawable decorationDrawable = getResources().getDrawable(R.drawable.store_shopcart_list_line);
				DividerItemDecoration decoration = new DividerItemDecoration(NewStoreOrderConfirmFailActivity.this,
						1, decorationDrawable);
				recyclerViewExt.addItemDecoration(decoration);
				// Items are set before the footer is removed, so the built rows take the place of
				// the footer.
				adapter.setItems(orderFailItemInfos);
				adapter.removeDefaultFooterView();

			}

			@Override
			public void handleFailure(Exception e) {
				// Any exception while building the rows closes the screen and logs the message.
				NewStoreOrderConfirmFailActivity.this.finish();
				Logger.e(NewStoreOrderConfirmFailActivity.class, e.getMessage());
			}
		});
	}

	/**
	 * Both lists are cast to Serializable, so the list objects and their elements passed in must
	 * be serializable.
	 */
	public static void startActivity(Activity context, List<GoodForOrderInfo> goodForOrderInfos,List<OrderPostFailBean> orderPostFailBeanList)
	{
		Intent intent = new Intent(context, NewStoreOrderConfirmFailActivity.class);
		intent.putExtra("goods_for_order_infos", (Serializable) goodForOrderInfos);
		intent.putExtra("goods_for_order_fail_infos", (Serializable) orderPostFailBeanList);
		context.startActivity(intent);
	}

	/**
	 * Maps each of six known error code strings to a fixed type from 1 to 6 and anything else to
	 * -1; type 3 is the one buildFailItems handles through voucher tags. code is dereferenced, so
	 * a null code throws NullPointerException.
	 */
	public int getType(String code)
	{
		if(code.equals("SHOP/SALE_PATTERN_NG"))
		{
			return 4;
		}else if(code.equals("SHOP/GOODS_UNSHELF"))
		{
			return 2;
		}else if(code.equals("SHOP/SKU_NOT_ENOUGH"))
		{
			return 5;
		}else if(code.equals("SHOP/ORDER_TICKET_CHK_NG"))
		{
			return 3;
		}else if(code.equals("SHOP/GOODS_INVENTORY_NG"))
		{
			return 1;
		}else if(code.equals("SHOP/GOODS_VIP_ONLY_NG"))
		{
			return 6;
		}
		return -1;
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return super.onSupportNavigateUp();
	}


	@Override
	public void onClick(View v)
	{
		// Only the back text view is registered with this listener, and it closes the screen.
		if(v == back)
		{
			finish();
		}
	}
}
