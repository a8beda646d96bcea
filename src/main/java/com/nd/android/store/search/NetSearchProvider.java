/*
 * Supplies store goods to a shared search widget. getSearchObservable saves the keyword and
 * returns an Observable that fetches one page of goods summaries when subscribed; the widget then
 * builds and binds one row per result. onBindViewHolder reads the saved keyword again to colour
 * every match in each name, so binding depends on a search having been started first. Loading the
 * class runs the static block, which sets the service addresses before any request is made.
 */
package com.nd.android.store.search;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.store.R;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.view.activity.NewStoreGoodsDetailActivity;
import com.nd.android.store.view.commonView.PriceView;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class NetSearchProvider implements ISearchProvider<GoodsSummaryInfo>{
	
	private Context mContext;
	/**
	 * Keyword of the latest search. Each getSearchObservable call overwrites it, so rows bound
	 * after a new search highlight the new keyword.
	 */
	private String mKeyword;
	
	public NetSearchProvider() {
		mContext = AppFactory.instance().getApfConfig().getContext();
	}
	
	static {
		//初始化商城服务地址
		ProviderServerManager.INSTANCE.initServiceUrl();
	}

	@Override
	public Observable<List<GoodsSummaryInfo>> getSearchObservable(
			final ISearchCondition iSearchCondition) {
		mKeyword = iSearchCondition.getKeyword();
		
		return Observable.create(new Observable.OnSubscribe<List<GoodsSummaryInfo>>() {

			@Override
			public void call(Subscriber<? super List<GoodsSummaryInfo>> subscriber) {
				try {
					// Runs on whichever thread subscribes. It passes 0, the condition's offset and
					// count, the keyword and a sort string ordering by show_volume descending,
					// then emits the page's items as one list.
					subscriber.onNext(ServiceFactory.INSTANCE.getGoodsService()
							.getGoodsSummaryListBySearch(0, iSearchCondition.getOffset(), iSearchCondition.getCount(), iSearchCondition.getKeyword(), "show_volume desc").getItems());
				} catch (DaoException e) {
					subscriber.onError(e);
					Logger.e(NetSearchProvider.class, e.getMessage());
				}
				subscriber.onCompleted();
			}
		});
	}

	@Override
	public int getItemViewType(GoodsSummaryInfo item) {
		// Every result uses the single view type 0, so onCreateViewHolder does not need to branch
		// on viewType.
		return 0;
	}

	@Override
	public int getSectionHeaderStringResId() {
		return R.string.store_commonsearch_header;
	}

	@Override
	public int getSectionFooterStringResId() {
		return R.string.store_commonsearch_footer;
	}

	/**
	 * 根据数据创建ITEM视图现实的条目
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_item_commonsearch, parent, false);
		return new StoreItemHolder(itemView);
	}

	/**
	 * 绑定真实数据到ViewHolder上
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final GoodsSummaryInfo item) {
		StoreItemHolder holder = (StoreItemHolder) viewHolder;
		OrderDisplayUtils.displayImage2(mContext, item.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_320, holder.mIvGood);

		SpannableString highLightString = new SpannableString(item.getName());
		String fullString = highLightString.toString();
		// Each new search starts one past the previous match, so overlapping matches are all
		// coloured. For example, name "aaa" with keyword "aa" gets spans 0..2 and 1..3. Name
		// "apple pie apple" with "apple" gets 0..5 and 10..15, after which indexOf returns -1 and
		// the loop ends.
		int startIndex = fullString.indexOf(mKeyword);
		while (startIndex != -1) {
			highLightString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.store_common_search_highlight)),
					startIndex, startIndex + mKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			startIndex = item.getName().indexOf(mKeyword, startIndex + 1);
		}
		holder.mGoodName.setText(highLightString);

		holder.mPriceView.disablePriceSpace();
		holder.mPriceView.setPrice(item.getSku());
		// A new listener is set on each bind and replaces the one from the item this recycled row
		// showed before. A tap therefore opens the detail screen for the item bound now.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NewStoreGoodsDetailActivity.start(
						viewHolder.itemView.getContext(), item.getId());
			}
		});
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
	}

	@Override
	public View getSearchNoneView(ViewGroup parent, String type) {
		return null;
	}

	@Override
	public SearchMode getSearchMode() {
		return SearchMode.NET;
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public String getSearchSourceCode() {
		return "social_shop";
	}

	/**
	 * Looks up the three row views once per inflated row, so binding does not search the view tree
	 * again.
	 */
	private class StoreItemHolder extends RecyclerView.ViewHolder {
		private ImageView mIvGood;
		private PriceView mPriceView;
		private TextView mGoodName;

		StoreItemHolder(View itemView) {
			super(itemView);
			mIvGood = itemView.findViewById(R.id.iv_good);
			mGoodName = itemView.findViewById(R.id.tv_goodname);
			mPriceView = itemView.findViewById(R.id.view_price);
		}
	}
}
