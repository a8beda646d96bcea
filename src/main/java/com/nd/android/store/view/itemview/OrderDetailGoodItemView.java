/*
 * Builds one goods row for an order detail screen and fills it from an OrderGoodsInfo and its
 * OrderDetail. The row is inflated into mVgRoot, which the caller gets from getRoot and adds
 * itself. updateView stores both beans, fills the image and the text fields, and passes the chosen
 * after-sale flag to setAfterSaleStatus. It then calls showGift, which reads the goods' addition
 * map and may inflate one of two virtual-goods layouts into a ViewStub. The instance is the click
 * listener for the after-sale button and for the gift rows, and onClick uses the beans and view
 * tags that updateView stored, so updateView must run before any click.
 */
package com.nd.android.store.view.itemview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.nd.android.store.R;
import com.nd.android.store.StoreComponent;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.activity.ChangingOrRefundingActivity;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情 商品信息
 */
public class OrderDetailGoodItemView implements View.OnClickListener {
    private ViewGroup mVgRoot;              // 父容器
    private ImageView mIvGoods;             // 商品缩略图
    private TextView mTvTitle;              // 商品名字
    private TextView mTvPrice;              // 商品价格
    private TextView mTvDescribe;           // 商品描述
    private TextView mTvNumber;             // 商品数量
    private Button mBtnAfterSale;           //申请售后

    private Activity activity;
    private OrderDetail mOrderDetail;
    private OrderGoodsInfo goodsInfo;

    //礼品卡
    // + 卡券面
    private TextView mTvCardVaule;
    private View mLlCard;

    private TextView mTvPwdVaule;
    private View mLlPwd;

    private TextView mTvUrlVaule;
    private View mLlUrl;

    public OrderDetailGoodItemView(Activity activity) {
        this.activity = activity;
        // The layout is inflated with no parent, so it is not attached anywhere until the caller
        // adds the view returned by getRoot.
        mVgRoot = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.store_layout_order_detail_good_item, null);
        mIvGoods = (ImageView) mVgRoot.findViewById(R.id.iv_goods);
        mTvTitle = (TextView) mVgRoot.findViewById(R.id.tv_title);
        mTvPrice = (TextView) mVgRoot.findViewById(R.id.tv_price);
        mTvDescribe = (TextView) mVgRoot.findViewById(R.id.tv_describe);
        mTvNumber = (TextView) mVgRoot.findViewById(R.id.tv_number);
        mBtnAfterSale = (Button) mVgRoot.findViewById(R.id.btn_aftersale);
        mBtnAfterSale.setOnClickListener(this);
    }

    public ViewGroup getRoot() {
        return mVgRoot;
    }

    public OrderGoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    /**
     * 刷新界面
     *
     * @param goodsInfo      商品信息
     * @param mOrderDetail   订单详情
     * @param type           商品的类型，实体商品或者虚拟商品
     * @param order_status   订单的状态
     */
    public void updateView(OrderGoodsInfo goodsInfo, OrderDetail mOrderDetail, ServiceConstants.GOODS_TYPE type, int order_status) {
        this.goodsInfo = goodsInfo;
        this.mOrderDetail = mOrderDetail;
        OrderDisplayUtils.displayImage2(activity, goodsInfo.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_160, mIvGoods);
        mTvTitle.setText(goodsInfo.getGoodsName());
        mTvPrice.setText(OrderDisplayUtils.formatPriceList(activity, goodsInfo.getPrice(), activity.getString(R.string.store_price_separate)));

        // An empty or null attribute string hides the description line, so no blank gap is left in
        // the row.
        if (TextUtils.isEmpty(goodsInfo.getGoodsAttribute())) {
            mTvDescribe.setVisibility(View.GONE);
        } else {
            mTvDescribe.setVisibility(View.VISIBLE);
            mTvDescribe.setText(goodsInfo.getGoodsAttribute());
        }
        mTvNumber.setText(activity.getString(R.string.store_order_num, goodsInfo.getQuantity()));

        // With several goods in the order, each row uses its own goods flag. With a single goods
        // item, the order-level flag is used: an order of 3 goods reads
        // goodsInfo.getAfterSaleFlag(), and an order of 1 reads mOrderDetail.getAftersaleFlag().
        int orderAftersaleFlag = mOrderDetail.getAftersaleFlag();
        int goodAftersaleFlag = 0;
        if(mOrderDetail.getGoodsList().size() > 1){
            goodAftersaleFlag = goodsInfo.getAfterSaleFlag();
        }else{
            goodAftersaleFlag = orderAftersaleFlag;
        }

        setAfterSaleStatus(goodAftersaleFlag, type, order_status);

        showGift(goodsInfo);
    }

    /**
     *  shows the after-sale status info
     *
     * @param afterSaleFlag order after-sale status
     *
     */
    public void setAfterSaleStatus(int afterSaleFlag, ServiceConstants.GOODS_TYPE type, int order_status) {
        ServiceConstants.AFTERSALE_FLAG mAftersaleStaus = ServiceConstants.getAftersaleFlag(afterSaleFlag);

        // The button appears only for real goods in a FINISH_RECEIVE order while
        // StoreComponent.ENABLE_AFTERSALE is set. In every other case it is hidden whatever the
        // flag says.
        if(type == ServiceConstants.GOODS_TYPE.REAL && (ServiceConstants.getOrderStatus(order_status) == ServiceConstants.ORDER_STATUS.FINISH_RECEIVE) && StoreComponent.ENABLE_AFTERSALE) {
            mBtnAfterSale.setVisibility(View.VISIBLE);
            // The APPLYING state disables the button and swaps its label. onClick compares the
            // label against the apply text, so the swapped label also stops the click from opening
            // the after-sale screen.
            if (mAftersaleStaus == ServiceConstants.AFTERSALE_FLAG.APPLYING) {// 申请售后中
                mBtnAfterSale.setEnabled(false);
                mBtnAfterSale.setTextColor(activity.getResources().getColor(R.color.store_text_aftersale_disable));
                mBtnAfterSale.setText(R.string.store_aftersale_applying);
            } else {
                mBtnAfterSale.setEnabled(true);
                mBtnAfterSale.setTextColor(activity.getResources().getColor(R.color.store_textColorPrimary));
                mBtnAfterSale.setText(R.string.store_apply_for_aftersale);
            }
        } else {
            mBtnAfterSale.setVisibility(View.GONE);
        }
    }

    /**
     * the operation of gift
     *
     * @param i goods info
     * */
    private void showGift(OrderGoodsInfo i){
        // Without an addition map no gift UI is inflated, and the ViewStub stays unexpanded.
        if(i.getMapAddition() != null) {
            Map<String, Object> map = i.getMapAddition();

            String giftUse = "";
            String groupID = "";
            // use_action_url and group_id come from the nested "vitem" map. Missing keys leave
            // both as empty strings.
            if(map.containsKey("vitem")){
                Map m = (Map<String, Object>) map.get("vitem");
                giftUse = m.get("use_action_url") != null ? m.get("use_action_url").toString() : "";
                groupID = m.get("group_id") != null ? m.get("group_id").toString() : "";
            }

            // A ViewStub can be inflated only once, so each instance shows at most one gift
            // layout.
            ViewStub vs = (ViewStub) mVgRoot.findViewById(R.id.vs_virtual_info);
            // A group_id of "6" selects the copy layout that lists coupons. Any other group gets
            // the receive layout, and only when use_action_url is non-empty and the pack open mode
            // is 1; otherwise nothing is inflated.
            if("6".equals(groupID)){
                vs.setLayoutResource(R.layout.store_order_detail_virtual_copy);
                vs.inflate();
                showGiftInfo(i);
            }else {
                //跳转功能，要注意packOpenMode和use_action_url字段都有
                if(!TextUtils.isEmpty(giftUse)) {
                    if (i.getPackOpenMode() == 1) {
                        vs.setLayoutResource(R.layout.store_order_detail_virtual_receive);
                        vs.inflate();
                        View v = mVgRoot.findViewById(R.id.ll_virtual_receive);
                        // The tag holds the URL with ${group_id} and ${type_id} filled in from
                        // vitem. No coupon is passed here, so a ${id} placeholder stays as
                        // written.
                        v.setTag(replaceParam(giftUse, map, null));
                        v.setOnClickListener(this);
                    }
                }
            }
        }
    }

    /**
     * the gift info
     */
    private void showGiftInfo(OrderGoodsInfo i) {
        final Map<String, Object> addition = i.getMapAddition();
        final List<Map> coupons = (List<Map>) addition.get("gift_coupons");
        // With no "gift_coupons" list, or an empty one, the method returns before the row views
        // are looked up. The copy layout then shows its defaults and the card, password and link
        // fields stay null.
        if(coupons == null || coupons.isEmpty())return;

        String gift_use = "";
        if(addition.containsKey("vitem")){
            Map v = (Map<String, Object>) addition.get("vitem");
            gift_use = v.get("use_action_url") != null ? v.get("use_action_url").toString() : "";
        }
        final String url = gift_use;
        mTvCardVaule = (TextView) mVgRoot.findViewById(R.id.tv_cardvalue);
        mLlCard = mVgRoot.findViewById(R.id.ll_card);
        mLlCard.setOnClickListener(this);

        mTvPwdVaule = (TextView) mVgRoot.findViewById(R.id.tv_pwdvalue);
        mLlPwd = mVgRoot.findViewById(R.id.ll_pwd);
        mLlPwd.setOnClickListener(this);

        mTvUrlVaule = (TextView) mVgRoot.findViewById(R.id.tv_urlvalue);
        mLlUrl = mVgRoot.findViewById(R.id.ll_url);
        mLlUrl.setOnClickListener(this);

        ImageView go = (ImageView) mVgRoot.findViewById(R.id.iv_copy_or_go);
        // Open mode 1 shows the "go" icon, and any other mode shows the copy icon. onClick on the
        // link row follows the same test, opening the link for mode 1 and copying it otherwise.
        if(i.getPackOpenMode() == 1){
            go.setImageResource(R.drawable.social_mall_order_detail_virtual_go_icon);
        }else{
            go.setImageResource(R.drawable.social_mall_order_detail_virtual_copy_icon);
        }

        //多张卡券时显示切换标签
        TabLayout tl = (TabLayout) mVgRoot.findViewById(R.id.tl_switch);
        tl.setTabMode(TabLayout.MODE_SCROLLABLE);
        // A single coupon hides the tab strip. Two or more get one tab per coupon, and selecting a
        // tab redraws the rows with that coupon's data.
        if (coupons.size() == 1) {
            tl.setVisibility(View.GONE);
        } else {
            tl.setTabsFromPagerAdapter(new CardPagerAdapter(activity, coupons.size()));

            tl.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    showGiftInfo(addition, coupons.get(tab.getPosition()), url);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            tl.getTabAt(0).select();
        }

        // The first coupon is always drawn here, whether or not tabs are shown.
        showGiftInfo(addition, coupons.get(0), url);
    }

    /**
     * Takes the addition map, one coupon map and the raw use URL, and refreshes the three rows. A
     * row is hidden when its value is empty. When the "code" or "code_cipher" key is missing, that
     * row keeps its previous visibility and text. Each shown row stores its value as its tag for
     * onClick.
     */
    private void showGiftInfo(Map<String, Object> a, Map<String, Object> i, String url){
        if(i.containsKey("code")){
            String value = i.get("code").toString();
            if(TextUtils.isEmpty(value)){
                mLlCard.setVisibility(View.GONE);
            }else{
                mLlCard.setVisibility(View.VISIBLE);
                mLlCard.setTag(value);
                mTvCardVaule.setText(value);
            }
        }
        if(i.containsKey("code_cipher")){
            String value = i.get("code_cipher").toString();
            if(TextUtils.isEmpty(value)){
                mLlPwd.setVisibility(View.GONE);
            }else{
                mLlPwd.setVisibility(View.VISIBLE);
                mLlPwd.setTag(value);
                mTvPwdVaule.setText(value);
            }
        }

        // Coupon-level substitution, for example "a/${id}" with coupon id 42 becomes "a/42". An
        // empty result hides the link row.
        url = replaceParam(url, a, i);
        if(TextUtils.isEmpty(url)){
            mLlUrl.setVisibility(View.GONE);
        }else{
            mLlUrl.setVisibility(View.VISIBLE);
            mLlUrl.setTag(url);
            mTvUrlVaule.setText(url);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched first by view identity for the button and then by view id for the
        // gift rows. Each gift branch reads the string stored in the view's tag.
        if (v == mBtnAfterSale) {
            String text = mBtnAfterSale.getText().toString();
            if (activity.getString(R.string.store_apply_for_aftersale).equals(text)) {
                ChangingOrRefundingActivity.skiptoChangingOrRefundingActivity(activity, mOrderDetail.getOrderId(), goodsInfo);
            }
        }else if(v.getId() == R.id.ll_virtual_receive){//立即领取
            Map attr = new HashMap<>();
            attr.put("goodsId", goodsInfo.getGoodsId());
            EventTracker.getInstance().trackEventWithParams(activity, "social_shop_order_detail_get_goods", attr);
            AppFactory.instance().getIApfPage().goPage(activity,(String)v.getTag());
        }else if(v.getId() == R.id.ll_card){//卡券码
            OrderDisplayUtils.copyToClipboard(v.getContext(), (String) v.getTag());
            ToastUtil2.showResId(R.string.store_order_detail_virtual_card_value_copy_successd);
        }else if(v.getId() == R.id.ll_pwd){
            OrderDisplayUtils.copyToClipboard(v.getContext(), (String) v.getTag());
            ToastUtil2.showResId(R.string.store_order_detail_virtual_pwd_value_copy_successd);
        }else if(v.getId() == R.id.ll_url){
            if(goodsInfo.getPackOpenMode() == 1) {
                AppFactory.instance().getIApfPage().goPage(activity, (String) v.getTag());
            }else {
                OrderDisplayUtils.copyToClipboard(v.getContext(), (String) v.getTag());
                ToastUtil2.showResId(R.string.store_order_detail_virtual_link_copy_successd);
            }
        }
    }

    /**
     * Replaces every occurrence of ${group_id} and ${type_id} with values from the addition's
     * vitem map, and of ${id} with the coupon's id. A placeholder with no matching key stays
     * literal, and an empty or null URL yields "".
     */
    private String replaceParam(String url, Map<String, Object> a, Map<String, Object> i){
        if(TextUtils.isEmpty(url))return "";
        if(a != null && a.containsKey("vitem")){
            Map m = (Map<String, Object>) a.get("vitem");
            if(m != null && m.containsKey("group_id")){
                url = url.replace("${group_id}", m.get("group_id").toString());
            }
            if(m != null && m.containsKey("type_id")){
                url = url.replace("${type_id}", m.get("type_id").toString());
            }
        }

        if(i !=null && i.containsKey("id")){
            url = url.replace("${id}", i.get("id").toString());
        }
        return url;
    }

    /**
     * Serves only to give TabLayout a tab count and titles. It is never attached to a ViewPager,
     * so it creates no pages and isViewFromObject always returns false.
     */
    private static class CardPagerAdapter extends PagerAdapter{
        private Context context;
        private int count;

        CardPagerAdapter(Context context, int count) {
            this.count = count;
            this.context = context;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return false;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are 1-based, so position 0 is formatted with 1.
            return context.getString(R.string.store_order_detail_virtual_copy_card_no, position + 1);
        }
    }
}
