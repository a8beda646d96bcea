/*
 * Static helpers for the store's order and goods screens. They turn order status, refund type and
 * currency amounts into display strings, and load images with shared DisplayImageOptions. They
 * also cap purchase quantities against sale strategy, purchase limit and inventory, and open chat,
 * profile or dialer pages. All price formatting goes through formatPriceByCurrency, which the list
 * formatters call once per entry. Each image display method resolves a CS download URL for the
 * size, passes it through buildImageUrl, then loads it with one of four option sets that are built
 * lazily and shared.
 */
package com.nd.android.store.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.StoreComponent;
import com.nd.android.store.businiss.PayWaitOverTimeManager;
import com.nd.android.store.businiss.UserInfoManager;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.communication.eventBus.OrderListUpdateEvent;
import com.nd.android.store.exception.CmdException;
import com.nd.android.store.view.bean.ShopCartItemInfo;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.android.storesdk.bean.goods.SaleStrategyInfo;
import com.nd.android.storesdk.bean.order.OrderAmountInfo;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;
import com.nd.android.storesdk.bean.order.OrderPriceInfo;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.star.starmodule.util.ImageLoaderUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.CommandHandler;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.social3.org.UserInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import utils.ContentUtils;

public final class OrderDisplayUtils {
	private OrderDisplayUtils() {
	}

	/**
	 * Refund types 0, 1 and 2 map to the cancel, return and exchange texts; any other value gives
	 * an empty string.
	 */
	public static String getRefundTypeText(Context context, int type) {
		switch (type)
		{
		case 0:
			return context.getString(R.string.store_cancel_order);

		case 1:
			return context.getString(R.string.store_request_return_goods);

		case 2:
			return context.getString(R.string.store_request_exchange_goods);
		}

		return "";
	}

	/**
	 * 根据商品类型/订单当前状态返回当前状态文案
	 *
	 * @param context
	 * @param goodsType
	 * @param receiverUid
	 * @param userMap
	 * @param status
	 * @param deliveryType
	 * @param orderID
	 * @param isHideVirtualComplete
	 * @return
	 */
	public static String getOrderStatusText(Context context, int goodsType, String receiverUid, Map<Long, UserInfo> userMap, int status, int deliveryType, String orderID,boolean isHideVirtualComplete) {
		// Both codes are turned into enums first. The status picks the branch, and the goods type
		// matters only for FINISH_RECEIVE.
		ServiceConstants.ORDER_STATUS orderStatus = ServiceConstants.getOrderStatus(status);
		ServiceConstants.GOODS_TYPE goodsTypeEnum = ServiceConstants.getGoodsType(goodsType);

		switch(orderStatus) {
			case WAIT_PAY:

				// A waiting-pay order that PayWaitOverTimeManager reports as past its wait time
				// shows the pay-confirm text instead of plain waiting-pay.
				if(PayWaitOverTimeManager.instance().isPayWaitOverTimeStatus(orderStatus, orderID)){
					return context.getString(R.string.store_wait_pay_confirm);
				} else{
					return context.getString(R.string.store_wait_pay);
				}


			case WAIT_SEND:
				return context.getString(R.string.store_wait_send);
			case WAIT_RECEIVE:
				if (1 == deliveryType) {//自提
					return context.getString(R.string.store_self_take_wait_receive);
				}
				return context.getString(R.string.store_wait_receive);
			case FINISH_RECEIVE:
				// Real goods with delivery type 1 get the self-take text. Real and recharge goods,
				// and virtual goods unless isHideVirtualComplete is set, get the plain finished
				// text. Only the remaining cases reach the receiver-based text below.
				if(goodsTypeEnum == ServiceConstants.GOODS_TYPE.REAL && 1 == deliveryType) {//自提
					return context.getString(R.string.store_self_take_finish_receive);
				} else if(goodsTypeEnum == ServiceConstants.GOODS_TYPE.REAL || goodsTypeEnum == ServiceConstants.GOODS_TYPE.RECHARGE
                          || (!isHideVirtualComplete && goodsTypeEnum == ServiceConstants.GOODS_TYPE.VIRTUAL)) {
					return context.getString(R.string.store_finish_receive);
				} else if(TextUtils.isEmpty(receiverUid)) {
					return context.getString(R.string.store_virtual_your_recv_tip);
				}

				// A uid that cannot be parsed becomes -1 and goes through the current-user check
				// and map lookup like any other id.
				long arg = parseLong(receiverUid);

				if(arg == UserAdapterHelper.getCurrentUserUid()) {
					return context.getString(R.string.store_virtual_your_recv_tip);
				}

				// When the receiver is another user whose info is unknown, the status text is
				// empty rather than a fallback.
				if(userMap == null) {
					return "";
				}

				UserInfo user = userMap.get(arg);
				if(user == null) {
					return "";
				}

				return context.getString(R.string.store_virtual_recv_tip, UserInfoManager.instance().getDisplayName(user));
			case RETURN:
				return context.getString(R.string.store_return);
			case CLOSE:
				return context.getString(R.string.store_closed);
		}

		// Any status enum value not handled above falls back to the closed text.
		return context.getString(R.string.store_closed);
	}

	/**
	 * Cash amounts put the configured prefix and a space before the number, while the gold, emoney
	 * and generic formats append a unit after it.
	 */
	private static String formatCashPrice(Context context, double price) {
		return WalletConfigManager.getInstance().getPrefix("CHANNEL_CASH")+ " " + String.format(context.getString(R.string.store_price_format), price);
	}

	private static String formatHkdPrice(Context context, double price) {
		return WalletConfigManager.getInstance().getPrefix("CASH_HKD")+ " " + String.format(context.getString(R.string.store_price_format), price);
	}

	/**
	 * The experience suffix comes from a string resource, not from the wallet configuration.
	 */
	public static String formatExperiencePrice(Context context, double price) {
		return String.format(context.getString(R.string.store_gold_price_format), price) + context.getString(R.string.store_experience);
	}

	public static String formatGoldPrice(Context context, double price) {
		return String.format(context.getString(R.string.store_gold_price_format), price) + WalletConfigManager.getInstance().getUnit("CHANNEL_GOLD");
	}

	public static String formatEmoneyPrice(Context context, double price) {
		return String.format(context.getString(R.string.store_gold_price_format), price) + WalletConfigManager.getInstance().getUnit("CHANNEL_EMONEY");
	}

	/**
	 * 按照CurrencyCode后台配置显示
	 *
	 * @param context
	 * @param currencyCode
	 * @param price
	 * @return
	 */
	public static String formatPriceWithUnit (Context context,String currencyCode, double price ){

		// The currency code goes straight to getUnit, so the unit depends on the wallet
		// configuration for that code.
		return String.format(context.getString(R.string.store_gold_price_format), price) + WalletConfigManager.getInstance().getUnit(currencyCode);
	}

	public static void displayImage2(Context context, String url, CsManager.CS_FILE_SIZE size, ImageView iv) {
		// The loader instance comes from the view's context and the options from the caller's
		// context.
		String imgUrl = buildImageUrl(CsManager.getDownCsUrlByRangeDen(url, size));
		ImageLoaderUtils.getInstance(iv.getContext()).displayImage(imgUrl, iv, getDefaultOptions(context));
	}

	public static void displayImageWithDetailOptions(Context context, String url, CsManager.CS_FILE_SIZE size, ImageView iv) {
		String imgUrl = buildImageUrl(CsManager.getDownCsUrlByRangeDen(url, size));
		ImageLoaderUtils.getInstance(iv.getContext()).displayImage(imgUrl, iv, getDetailOptions(context));
	}

	public static void displayRoundedImage(Context context, String url, CsManager.CS_FILE_SIZE size, ImageView iv, int radiusInDp) {
		String imgUrl = buildImageUrl(CsManager.getDownCsUrlByRangeDen(url, size));
		ImageLoaderUtils.getInstance(iv.getContext()).displayImage(imgUrl, iv, getRoundedOptions(context, radiusInDp));
	}

	/**
	 * These option sets are built on first use and then shared by every caller; they are only read
	 * and written inside the synchronized getters.
	 */
	private static DisplayImageOptions defaultOptions;
	private static DisplayImageOptions detailOptions;
	private static DisplayImageOptions roundedOptions;
	/**
	 * Radius in dp that roundedOptions was built for. A request with a different radius builds a
	 * new set and replaces the shared one.
	 */
	private static int roundedOptionsRadius;
	private static DisplayImageOptions diskOnlyOptions;
	/**
	 * The options are rebuilt when radiusInDp changes and otherwise reused, so the context from
	 * the call that built them applies to later calls with the same radius.
	 */
	private static synchronized DisplayImageOptions getRoundedOptions(Context context, int radiusInDp) {
		if (roundedOptions == null || roundedOptionsRadius != radiusInDp)
		{
			// dp is converted to pixels with the context given here, so the pixel radius follows
			// that context's density.
			roundedOptions = new DisplayImageOptions.Builder()
					  .showImageOnLoading(R.drawable.social_mall_picture_default_usual)// 设置图片下载期间显示的图片
					  .showImageForEmptyUri(R.drawable.social_mall_picture_default_usual)
					  .showImageOnFail(R.drawable.social_mall_picture_default_usual) 	 // 设置图片加载或解码过程中发生错误显示的图片	
					  .cacheInMemory(true)           // 设置下载的图片是否缓存在内存中
					  .cacheOnDisk(true)             // 设置下载的图片是否缓存在SD卡中
					  .imageScaleType(ImageScaleType.NONE_SAFE)
					  .considerExifParams(true)
					  .displayer(new RoundedBitmapDisplayer(DensityUtils.dpToPx(context, radiusInDp)))
					  .build();
			roundedOptionsRadius = radiusInDp;
		}
		return roundedOptions;
	}
	public static synchronized DisplayImageOptions getDefaultOptions(Context context) {
		// Same placeholder, caching and scaling settings as the rounded set, but without a rounded
		// displayer.
		if(defaultOptions == null) {
			defaultOptions = new DisplayImageOptions.Builder()
							.showImageOnLoading(R.drawable.social_mall_picture_default_usual)// 设置图片下载期间显示的图片
							.showImageForEmptyUri(R.drawable.social_mall_picture_default_usual)
							.showImageOnFail(R.drawable.social_mall_picture_default_usual) 	 // 设置图片加载或解码过程中发生错误显示的图片
							.cacheInMemory(true)           // 设置下载的图片是否缓存在内存中
							.cacheOnDisk(true)             // 设置下载的图片是否缓存在SD卡中
							.imageScaleType(ImageScaleType.NONE_SAFE)
							.considerExifParams(true)
							.build();
		}
		
		return defaultOptions;
	}

	public static synchronized DisplayImageOptions getDetailOptions(Context context) {
		if(detailOptions == null) {
			// Differs from the default set only in its placeholder drawable, the details variant.
			detailOptions = new DisplayImageOptions.Builder()
							.showImageOnLoading(R.drawable.social_mall_picture_default_details)// 设置图片下载期间显示的图片
							.showImageForEmptyUri(R.drawable.social_mall_picture_default_details)
							.showImageOnFail(R.drawable.social_mall_picture_default_details) 	 // 设置图片加载或解码过程中发生错误显示的图片
							.cacheInMemory(true)           // 设置下载的图片是否缓存在内存中
							.cacheOnDisk(true)             // 设置下载的图片是否缓存在SD卡中
							.imageScaleType(ImageScaleType.NONE_SAFE)
							.considerExifParams(true)
							.build();
		}
		
		return detailOptions;
	}

	public static void displayImageWithListener(Context context, String url, CsManager.CS_FILE_SIZE size, ImageView iv, ImageLoadingListener imageLoadingListener){
		String imgUrl = buildImageUrl(CsManager.getDownCsUrlByRangeDen(url, size));
		// Uses the disk-only option set and reports loading progress to the given listener.
		ImageLoaderUtils.getInstance(iv.getContext()).displayImage(imgUrl, iv, getDiskOnlyOptions(context),imageLoadingListener);
	}

	public static synchronized DisplayImageOptions getDiskOnlyOptions(Context context) {
		if(diskOnlyOptions == null) {
			// Leaves cacheInMemory at the builder's default instead of setting it to true, so
			// loaded images are cached on disk.
			diskOnlyOptions = new DisplayImageOptions.Builder()
							.showImageOnLoading(R.drawable.social_mall_picture_default_usual)// 设置图片下载期间显示的图片
							.showImageForEmptyUri(R.drawable.social_mall_picture_default_usual)
							.showImageOnFail(R.drawable.social_mall_picture_default_usual) 	 // 设置图片加载或解码过程中发生错误显示的图片
							.cacheOnDisk(true)             // 设置下载的图片是否缓存在SD卡中
							.imageScaleType(ImageScaleType.NONE_SAFE)
							.considerExifParams(true)
							.build();
		}
		return diskOnlyOptions;
	}

	public static String formatPriceByCurrency(Context context,String currency, double price){
		String ret = "";
		// Four channel codes have their own format, and any other code is shown with the unit
		// configured for it. currency must be non-null because equals is called on it.
		if(currency.equals("CHANNEL_EMONEY")){
			ret = formatEmoneyPrice(context,price);
		}else if(currency.equals("CHANNEL_GOLD")){
			ret = formatGoldPrice(context,price);
		}else if(currency.equals("CHANNEL_CASH")){
			ret = formatCashPrice(context,price);
		}else if(currency.equals("CASH_HKD")){
			ret=formatHkdPrice(context,price);
		}
		else{
			ret = formatPriceWithUnit(context,currency,price);
		}
		return ret;
	}

	public static String formatPriceList(Context context,List<OrderPriceInfo> priceInfoList,String sepStr){
		StringBuffer sb = new StringBuffer();

		// Each entry's new price is formatted in its own currency and followed by sepStr.
		for (OrderPriceInfo priceInfo : priceInfoList){
			String priceLabel = formatPriceByCurrency(context, priceInfo.getCurrency(), priceInfo.getNewPrice());
			sb.append(priceLabel);
			sb.append(sepStr);
		}

		// Removes one trailing character, which is the separator when sepStr is a single
		// character. For example, entries A and B with "," give "A,B". An empty list gives an
		// empty string.
		if(sb.length()>0){
			sb.delete(sb.length()-1,sb.length());
		}

		return sb.toString();

	}

	public static String formatAmountList(Context context,List<OrderAmountInfo> amountInfoList,String sepStr){
		StringBuffer sb = new StringBuffer();

		for (OrderAmountInfo amountInfo : amountInfoList){
			// Same joining as formatPriceList, but using each entry's amount.
			String priceLabel = formatPriceByCurrency(context, amountInfo.getCurrency(), amountInfo.getAmount());
			sb.append(priceLabel);
			sb.append(sepStr);
		}

		if(sb.length()>0){
			sb.delete(sb.length()-1,sb.length());
		}

		return sb.toString();

	}

	public static String formatGoodsAmountList(Context context,List<OrderAmountInfo> amountInfoList,String sepStr){
		// Unlike the other list formatters, this one returns an empty string for a null list. The
		// amounts come from getNewGoodsAmount.
		if(amountInfoList == null){
			return "";
		}
		StringBuffer sb = new StringBuffer();

		for (OrderAmountInfo amountInfo : amountInfoList){
			String priceLabel = formatPriceByCurrency(context, amountInfo.getCurrency(), amountInfo.getNewGoodsAmount());
			sb.append(priceLabel);
			sb.append(sepStr);
		}

		if(sb.length()>0){
			sb.delete(sb.length()-1,sb.length());
		}

		return sb.toString();

	}

	public static String formatSaveAmountList(Context context,List<OrderAmountInfo> amountInfoList,String sepStr){
		StringBuffer sb = new StringBuffer();

		for (OrderAmountInfo amountInfo : amountInfoList){
			// Same joining as formatAmountList, but using each entry's saved amount.
			String priceLabel = formatPriceByCurrency(context, amountInfo.getCurrency(), amountInfo.getSaveAmount());
			sb.append(priceLabel);
			sb.append(sepStr);
		}

		if(sb.length()>0){
			sb.delete(sb.length()-1,sb.length());
		}

		return sb.toString();

	}



	public static <T> void postCommandIfNetworkAvailable(RequestCommand<T> command, CommandCallback<T> callback) {
		// When offline, the command is never posted. The callback's onFail is called at once on
		// the calling thread with a CmdException carrying the localized network-unavailable text,
		// so callers handle offline like any failed request.
		if (NetworkChecker.isNetworkAvailable(AppFactory.instance().getApplicationContext())) {
			CommandHandler.postCommand(command, callback);
		} else {
			CmdException cmdExp = new CmdException(
					  AppFactory.instance().getApplicationContext().getString(R.string.store_network_unavailable),
					  null, null, null);
			callback.onFail(cmdExp);
		}
	}

	/**
	 * Returns -1 for null, empty or non-numeric input, so -1 also serves as the failure value. For
	 * example, "42" gives 42 and "abc" gives -1.
	 */
	public static long parseLong(String str) {
		long result = -1;
		try {
			result = Long.parseLong(str);
		} catch (Exception e) {
			result = -1;
		}

		return result;
	}

	public static void openChat(Context context, String uid) {
	    // An empty or null uid is logged and ignored; no page is opened.
	    if(TextUtils.isEmpty(uid)) {
			Logger.e("ToolUtils", "uid is empty");
			return;
		}

		String url = "cmp://com.nd.social.im/chat?id=" + uid;
		AppFactory.instance().goPage(context, url);
	}

	/**
	 * A ${uid} or #uid# placeholder in the configured avatar URL is replaced. Without one, uid is
	 * appended as a query parameter, using & if a query already exists. For example, a URL ending
	 * "?a=1" with uid 5 ends "?a=1&uid=5".
	 */
	public static void openUserProfile(Context context, long uid) {
		String url = StoreComponent.URL_ON_CLICK_AVATOR;
		if(url.contains("${uid}")) {
			url = url.replace("${uid}", String.valueOf(uid));
		} else if(url.contains("#uid#")) {
			url = url.replace("#uid#", String.valueOf(uid));
		} else if (url.contains("?")) {
			url = url + "&uid=" + uid;
		} else {
			url = url + "?uid=" + uid;
		}
		AppFactory.instance().goPage(context, url);
	}

	/**
	 *
	 * @param context
	 * @param holderStr 待统计字数的文本
	 * @param maxLength
	 * @param normalColor
	 * @param endingColor
	 * @param textView
	 */
	public static void updateWordCountView(Context context, String holderStr, int maxLength, int normalColor, int endingColor, TextView textView){
		int wordCount = getWordCount(holderStr, maxLength);
		// A non-negative remainder shows count/maximum in normalColor. A negative one shows the
		// overflow in endingColor; for example, maxLength 100 with 103 words passes "3" to the
		// limit text.
		int left = maxLength - wordCount;

		if(left>=0){
			textView.setTextColor(normalColor);
			textView.setText(context.getString(R.string.store_edit_count_number_format, wordCount, maxLength));
		}else{
			textView.setTextColor(endingColor);
			textView.setText(context.getString(R.string.store_words_limit, (left*-1)+""));
		}
	}

	public static int getWordCount(String str, int maxLength){
		// Takes the first element of the helper's result array and rounds it to the nearest int.
		int wordCount = Math.round(ContentUtils.getWordCount(str, false, maxLength)[0]);
		return wordCount;
	}

	/**
	 * Null or non-numeric input falls back to SIZE_480, since Integer.parseInt throws
	 * NumberFormatException for both. Otherwise the smallest bucket not below the value is chosen,
	 * so "200" gives SIZE_240, and anything above 640 gives SIZE_960.
	 */
	public static CsManager.CS_FILE_SIZE parseFileSize (String size) {

		int temp;
		try {
			temp = Integer.parseInt(size);
		} catch(NumberFormatException ex) {
			Logger.e(OrderDisplayUtils.class, ex.getMessage());

			return CsManager.CS_FILE_SIZE.SIZE_480;
		}

		if (temp <= 80) {
			return CsManager.CS_FILE_SIZE.SIZE_80;
		} else if (temp <= 120) {
			return CsManager.CS_FILE_SIZE.SIZE_120;
		} else if (temp <= 160) {
			return CsManager.CS_FILE_SIZE.SIZE_160;
		} else if (temp <= 240) {
			return CsManager.CS_FILE_SIZE.SIZE_240;
		} else if (temp <= 320) {
			return CsManager.CS_FILE_SIZE.SIZE_320;
		} else if (temp <= 480) {
			return CsManager.CS_FILE_SIZE.SIZE_480;
		}  else if (temp <= 640) {
			return CsManager.CS_FILE_SIZE.SIZE_640;
		} else {
			return CsManager.CS_FILE_SIZE.SIZE_960;
		}
	}

	/**
	 * 判断是否处于阿语环境中
	 */
	public static boolean isArabicLocale() {
		String language = Locale.getDefault().getLanguage();
		if(language != null) {
			// Any language code containing "ar" matches, but only on API 17 or newer, the level at
			// which Android added right-to-left layout support.
			if(language.contains("ar") && Build.VERSION.SDK_INT >= 17) {
				return true;
			}
		}
		return false;
	}

	public static String[] splitString(String str, String regex) {
		// Returns null rather than an empty array when either argument is null or empty. regex is
		// treated as a regular expression, as in String.split.
		if(TextUtils.isEmpty(str) || TextUtils.isEmpty(regex)) {
			return null;
		}

		String[] strArray = str.split(regex);
		return strArray;
	}

	public static String buildImageUrl(String url) {
		return buildSizedImageUrl(url, 0);
	}

	/**
	 * @param url
	 * @param sizeInPixels 为0时不指定尺寸
	 * @return
	 */
	public static String buildSizedImageUrl(String url, int sizeInPixels) {
		// Starts empty, so when ImageUrlFactory throws IllegalArgumentException, which is only
		// logged, the result is an empty URL.
		String imgUrl = "";

		try {
			if (sizeInPixels == 0) {
					imgUrl = ImageUrlFactory.appendUpon(url)
							.ext()
							.url();
			} else {
					imgUrl = ImageUrlFactory.appendUpon(url)
					.size(sizeInPixels)
					.ext()
					.url();
			}
		} catch (IllegalArgumentException e) {
			Logger.w("AppUtils", e.getMessage());
		}
		return imgUrl;
	}

	public static boolean isListEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static SkuInfo findSkuInCart(ShopCartItemInfo info) {
		// Looks up the cart entry's SKU id in its goods' SKU list and returns null when none
		// matches.
		long skuId = info.getCartInfo().getSkuId();

		for (SkuInfo sku : info.getCartInfo().getGoodsInfo().getSku()) {
			if (sku.getId() == skuId) {
				return sku;
			}
		}

		return null;
	}

	public static HashMap<String, Integer> getBuyNumLimit(SkuInfo skuInfo, int strategyQuantity, int limitPurchaseCount) {
		return computeLimit(skuInfo, strategyQuantity, R.string.store_buy_num_reach_strategy, limitPurchaseCount, R.string.store_limit_num, R.string.store_buy_num_reach_inventory);
	}

	public static HashMap<String, Integer> getShopCartLimit(SkuInfo skuInfo, int strategyQuantity, int limitBuyQuantity) {
		// Uses the same tip for the strategy cap and the purchase-limit cap, and the
		// order-not-enough text for inventory.
		return computeLimit(skuInfo, strategyQuantity, R.string.store_shopcart_reach_strategy, limitBuyQuantity, R.string.store_shopcart_reach_strategy, R.string.store_order_fail_not_enough);
	}

	/**
	 * Returns "max", the allowed quantity, and "resId", the string resource naming the cap that
	 * applied; -1 for strategy or limit means no such cap. Inventory is the start value, a smaller
	 * strategy quantity replaces it, and a smaller purchase limit then replaces the result.
	 */
	private static HashMap<String, Integer> computeLimit(SkuInfo skuInfo, int strategyQuantity, int strategyTipId, int limitQuantity, int limitTipId, int inventoryTipId) {
		int result;
		int tipResId = inventoryTipId;
		int strategy = strategyQuantity;
		int restrictQuantity = limitQuantity;
		int inv = skuInfo.getInventory();

		if (strategy > -1) {
			// Ties go to inventory: with inventory 5 and strategy 5, max is 5 with the inventory
			// tip.
			if (inv > strategy) {
				result = strategy;
				tipResId = strategyTipId;
			} else {
				result = inv;
				tipResId = inventoryTipId;
			}
		} else {
			// With no strategy cap, tipResId keeps its initial inventory tip.
			result = inv;
		}

		// For example, inventory 10, strategy 8 and limit 3: the strategy gives 8, then the limit
		// caps it to 3 with limitTipId.
		if ((restrictQuantity > -1) && (result > restrictQuantity)) {
			result = restrictQuantity;
			tipResId = limitTipId;
		}

		HashMap<String, Integer> data = new HashMap<String, Integer>();
		data.put("max", Integer.valueOf(result));
		data.put("resId", tipResId);
		return data;
	}

	/**
	 * A missing strategy or pattern 0 returns -1, which computeLimit reads as no strategy cap.
	 */
	public static int getStrategyQuantity(SaleStrategyInfo saleStrategy) {
		if ((saleStrategy != null) && (saleStrategy.getPattern() != 0)) {
			return saleStrategy.getMyQuantity();
		} else {
			return -1;
		}
	}

	/**
	 * Converts by writing the summary to JSON and parsing that JSON as GoodsDetailInfo, so only
	 * fields whose JSON names match are carried over. Returns null when either step throws
	 * ResourceException.
	 */
	public static GoodsDetailInfo toGoodsDetail(GoodsSummaryInfo summary) {
		GoodsDetailInfo info = null;
		try {
			String summaryJson = ClientResourceUtils.turnObjectToJsonParams(summary);
			info = ClientResourceUtils.stringToObj(summaryJson, GoodsDetailInfo.class);
		} catch (ResourceException e) {
			Logger.e(OrderDisplayUtils.class, e.getMessage());
		}
		return info;
	}

	/**
	 * Only the first occurrence is styled, and absent text is returned without spans. Color and
	 * size are each applied only for a positive resource id, so 0 skips that style. For example,
	 * "Total 30" with "30" spans 6 to 8.
	 */
	public static SpannableString highlightText(Context context, String originalText, String highlightString, int colorResId, int sizeResId) {
		SpannableString spanStr = new SpannableString(originalText);
		int index = originalText.indexOf(highlightString);
		if(index==-1){
			return spanStr;
		}
		int length = highlightString.length()+index;

		if (colorResId > 0) {
			int highlightColor = context.getResources().getColor(colorResId);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
			spanStr.setSpan(colorSpan,index,length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		if (sizeResId > 0) {
			int highlightSize = context.getResources().getDimensionPixelSize(sizeResId);
			// false means the size is in pixels, matching getDimensionPixelSize.
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(highlightSize,false);
			spanStr.setSpan(sizeSpan,index,length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return spanStr;
	}

	/**
	 * Stops at the first item with comment flag 1; an empty list gives false.
	 */
	public static boolean hasCommentedGoods(List<OrderGoodsInfo> goodsitems) {
		Boolean commentFlag = false;
		for (OrderGoodsInfo item : goodsitems) {
			if (item.getCommentFlag() == 1) {
				commentFlag = true;
				break;
			}
		}
		return commentFlag;
	}
	/**
	 * Returns the first item whose goods id and SKU id both equal the event's, or null. equals is
	 * called on each checked item's ids, so they must be non-null.
	 */
	public static OrderGoodsInfo findMatchingGoods(List<OrderGoodsInfo> goodsInfos, OrderListUpdateEvent updateEvent) {
		OrderGoodsInfo matchingGoods = null;

		for (OrderGoodsInfo goodsInfo : goodsInfos) {
			if (goodsInfo.getGoodsId().equals(updateEvent.getGoodId())  &&  goodsInfo.getSkuId().equals(updateEvent.getSkuId())) {
				matchingGoods = goodsInfo;
				break;
			}
		}

		return matchingGoods;
	}

	public static int getColorCompat(Context context,int res){
		// 版本判断函数兼容getColor()在版本23以下的使用
		if (Build.VERSION.SDK_INT >= 23) {
			return context.getColor(res);
		} else {
			return context.getResources().getColor(res);
		}
	}

	/**
	 * Uses the logged-in user's service time when a current user exists, and the device clock
	 * otherwise.
	 */
	public static long getServerTime(){
		return UCManager.getInstance().getCurrentUser() != null ?
				  UCManager.getInstance().getCurrentUser().getServiceTime() : System.currentTimeMillis();
	}

	public static void copyToClipboard(Context context,String text){
		// Replaces the primary clip with a plain-text clip labelled "Label".
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("Label", text);
		cmb.setPrimaryClip(clip);
	}

	/**
	 * ACTION_DIAL opens the dialer without placing the call. A missing "tel:" prefix is added, so
	 * "123" becomes "tel:123". Non-activity contexts need FLAG_ACTIVITY_NEW_TASK to start an
	 * activity. Any exception, including a null number, is logged and returns false.
	 */
	public static boolean dialPhone(Context context, String mobile) {
		try {
			if (!mobile.startsWith("tel:")) {
				mobile = "tel:" + mobile;
			}
			Uri uri = Uri.parse(mobile);
			Intent callIntent = new Intent(Intent.ACTION_DIAL, uri);
			if (!(context instanceof Activity)) {
				callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(callIntent);
			return true;
		} catch (Exception e) {
			Logger.w("Store#AppUtils", e.getMessage());
		}
		return false;
	}
}
