/*
 * Renders the static part of a goods detail page: image carousel, name, prices, voucher,
 * flash-sale (seckill) block with progress and countdown, shipping fee, rebate, off-shelf time,
 * sale strategy, parameter summary and a preview of one comment with like and dislike counts. The
 * goods data arrives as a serialized argument written by getInstance, is read in onCreate and
 * drawn by showStaticData once onCreateView has bound the views; refreshDatas redraws with new
 * data. Comments load asynchronously in a chain: the like counters are fetched only after a
 * non-empty comment result. The host activity gets parameter clicks and countdown-end refreshes
 * through two listener interfaces, and an EventBus receiver sets a flag that is handed to the host
 * when the countdown ends.
 */
package com.nd.android.store.view.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.sdp.im.common.lib.pictureviewer.PhotoViewPagerActivity;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.businiss.StoreServiceManager;
import com.nd.android.store.businiss.bean.ObjectLevelCounter;
import com.nd.android.store.businiss.bean.StoreCommentExt;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.NumberFormatUtil;
import com.nd.android.store.util.SeckillHelper;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.activity.CommentsListActivity;
import com.nd.android.store.view.adapter.ImagePagerAdapter2;
import com.nd.android.store.view.base.StoreBaseFragment;
import com.nd.android.store.view.commonView.StorePriceView;
import com.nd.android.store.view.itemview.AutoScrollViewPager;
import com.nd.android.store.view.itemview.CommentsListItemView;
import com.nd.android.store.view.itemview.PagerIndicatorCircleDotView;
import com.nd.android.store.view.widget.CountDownView;
import com.nd.android.store.view.widget.SeckillProgressBar;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.android.storesdk.bean.common.AttributeInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.secondkill.SeckillGoodsLeft;
import com.nd.smartcan.content.CsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 商品详情主页面静态数据fragment
 */
public class GoodsCommonDetailFragment extends StoreBaseFragment implements View.OnClickListener {

    /**
     * Log tag, used when loading the seckill stock figures fails.
     */
    private static final String TAG = "GoodsCommonDetail";
    private ImagePagerAdapter2 mImageAdapter;
    private AutoScrollViewPager mScrollViewPager;
    private com.nd.android.store.view.widget.CountDownView countDownView;
    private PagerIndicatorCircleDotView mIndicatorCircleDotView;
    private TextView mVipDiscountTv;
    private TextView mTvGoodsName;//商品名称
    private TextView mTvGoodsStatus;//商品状态
    private StorePriceView mPriceSpv;//商品价格
    private StorePriceView mPriceOrigin;//商品原价
    private TextView mShipFeeTv;//邮费
    private TextView mRebateTv;//返利
    private View mRebateLineView;
    private TextView mTvRemain;//剩余数量
    private TextView mTvSaleCount;//已售数量
    private TextView mTotalNumTv;
    private TextView mLikeTv;
    private TextView mDislikeTv;
    private CommentsListItemView mCommentItem;
    private View mNoCommentHintView;
    private View mMoreCommentView;
    /**
     * Package-private and replaced by refreshDatas; every render method reads it, so it must be
     * non-null before they run.
     */
    GoodsDetailInfo mGoodsDetailInfo;
    /**
     * Sum of inventory over all SKUs. It is recomputed in formatPrice and shown by showStaticData
     * after that call.
     */
    private long mRemainNum;
    private TextView voucherName;//代金券名称
    private LinearLayout parametersLayout;//商品参数
    private LinearLayout parametersRoot;
    private TextView parametersText;//商品参数
    private TextView mTvGoodsDetailUndercarriage;
    private View mVGoodsDetailUndercarriage;
    private TextView mTvGoodsBuyFlag;
    private LinearLayout mLlGoodsDetailSecondKill;
    private LinearLayout mLlGoodsDetailSeckillBar;
    private SeckillProgressBar seckillProgressBar;
    /**
     * Seckill progress layout. showStaticData inflates a new one on each pass that finds an active
     * seckill, and loadProgressLayout puts it into the bar container.
     */
    private View mLlCommentDatailProgressBar;
    private TextView mTvSecondKillTag;
    private View mSecondKillDivider;
    /**
     * Holds the image list object that was last reversed. It is compared by reference, so a new
     * list passed to refreshDatas is reversed once while a repeated render of the same list is
     * not.
     */
    private Object mReversedImageList;

    /**
     * The "goods_detail_info" key must match the one read in onCreate; the info is passed as a
     * Serializable, so the fragment receives it after a serialization round trip.
     */
    public static Fragment getInstance(GoodsDetailInfo goodsDetailInfo) {
        GoodsCommonDetailFragment fragment = new GoodsCommonDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods_detail_info", goodsDetailInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments Bundle set by getInstance; getArguments() returns null for a
        // fragment built any other way.
        mGoodsDetailInfo = (GoodsDetailInfo) getArguments().getSerializable("goods_detail_info");
    }

    /**
     * True only for non-null info whose outside-app string is non-empty; the comment section and
     * the parameter row are hidden in that case.
     */
    public static boolean isOutsiteAppValid(GoodsDetailInfo info) {
        if(info != null && !TextUtils.isEmpty(info.getOutsiteApp())) {
            return true;
        }
        return false;
    }

    private GoodsCommonDetailFragmentListener mListener;
    /**
     * Set by eventReceiver when the confirm-dialog event arrives, passed to the host when the
     * countdown ends, then cleared.
     */
    private boolean fromConfirmDialogDismiss = false;
    private GoodsDatailActivityFreshListener mGoodsDatailActivityFreshListener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each listener is taken only if the host implements it; otherwise it stays null and the
        // matching callbacks are skipped.
        if (context instanceof GoodsCommonDetailFragmentListener) {
            mListener = (GoodsCommonDetailFragmentListener) context;
        }
        if (context instanceof GoodsDatailActivityFreshListener) {
            mGoodsDatailActivityFreshListener = (GoodsDatailActivityFreshListener) context;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes from XML are not applied.
        View view = inflater.inflate(R.layout.store_layout_goods_common_detail, null, false);
        initViews(view);
        //注册广播消息
        EventBus.registerReceiver(eventReceiver, "social_shop_eventbus_key_confirm_dialog");
        //商品来源外部app时，隐藏评论
        if(isOutsiteAppValid(mGoodsDetailInfo)) {
            // Outside-app goods never request comments, so neither the comment list nor the like
            // counters are loaded for them.
            view.findViewById(R.id.store_comment_ll).setVisibility(View.GONE);
        }else {
            getCommentList();
        }
        // Runs after initViews because every render method writes into the view fields bound
        // there.
        showStaticData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消广播接收
        EventBus.unregisterReceiver(eventReceiver);
    }

    /**
     * Needs the view to exist, since showStaticData writes straight into views. Comments are not
     * fetched again here.
     */
    public void refreshDatas(GoodsDetailInfo goodsDetailInfo){
        mGoodsDetailInfo = goodsDetailInfo;
        showStaticData();
    }

    /**
     * Passes the goods id with 0 and 1 as paging arguments; only the first returned comment is
     * displayed.
     */
    private void getCommentList() {
        ContextCommand command = new ContextCommand(getActivity()) {
            @Override
            public Object executeRequest() throws Exception {
                return fetchCommentList();
            }

            public List<StoreCommentExt> fetchCommentList() throws Exception {
                return StoreServiceManager.INSTANCE.getInteractionService().getAllCommentList(mGoodsDetailInfo.getId(), 0, 1);
            }
        };
        ActivityCallback2<List<StoreCommentExt>> callback = new ActivityCallback2<List<StoreCommentExt>>(getActivity()) {
            @Override
            public void handleSuccess(List<StoreCommentExt> storeCommentExts) {
                // A null or empty result changes nothing: the comment item stays hidden from
                // initViews and the like counters are never requested.
                if (storeCommentExts != null && !storeCommentExts.isEmpty()) {
                    mCommentItem.setVisibility(View.VISIBLE);
                    mNoCommentHintView.setVisibility(View.GONE);
                    mMoreCommentView.setVisibility(View.VISIBLE);
                    refreshCommentView(storeCommentExts.get(0));
                    getObjectLevelCounter();

                }
            }

            @Override
            public void handleFailure(Exception exception) {
                // Shows the exception message as a toast; the comment section keeps its initial
                // state.
                ToastUtil2.showMessage(exception.getMessage());
            }
        };
        postCommand(command, callback);
    }

    /**
     * Called only from a successful, non-empty comment fetch, so the counters appear only when at
     * least one comment is shown.
     */
    private void getObjectLevelCounter() {
        ContextCommand command = new ContextCommand(getActivity()) {
            @Override
            public Object executeRequest() throws Exception {
                return fetchLevelCounter();
            }

            public ObjectLevelCounter fetchLevelCounter() throws Exception {
                return StoreServiceManager.INSTANCE.getInteractionService().getObjectLevelCounter(mGoodsDetailInfo.getId());
            }
        };
        ActivityCallback2<ObjectLevelCounter> callback = new ActivityCallback2<ObjectLevelCounter>(getActivity()) {
            @Override
            public void handleSuccess(ObjectLevelCounter objectLevelCounter) {
                mLikeTv.setVisibility(View.VISIBLE);
                mDislikeTv.setVisibility(View.VISIBLE);

                // Both lines use one pattern filled with a label string and a count, e.g. the like
                // label followed by getLikeNum().
                mLikeTv.setText(getString(R.string.store_goods_detail_like_pattern, getString(R.string.store_like), objectLevelCounter.getLikeNum()));
                mDislikeTv.setText(getString(R.string.store_goods_detail_like_pattern, getString(R.string.store_unlike), objectLevelCounter.getDislikeNUm()));
                // Total comment count, formatted into the bracketed number pattern.
                mTotalNumTv.setText(String.format(getString(R.string.store_pattern_num_with_brackets), objectLevelCounter.getAllNum()));
            }

            @Override
            public void handleFailure(Exception exception) {
                ToastUtil2.showMessage(exception.getMessage());
            }
        };
        postCommand(command, callback);
    }

    private void refreshCommentView(StoreCommentExt comment) {
        mCommentItem.setDataSingle(comment);
    }

    /**
     * Only records the event; its effect shows later, when the countdown ends and
     * loadCountDownViewData's callback passes the flag on.
     */
    private EventReceiver eventReceiver = new EventReceiver() {
        @Override
        public void onEvent(String s, Object o) {
            if ("social_shop_eventbus_key_confirm_dialog".equals(s)) {
                fromConfirmDialogDismiss = true;
            }
        }
    };

    private void initViews(View view) {
        mScrollViewPager = (AutoScrollViewPager) view.findViewById(R.id.vp_goods_detail_image_pager);
        mIndicatorCircleDotView = (PagerIndicatorCircleDotView) view.findViewById(R.id.iv_goods_detail_pager_indicator);
        mVipDiscountTv = (TextView) view.findViewById(R.id.tv_goods_detail_vip_discount);
        mTvGoodsName = (TextView) view.findViewById(R.id.tv_goods_detail_name);
        mTvGoodsStatus = (TextView) view.findViewById(R.id.tv_goods_detail_status);
        mPriceSpv = (StorePriceView) view.findViewById(R.id.spv_detail);
        mPriceOrigin = (StorePriceView) view.findViewById(R.id.spv_detail_origin);
        mShipFeeTv = (TextView) view.findViewById(R.id.tv_goods_detail_mail);
        mTvGoodsBuyFlag = (TextView) view.findViewById(R.id.tv_goods_buy_flag);
        mRebateTv = (TextView) view.findViewById(R.id.tv_goods_detail_rebate);
        mRebateLineView = view.findViewById(R.id.bl_goods_detail_rebate);
        mTvRemain = (TextView) view.findViewById(R.id.tv_goods_detail_remain);
        mTvSaleCount = (TextView) view.findViewById(R.id.tv_goods_detail_sale);
        mTotalNumTv = (TextView) view.findViewById(R.id.tv_goods_detail_total_num);
        mLikeTv = (TextView) view.findViewById(R.id.tv_goods_detail_like);
        mDislikeTv = (TextView) view.findViewById(R.id.tv_goods_detail_dislike);
        mCommentItem = (CommentsListItemView) view.findViewById(R.id.cliv_comment);
        mNoCommentHintView = view.findViewById(R.id.tv_no_comment_hint);
        mMoreCommentView = view.findViewById(R.id.tv_more_comment);
        voucherName = (TextView) view.findViewById(R.id.tv_goods_voucher_name);
        parametersLayout = (LinearLayout) view.findViewById(R.id.ll_goods_detail_parameters);
        parametersRoot = (LinearLayout) view.findViewById(R.id.ll_goods_detail_parameters_root);
        parametersText = (TextView) view.findViewById(R.id.tv_goods_detail_parameters_text);
        mTvGoodsDetailUndercarriage = (TextView) view.findViewById(R.id.tv_goods_detail_undercarriage);
        mVGoodsDetailUndercarriage = view.findViewById(R.id.v_goods_detail_undercarriage);
        mSecondKillDivider = view.findViewById(R.id.second_kill_divider);

        mLlGoodsDetailSecondKill = (LinearLayout) view.findViewById(R.id.ll_goods_detail_second_kill);

        mTvSecondKillTag = (TextView) view.findViewById(R.id.tv_second_kill_tag);
        mLlGoodsDetailSeckillBar = (LinearLayout) view.findViewById(R.id.ll_goods_detail_seckill_bar);

        mCommentItem.setVisibility(View.GONE);
        // Sizes the image pager to the full screen width at a 4:3 ratio, e.g. a width of 1080
        // gives a height of 1080 * 3 / 4 = 810.
        ViewGroup.LayoutParams params = mScrollViewPager.getLayoutParams();
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int screenHeigth = screenWidth * 3 / 4;
        params.width =  screenWidth;
        params.height = screenHeigth;
        mScrollViewPager.setLayoutParams(params);

        initListeners();
    }

    private void initListeners() {
        mMoreCommentView.setOnClickListener(this);
        parametersLayout.setOnClickListener(this);
    }
    /**
     * Does nothing when no goods data is set. The order matters: formatPrice fills mRemainNum
     * before the remaining-stock text is formatted.
     */
    private void showStaticData() {
        if (mGoodsDetailInfo == null) {
            return;
        }

        // Hidden first so a redraw for goods that are no longer in an active seckill drops the
        // block left by an earlier pass.
        mLlGoodsDetailSecondKill.setVisibility(View.GONE);
        mTvGoodsName.setText(mGoodsDetailInfo.getName());

        String ticketName = getVoucherName();
        if (TextUtils.isEmpty(ticketName)) {
            voucherName.setVisibility(View.GONE);
        } else {
            voucherName.setVisibility(View.VISIBLE);
            voucherName.setText(ticketName);
        }

        //秒杀商品展示秒杀进度
        if (SeckillHelper.isActive(
                mGoodsDetailInfo.getSeckilStartTime(),
                mGoodsDetailInfo.getSeckilEndTime(),
                mGoodsDetailInfo.getIsSeckill())) {

            // A fresh layout is inflated on each pass; loadProgressLayout then swaps it in for the
            // previous child.
            mLlCommentDatailProgressBar = View.inflate(getContext(),R.layout.store_layout_goods_comment_detail_progress_bar,null);

            mLlGoodsDetailSecondKill.setVisibility(View.VISIBLE);
            mTvSecondKillTag.setText(mGoodsDetailInfo.getSeckillTitle());

            //展示进度条
            if (mGoodsDetailInfo.getIsSeckillProgress() == 1) {
                //秒杀商品 加载秒杀商品进度条
                loadProgressLayout();
                // Progress comes from an async stock query, so the bar keeps its initial state
                // until the result arrives.
                SeckillHelper.loadSeckillGoodsLeft(mGoodsDetailInfo.getId(), new ActivityCallback2<SeckillGoodsLeft>(getActivity()) {
                    @Override
                    public void handleSuccess(SeckillGoodsLeft seckillGoodsLeft) {
                        // Percent sold is sales over inventory plus sales, e.g. inventory 30 and
                        // sales 10 give 10 / 40 * 100 = 25. When both are 0 it stays at 100.
                        float percent = 100;
                        float total = seckillGoodsLeft.getInventory()+ seckillGoodsLeft.getSalevolume();
                        float salevolume = seckillGoodsLeft.getSalevolume();
                        if(total > 0) {
                            percent = (salevolume / total) * 100;
                        }
                        seckillProgressBar.setProgress(percent,seckillGoodsLeft);
                    }

                    @Override
                    public void handleFailure(Exception exception) {
                        Log.e(TAG,String.valueOf(exception.getMessage()));
                    }
                });

            } else {
                //秒杀商品 不加载进度条
                loadProgressLayout();
                // Must follow loadProgressLayout, which sets the seckillProgressBar and
                // countDownView this method changes.
                changeToNoBarView();
            }
            // Needs countDownView, which loadProgressLayout has just resolved from the new layout.
            loadCountDownViewData();
            // Seckill mode shows the seckill price plus the original price; any other case uses
            // the normal mode with a single price.
            formatPrice(SeckillHelper.seckillMode);

        } else {
            formatPrice(SeckillHelper.newMode);
        }

        refreshVipDiscountView();

        dealWithShipFee();
        dealWithRebate();
        refreshUnDercarriage();

        // Sold count comes from getShowVolume; the remaining count uses mRemainNum computed by
        // formatPrice above.
        mTvSaleCount.setText(String.format(getString(R.string.store_sale_count), mGoodsDetailInfo.getShowVolume()));
        mTvRemain.setText(String.format(getString(R.string.store_remain_num_hint), mRemainNum));

        showImage();

        dealWithSaleStrategy();

        initParametersLayout();
        // The bought flag is shown only when the user's bought status is exactly 1.
        if (mGoodsDetailInfo.getUserBoughtStatus() == 1) {
            mTvGoodsBuyFlag.setVisibility(View.VISIBLE);
        }else {
            mTvGoodsBuyFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Counts down to the seckill end time. When it ends, the host gets the confirm-dialog flag and
     * the flag is then cleared; without a refresh listener the flag is kept.
     */
    private void loadCountDownViewData() {
        countDownView.setViewData(mGoodsDetailInfo.getSeckilEndTime(),new CountDownView.CoundownEndListener() {
            @Override
            public void refreshPage() {
                if(mGoodsDatailActivityFreshListener != null) {
                    mGoodsDatailActivityFreshListener.freshGoodsDetailActivity(fromConfirmDialogDismiss);
                    fromConfirmDialogDismiss = false;
                }
            }
        });
    }

    //布局变更，不加载进度条文件
    private void changeToNoBarView() {
        // Hides the progress bar and adds a vertical-centre rule to the countdown's RelativeLayout
        // params so it sits alone in the block.
        seckillProgressBar.setVisibility(View.GONE);

        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams)countDownView.getLayoutParams();
        ll.addRule(RelativeLayout.CENTER_VERTICAL,R.id.store_seckill_time_count);
    }

    /**
     * Clears the container first so repeated renders replace the previous progress layout instead
     * of stacking, then re-resolves the bar and countdown from the new layout.
     */
    private void loadProgressLayout() {
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.gravity = Gravity.CENTER;
        mLlGoodsDetailSeckillBar.removeAllViews();
        mLlGoodsDetailSeckillBar.addView(mLlCommentDatailProgressBar,ll);
        seckillProgressBar = (SeckillProgressBar) mLlCommentDatailProgressBar.findViewById(R.id.iv_second_kill_progress_bar_sec);
        countDownView = (CountDownView) mLlCommentDatailProgressBar.findViewById(R.id.store_seckill_time_count);
    }

    /**
     * Returns "" when the ticket pack id is not positive or the backpack item type is missing or
     * untitled; otherwise the title is formatted into the voucher string.
     */
    private String getVoucherName() {
        if (mGoodsDetailInfo.getTicketPackId() <= 0) {
            return "";
        }
        ItemType itemTypeInfo = BackpackSystemData.INSTANCE.getItemType(mGoodsDetailInfo.getTicketPackId());
        if (itemTypeInfo == null || TextUtils.isEmpty(itemTypeInfo.getTitle())) {
            return "";
        }
        return getResources().getString(R.string.store_voucher_name, itemTypeInfo.getTitle());
    }

    /**
     * The parameter row starts hidden. It is shown only when the first SKU has attributes and the
     * goods are not from an outside app.
     */
    private void initParametersLayout(){
        parametersRoot.setVisibility(View.GONE);

        ArrayList<SkuInfo> skus = mGoodsDetailInfo.getSku();
        if(OrderDisplayUtils.isListEmpty(skus.get(0).getAttributes())){
            //当元商品信息为空是，不显示
            return;
        }
        if(isOutsiteAppValid(mGoodsDetailInfo)) {
            return;
        }
        parametersRoot.setVisibility(View.VISIBLE);
        // With exactly one SKU its attribute values are joined with commas and the trailing comma
        // is removed, e.g. values Red and XL give "Red,XL". With more SKUs a generic prompt is
        // shown.
        if(skus.size() == 1 && skus.get(0).getAttributes().size()>0){
            //单个sku，直接显示sku
            SkuInfo skuInfo = mGoodsDetailInfo.getSku().get(0);
            StringBuilder sb = new StringBuilder();
            for(AttributeInfo att:skuInfo.getAttributes()){
                sb.append(att.getValue() + ",");
            }

            String textStr = sb.toString();
            if(textStr.endsWith(",")){
                textStr = textStr.substring(0,textStr.length() - 1);
            }

            String contentStr = getResources().getString(R.string.store_goods_detail_parameters_text_selected,textStr);
            parametersText.setText(contentStr);
        }
        else{
            parametersText.setText(R.string.store_goods_detail_parameters_text);
        }
    }

    /**
     * Lets the host override the row's visibility; the next showStaticData pass sets it again from
     * the data.
     */
    public void setParametersVisibility(int visibility){
        parametersRoot.setVisibility(visibility);
    }

    /**
     * The off-shelf time is read as epoch milliseconds and formatted in the default locale and
     * time zone; the row is shown for every goods item.
     */
    private void refreshUnDercarriage() {
        mTvGoodsDetailUndercarriage.setVisibility(View.VISIBLE);
        mVGoodsDetailUndercarriage.setVisibility(View.VISIBLE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String date = simpleDateFormat.format(new Date(mGoodsDetailInfo.getOffShelfTime()));
        mTvGoodsDetailUndercarriage.setText(getString(R.string.store_goods_detail_undercarriage, date));
    }

    /**
     * In seckill mode the main price view gets the seckill prices and the original-price view is
     * filled and shown; otherwise only the normal prices are shown. Both paths then recompute
     * mRemainNum.
     */
    private void formatPrice(String flag) {
        if (flag.equals(SeckillHelper.seckillMode)) {
            mPriceSpv.setDatasSec(mGoodsDetailInfo.getSku(), SeckillHelper.seckillMode);
            mPriceOrigin.setDatasOld(mGoodsDetailInfo.getSku());
            mPriceOrigin.setVisibility(View.VISIBLE);
            mPriceOrigin.setTextSize(R.dimen.fontsize5);
            mPriceOrigin.setTvFlag();

        } else {
            mPriceSpv.setDatas(mGoodsDetailInfo.getSku());
            mPriceOrigin.setVisibility(View.GONE);
        }

        ArrayList<SkuInfo> skuinfos = mGoodsDetailInfo.getSku();
        mRemainNum = 0;
        // Sums stock across SKUs, e.g. inventories 3 and 5 give 8.
        for (SkuInfo skuinfo : skuinfos) {
            mRemainNum += skuinfo.getInventory();
        }
    }

    //显示vip折扣
    private void refreshVipDiscountView(){
        //vip折扣有效 && 非vip商品 && 非秒杀商品
        boolean isActive = SeckillHelper.isActive(
                mGoodsDetailInfo.getSeckilStartTime(),
                mGoodsDetailInfo.getSeckilEndTime(),
                mGoodsDetailInfo.getIsSeckill());

        // The VIP badge is shown only for a positive discount on goods that are not VIP-only and
        // not in an active seckill. The discount is formatted as an integer after a literal "VIP"
        // prefix.
        if(mGoodsDetailInfo.getVipDiscount() > 0 && mGoodsDetailInfo.getIsVipOnly() == 0 && !isActive){
            mVipDiscountTv.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
            mVipDiscountTv.setText("VIP"+String.format(getString(R.string.store_vip_discount_formater),NumberFormatUtil.formatInteger(mGoodsDetailInfo.getVipDiscount())));
            mVipDiscountTv.setVisibility(View.VISIBLE);
        }
    }

    private void dealWithShipFee() {
        // Zero fee shows the mail-included text with a postage icon, placed on the right for
        // Arabic layouts and on the left otherwise. Any other fee is shown with two decimals.
        if (mGoodsDetailInfo.getShipFee() == 0) {
            mShipFeeTv.setText(R.string.store_mail_included);
            if(OrderDisplayUtils.isArabicLocale()) {
                mShipFeeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.social_mall_icon_postage, 0);
            }else {
                mShipFeeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.social_mall_icon_postage, 0, 0, 0);
            }
        } else {
            mShipFeeTv.setText(String.format(getString(R.string.store_ship_fee), NumberFormatUtil.formatTwoDecimal(mGoodsDetailInfo.getShipFee())));
        }
    }

    private void dealWithRebate() {
        // Hidden when the rebate type is empty or the amount is not positive.
        if (TextUtils.isEmpty(mGoodsDetailInfo.getRebateType()) || mGoodsDetailInfo.getRebateAmount() <= 0) {
            mRebateTv.setVisibility(View.GONE);
            mRebateLineView.setVisibility(View.GONE);
        } else {
            mRebateTv.setVisibility(View.VISIBLE);
            mRebateLineView.setVisibility(View.VISIBLE);
            // The text starts with the plus string. Experience and gold rebates append a formatted
            // amount; any other type leaves only the plus sign.
            StringBuffer sb = new StringBuffer(getString(R.string.store_plus));
            ServiceConstants.REBATE_TYPE rebateType = ServiceConstants.getRebateType(mGoodsDetailInfo.getRebateType());
            if (rebateType == ServiceConstants.REBATE_TYPE.EXP) {
                sb.append(OrderDisplayUtils.formatExperiencePrice(getContext(), mGoodsDetailInfo.getRebateAmount()));
            } else if (rebateType == ServiceConstants.REBATE_TYPE.GOLD) {
                sb.append(OrderDisplayUtils.formatGoldPrice(getContext(), mGoodsDetailInfo.getRebateAmount()));
            }
            mRebateTv.setText(sb);
        }
    }

    /**
     * 处理VIP专享或限购
     */
    private void dealWithSaleStrategy() {
        // VIP-only takes precedence: the buy-limit label is set only when the status view is not
        // already visible.
        if (1 == mGoodsDetailInfo.getIsVipOnly()) {
            mTvGoodsStatus.setVisibility(View.VISIBLE);
            mTvGoodsStatus.setText(R.string.store_status_vip_only);
        }
        if (mGoodsDetailInfo.getSaleStrategy() != null
                && mGoodsDetailInfo.getSaleStrategy().getPattern() != 0
                && mTvGoodsStatus.getVisibility() != View.VISIBLE) {
            mTvGoodsStatus.setVisibility(View.VISIBLE);
            mTvGoodsStatus.setText(R.string.store_buy_limit);
        }
    }

    private void showImage() {
        // In Arabic locale the image list itself is reversed so pages read right to left, and the
        // pager then starts on the last index, which holds the original first image. A list that
        // was already reversed here is not reversed again.
        if (OrderDisplayUtils.isArabicLocale() && mGoodsDetailInfo.getImageList() != mReversedImageList) {
            Collections.reverse(mGoodsDetailInfo.getImageList());
            mReversedImageList = mGoodsDetailInfo.getImageList();
        }
        mImageAdapter = new ImagePagerAdapter2(getActivity(), mGoodsDetailInfo.getImageList(), false, mGoodsDetailInfo.getShowVolume());
        // The indicator gets one dot per page and is hidden when there are 0 or 1 images.
        int count = mImageAdapter.getCount();
        mIndicatorCircleDotView.setLength(count);
        if (count <= 1) {
            mIndicatorCircleDotView.setVisibility(View.GONE);
        } else {
            mIndicatorCircleDotView.setVisibility(View.VISIBLE);
        }
        // Keeps the indicator dot in step with the page the user swipes to.
        mScrollViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicatorCircleDotView.select(position);
            }
        });
        mScrollViewPager.setAdapter(mImageAdapter);
        // The branch below sets the start page again: the last index in Arabic layouts when there
        // are images, otherwise 0.
        mScrollViewPager.setCurrentItem(mIndicatorCircleDotView.getSelect());
        if (OrderDisplayUtils.isArabicLocale() && mImageAdapter.getCount() > 0) {
            mScrollViewPager.setCurrentItem(mImageAdapter.getCount() - 1);
        } else {
            mScrollViewPager.setCurrentItem(0);
        }
        // Auto-scroll interval of 5000 ms.
        mScrollViewPager.setInterval(5000L);
        // Viewer URLs are built at size 960 in the same order as the pager list, which is reversed
        // in Arabic, so a click position maps directly to the viewer index.
        final ArrayList<String> imageUrls = new ArrayList<>();
        if (mGoodsDetailInfo.getImageList() != null && mGoodsDetailInfo.getImageList().size() > 0) {
            for (int i = 0; i < mGoodsDetailInfo.getImageList().size(); i++) {
                imageUrls.add(OrderDisplayUtils.buildImageUrl(CsManager.getDownCsUrlByRangeDen((String) mGoodsDetailInfo.getImageList().get(i),
                        CsManager.CS_FILE_SIZE.SIZE_960)));
            }
        }

        mImageAdapter.setOnImageClickListener(new ImagePagerAdapter2.OnImageClickListener() {
            @Override
            public void onImageClick(View view, int position) {
                // Logs a tracking event before opening the full-screen photo viewer at the clicked
                // position.
                EventTracker.getInstance().trackEvent(getContext(), "market-app001002001001001");
                PhotoViewPagerActivity.startPhotoViewer(getActivity(), imageUrls, position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // "More comments" opens the comment list for this goods id; the parameter row asks the
        // host to show the arguments dialog if it implements the listener.
        if (v == mMoreCommentView) {
            CommentsListActivity.start(getActivity(), mGoodsDetailInfo.getId());
        }else if(v == parametersLayout) {
            if(mListener != null) {
                mListener.showGoodsArgumentsDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the countdown only when a countdown exists, the seckill block is visible and
        // data is present; this pairs with onPause, which cancels the timer.
        if(countDownView != null && mLlGoodsDetailSecondKill.getVisibility() == View.VISIBLE && mGoodsDetailInfo != null) {
            loadCountDownViewData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the timer so no countdown runs while the fragment is paused; onResume starts it
        // again.
        if(countDownView != null) {
            countDownView.cancelCountDownTimer();
        }

    }

    /**
     * Chooses the price mode with the same seckill test as showStaticData, then redraws only the
     * price views and recomputes mRemainNum.
     */
    public void refreshWalletConfigData(){
        if (SeckillHelper.isActive(
                mGoodsDetailInfo.getSeckilStartTime(),
                mGoodsDetailInfo.getSeckilEndTime(),
                mGoodsDetailInfo.getIsSeckill())) {
            formatPrice(SeckillHelper.seckillMode);
        }else {
            formatPrice(SeckillHelper.newMode);
        }
    }

    //拼成字符串刷新文本，
    public void onArgumentSelectChange(String content) {
        // The host pushes the already-formatted text of the argument selection, replacing the
        // summary set by initParametersLayout.
        parametersText.setText(content);
    }

    /**
     * Implemented by the host activity to open the goods arguments dialog when the parameter row
     * is tapped.
     */
    public interface GoodsCommonDetailFragmentListener {
        void showGoodsArgumentsDialog();//点击商品参数
    }

    /**
     * Called when the seckill countdown ends; the boolean says whether the confirm-dialog event
     * was seen since the last refresh.
     */
    public interface GoodsDatailActivityFreshListener{
        void freshGoodsDetailActivity(boolean isFromConfirmDialog);
    }
}
