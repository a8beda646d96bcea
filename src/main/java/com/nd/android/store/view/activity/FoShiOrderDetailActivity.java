/*
 * Shows the details of one order and lets the user act on it. start() passes the order id as an
 * intent extra, and onCreate hands that id and two optional privacy extras to a
 * FoShiOrderDetailPresenter before asking it to load the order. The presenter reports back through
 * the FoShiOrderDetailView callbacks implemented here (initOrderInfo, updateView, loading,
 * hideLoading, toast). initOrderInfo fills the header (order number, status, price) and builds a
 * swipeable pager of pages from the delivery images and the first goods item's form and JSON
 * addition. The loaded order and goods name are kept in fields that the click handlers and the
 * confirm menu item read later.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.activity.presenter.FoShiOrderDetailPresenter;
import com.nd.android.store.view.activity.view.FoShiOrderDetailView;
import com.nd.android.store.view.bean.FoshiDetailAdditionInfo;
import com.nd.android.store.view.commonView.FoShiOrderDetailTableBottomView;
import com.nd.android.store.view.commonView.FoshiOrderDetailBottomView;
import com.nd.android.store.view.commonView.StorePriceView;
import com.nd.android.store.view.itemview.PagerIndicatorCircleDotView;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.android.storesdk.bean.delivery.DeliveryDetail;
import com.nd.android.storesdk.bean.order.FoShiOrderDetail;
import com.nd.android.storesdk.bean.order.FoShiOrderGoodsInfo;
import com.nd.android.storesdk.bean.order.OrderAmountInfo;
import com.nd.android.storesdk.bean.order.OrderFormField;
import com.nd.android.storesdk.bean.order.OrderFormInfo;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity side of the presenter pair. It creates and attaches its own presenter in onCreate, and
 * the presenter drives it only through the view interface methods below.
 */
public class FoShiOrderDetailActivity extends NewStoreBaseActivity implements FoShiOrderDetailView {

    /**
     * Created and attached in onCreate before any extras are passed to it or any load is
     * requested.
     */
    private FoShiOrderDetailPresenter mFoShiOrderDetailPresenter;
    private TextView mTvOrderNumber;
    private TextView mTvName;
    private TextView mTvSetSecret;
    private StorePriceView mPriceView;
    private TextView mTvStatus;
    private ViewPager mVpBottomView;
    private PagerIndicatorCircleDotView mIndicatorCircleDotView;

    /**
     * Order id from the "ORDER_ID" extra. If it is null or empty, onCreate shows a toast and
     * finishes before loading.
     */
    private String mOrderId;
    /**
     * Null until initOrderInfo receives a non-null detail. Both the progress row click and
     * confirmFinish read it.
     */
    private FoShiOrderDetail mOrderDetail;

    /**
     * Assigned in onCreateOptionsMenu. updateView hides it on every call and shows it again only
     * for status 2.
     */
    private MenuItem mConfirmMenu;

    /**
     * Request code for the privacy setting screen; onActivityResult checks for it.
     */
    private final int RequestCodePrivacySetting = 0x000A;

    /**
     * Goods name of the first goods item, set in initOrderInfo. It is forwarded to the privacy
     * setting screen and stays null until an order with goods has loaded.
     */
    private String orderName;

    /**
     * Optional "privacy_ques" and "privacy_answer" extras forwarded to the presenter. start()
     * never puts them, so they are null when the screen is opened through it.
     */
    private String privacyQues;
    private String privacyAnswer;

    /**
     * Launch helper. It puts only the order id, so callers that need the privacy extras must build
     * their own intent.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, FoShiOrderDetailActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foshi_activity_order_detail);
        initView();
        mFoShiOrderDetailPresenter = new FoShiOrderDetailPresenter();
        mFoShiOrderDetailPresenter.onViewAttach(this);
        // Without the extra, mOrderId stays null and the emptiness check below finishes the
        // activity.
        if (getIntent().hasExtra("ORDER_ID")) {
            mOrderId = getIntent().getStringExtra("ORDER_ID");
            privacyQues = getIntent().getStringExtra("privacy_ques");
            privacyAnswer = getIntent().getStringExtra("privacy_answer");

            mFoShiOrderDetailPresenter.setOrderId(mOrderId);
            mFoShiOrderDetailPresenter.setPrivacyQues(privacyQues);
            mFoShiOrderDetailPresenter.setPrivacyAnswer(privacyAnswer);
        }
        // Catches both a missing extra and an empty string; the return keeps getOrderDetailInfo
        // from running for an invalid id.
        if (TextUtils.isEmpty(mOrderId)) {
            ToastUtil2.showResId(R.string.store_invalid_order_id);
            Logger.e(OrderDetailActivity.class.getSimpleName(), "order id is empty");
            finish();
            return;
        }
        // Starts the load. Results arrive asynchronously through initOrderInfo and the other view
        // callbacks.
        mFoShiOrderDetailPresenter.getOrderDetailInfo();
    }

    /**
     * Looks up the views and wires the click handlers. It must run after setContentView, because
     * every lookup uses the inflated layout.
     */
    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.store_foshi_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTvOrderNumber = findViewById(R.id.tv_foshi_detail_order);
        mTvSetSecret = findViewById(R.id.tv_foshi_detail_set_secret);
        mIndicatorCircleDotView = findViewById(R.id.iv_foshi_detail_pager_indicator);
        // Opens the privacy setting screen for a result. A RESULT_OK reply hides this link in
        // onActivityResult.
        mTvSetSecret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FoShiOrderDetailActivity.this, FoShiOrderPrivacySettingActivity.class);
                intent.putExtra("ORDER_ID", mOrderId);
                intent.putExtra("ORDER_NAME", orderName);
                intent.putExtra("privacy_setting_request", "request_by_foshi_detail");
                FoShiOrderDetailActivity.this.startActivityForResult(intent, RequestCodePrivacySetting);
            }
        });

        // Passes the current mOrderDetail to the progress screen. If the row is tapped before the
        // order loads, the extra is null.
        findViewById(R.id.rl_foshi_detail_progress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FoShiOrderDetailActivity.this, FoShiProgressActivity.class);
                intent.putExtra("order_detail", mOrderDetail);
                startActivity(intent);
            }
        });

        mTvName = findViewById(R.id.tv_foshi_detail_name);
        mPriceView = findViewById(R.id.tv_foshi_detail_price);
        mTvStatus = findViewById(R.id.tv_foshi_detail_status);
        mVpBottomView = findViewById(R.id.vp_foshi_detail_bottom_pic);

        mIndicatorCircleDotView.setDotColor(R.drawable.general_turns_picture_orange_dot_selected,
                R.drawable.general_turns_picture_dot_unselected);
    }

    /**
     * Up navigation simply closes this screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Ignores a null detail and keeps what is already shown. Work runs in this order: header,
     * status, price, secret link, delivery image ids, then the first goods item. It returns early
     * when there are no goods or the addition is empty, and then no pager is built even if
     * delivery images exist.
     */
    @Override
    public void initOrderInfo(FoShiOrderDetail orderDetail) {
        if (orderDetail == null) {
            return;
        }
        mOrderDetail = orderDetail;
        mTvOrderNumber.setText(String.format(getString(R.string.store_foshi_order_number), mOrderDetail.getOrderId()));
        updateView(mOrderDetail.getStatus());
        // Only the first amount entry is displayed; any others are ignored.
        List<OrderAmountInfo> amountList = mOrderDetail.getTotal();
        if (amountList != null && !amountList.isEmpty()) {
            OrderAmountInfo amount = amountList.get(0);
            String newPrice = getPrice(amount.getCurrency(), amount.getAmount());
            // the first character (currency sign) is drawn smaller than the number
            SpannableStringBuilder ssb = new SpannableStringBuilder(newPrice);
            // The colour span covers the whole string. The two size spans split it at index 1: for
            // a formatted price six characters long, index 0 gets the small size and indexes 1 to
            // 5 get the large size.
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.store_foshi_detail_black_text_color)),
                    0, newPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.store_foshi_detail_small_black_text_size)),
                    0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.store_foshi_detail_black_text_size))
                    , 1, newPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPriceView.setText(ssb);
        }
        // A value of 0 shows the privacy link. Any other value leaves its visibility as it already
        // is.
        if (mOrderDetail.getIsSecret() == 0) {
            mTvSetSecret.setVisibility(View.VISIBLE);
        }
        String[] addresses = null;
        DeliveryDetail deliveryDetail = mOrderDetail.getDelivery();
        // Only delivery type 2 contributes images. The address field is treated as a
        // comma-separated list of image ids: "a,b" gives two image pages, and "a" with no comma
        // gives a one-element array.
        if (deliveryDetail != null && (deliveryDetail.getDeliveryType() == 2)) {
            if (!TextUtils.isEmpty(deliveryDetail.getAddress())) {
                if (deliveryDetail.getAddress().contains(",")) {
                    addresses = OrderDisplayUtils.splitString(deliveryDetail.getAddress(), ",");
                } else {
                    addresses = new String[1];
                    addresses[0] = deliveryDetail.getAddress();
                }
            }
        }
        List<FoShiOrderGoodsInfo> goodsList = mOrderDetail.getFoShiGoodList();
        if (goodsList == null || goodsList.size() <= 0) {
            return;
        }
        FoShiOrderGoodsInfo goodsInfo = goodsList.get(0);
        // Stored for the privacy screen even when the addition below is empty and the method
        // returns early.
        orderName = goodsInfo.getGoodsName();
        String addition = goodsInfo.getAddition();
        OrderFormInfo formInfo = goodsInfo.getForm();
        // Type 0, 1 or 2 selects a label. Any other type gives "", and the name text is left
        // unchanged.
        String detailName = getDetailName(formInfo.getType());
        if (!TextUtils.isEmpty(detailName)) {
            mTvName.setText(detailName);
        }
        // With no addition there is nothing to build the form pages from, so the delivery image
        // pages are also never shown.
        if (TextUtils.isEmpty(addition)) {
            return;
        }
        showDetail(addresses, formInfo, addition);
    }

    /**
     * The two unit strings "CHANNEL_CASH" and "CASH_HKD" go through formatPriceByCurrency; every
     * other unit goes through formatPriceWithUnit.
     */
    private String getPrice(String unit, double price) {
        String newPrice;
        if ("CHANNEL_CASH".equals(unit) || "CASH_HKD".equals(unit)) {
            newPrice = OrderDisplayUtils.formatPriceByCurrency(this, unit, price);
        } else {
            newPrice = OrderDisplayUtils.formatPriceWithUnit(this, unit, price);
        }
        return newPrice;
    }

    /**
     * Builds the pager pages in order: one image-only page per delivery image id, then the form
     * pages. Type 0 adds a table page; any other type adds a front page and a back page. The early
     * returns (type 0 with no fields, or non-zero type with an unparseable addition) skip
     * setVpBottomView, so the image pages built so far are dropped too.
     */
    private void showDetail(String[] addresses, OrderFormInfo formInfo, String addition) {
        int type = formInfo.getType();
        ArrayList<OrderFormField> fields = formInfo.getFields();
        // Parsed once up front, but only the non-zero type branch uses the result.
        FoshiDetailAdditionInfo additionInfo = getAdditionInfo(addition);
        List<View> mViews = new ArrayList<>();
        if (addresses != null) {
            for (String address : addresses) {
                FoshiOrderDetailBottomView bottomView = new FoshiOrderDetailBottomView(this);
                // An empty id still adds a page; it just loads no image into it.
                if (!TextUtils.isEmpty(address)) {
                    OrderDisplayUtils.displayImageWithListener(this, address, CsManager.CS_FILE_SIZE.SIZE_960
                            , bottomView.getBottomImage(), mImageLoadingListener);
                }
                bottomView.setPositiveDetailInfoShow(View.GONE);
                bottomView.setBackDetailInfoShow(View.GONE);
                mViews.add(bottomView);
            }
        }
        // Type 0 renders the form fields as a table, with values taken from the addition JSON.
        if (type == 0) {
            if (fields == null || fields.isEmpty()) {
                return;
            }
            try {
                // The addition must be a JSON object whose "order_form" member is a string that
                // itself holds JSON. A missing key throws JSONException, which is logged, and the
                // pager is still set with just the image pages.
                JSONObject jsonObject = new JSONObject(addition);
                String orderForm = jsonObject.getString("order_form");
                Map valueMap = JsonUtils.json2map(orderForm);
                FoShiOrderDetailTableBottomView tableBottomView = new FoShiOrderDetailTableBottomView(this);
                tableBottomView.setData(fields, valueMap);
                mViews.add(tableBottomView);
            } catch (IOException | JSONException e) {
                Logger.e("FoShiOrderDetailActivity", e.getMessage());
            }
        } else {
            // A non-zero type needs the parsed addition for names, address and dates. Without it
            // nothing is shown.
            if (additionInfo == null) {
                return;
            }
            // The first id is the front image and the second is the back image. "p,q" gives front
            // p and back q; "p" leaves the back as "", which selects a built-in background below.
            String[] imgIds = OrderDisplayUtils.splitString(formInfo.getImg_ids(), ",");
            String positiveImg = "";
            String backImg = "";
            if (imgIds != null && imgIds.length > 0) {
                positiveImg = imgIds[0];
            }
            if (imgIds != null && imgIds.length > 1) {
                backImg = imgIds[1];
            }
            FoshiOrderDetailBottomView bottomView = new FoshiOrderDetailBottomView(this);
            // With no front image, type 2 and type 1 each get their own built-in drawable and
            // description. Any other type gets neither.
            if (TextUtils.isEmpty(positiveImg)) {
                switch (type) {
                    case 2:
                        bottomView.setBackgroundResource(R.drawable.fszx_wsp_front);
                        bottomView.getPositiveBgContainer().setContentDescription(getString(R.string.store_foshi_tablet_wangsheng_positive_title));
                        break;
                    case 1:
                        bottomView.setBackgroundResource(R.drawable.fszx_lwp_front);
                        bottomView.getPositiveBgContainer().setContentDescription(getString(R.string.store_foshi_tablet_luwei_positive_title));
                        break;
                }
            } else {
                OrderDisplayUtils.displayImageWithListener(this, positiveImg, CsManager.CS_FILE_SIZE.SIZE_960
                        , bottomView.getBottomImage(), mImageLoadingListener);
                bottomView.getPositiveBgContainer().setContentDescription(getString(R.string.store_cd_positive_img));
            }
            bottomView.setPositiveDetailInfoShow(View.VISIBLE);
            bottomView.setBackDetailInfoShow(View.GONE);
            bottomView.setName1(additionInfo.getOrderForm().getName1());
            bottomView.setName2(additionInfo.getOrderForm().getName2());
            bottomView.setCustomer1(additionInfo.getOrderForm().getYangshang1());
            bottomView.setCustomer2(additionInfo.getOrderForm().getYangshang2());
            ReceiptAddressInfo addressInfo = additionInfo.getOrderForm().getAddressInfo();
            // Joins province, city and county with no separator and skips empty parts. For
            // example, "A", "", "C" becomes "AC". The street address goes on a separate line.
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(addressInfo.getProvinceName())) {
                sb.append(addressInfo.getProvinceName());
            }
            if (!TextUtils.isEmpty(addressInfo.getCityName())) {
                sb.append(addressInfo.getCityName());
            }
            if (!TextUtils.isEmpty(addressInfo.getCountyName())) {
                sb.append(addressInfo.getCountyName());
            }
            bottomView.setAddress1(sb.toString());
            bottomView.setAddress2(addressInfo.getAddress());

            // A non-empty second death date selects the "two" variant of the back background
            // instead of the "one" variant.
            boolean hasTwoDeathDate = !TextUtils.isEmpty(additionInfo.getOrderForm().getDeathDate2());

            FoshiOrderDetailBottomView bottomView1 = new FoshiOrderDetailBottomView(this);
            if (TextUtils.isEmpty(backImg)) {
                switch (type) {
                    case 2:
                        if (hasTwoDeathDate) {
                            bottomView1.setBackgroundResource(R.drawable.fszx_wsp_back_two);
                        } else {
                            bottomView1.setBackgroundResource(R.drawable.fszx_wsp_back_one);
                        }
                        bottomView1.getBackBgContainer().setContentDescription(getString(R.string.store_foshi_tablet_wangsheng_back_title));
                        break;
                    case 1:
                        if (hasTwoDeathDate) {
                            bottomView1.setBackgroundResource(R.drawable.fszx_lwp_back_two);
                        } else {
                            bottomView1.setBackgroundResource(R.drawable.fszx_lwp_back_one);
                        }
                        bottomView1.getBackBgContainer().setContentDescription(getString(R.string.store_foshi_tablet_luwei_back_title));
                        break;
                }
            } else {
                OrderDisplayUtils.displayImageWithListener(this, backImg, CsManager.CS_FILE_SIZE.SIZE_960
                        , bottomView1.getBottomImage(), mImageLoadingListener);
                bottomView1.getBackBgContainer().setContentDescription(getString(R.string.store_cd_back_img));
            }
            String deathDate1 = additionInfo.getOrderForm().getDeathDate1();
            String deathDate2 = additionInfo.getOrderForm().getDeathDate2();
            // Each date becomes {year, month, day}; unparseable input leaves zeros. For example,
            // "2001-3-15" gives {2001, 3, 15}, and a missing second date gives {0, 0, 0}, which is
            // then passed to the setters unchanged.
            int[] ints1 = string2IntArray(deathDate1);
            int[] ints2 = string2IntArray(deathDate2);
            bottomView1.setPositiveDetailInfoShow(View.GONE);
            bottomView1.setBackDetailInfoShow(View.VISIBLE);
            bottomView1.setDeathYear1(ints1[0]);
            bottomView1.setDeathYear2(ints2[0]);
            bottomView1.setDeathMonth1(ints1[1]);
            bottomView1.setDeathMonth2(ints2[1]);
            bottomView1.setDeathDay1(ints1[2]);
            bottomView1.setDeathDay2(ints2[2]);
            // The front and back pages come after any delivery image pages, so they are the last
            // two pages.
            mViews.add(bottomView);
            mViews.add(bottomView1);
        }
        setVpBottomView(mViews);
    }

    /**
     * Returns null on any parse failure instead of throwing, and showDetail treats null as "show
     * nothing" for non-zero types.
     */
    private FoshiDetailAdditionInfo getAdditionInfo(String addition) {
        try {
            return JsonUtils.json2pojo(addition, FoshiDetailAdditionInfo.class);
        } catch (Exception e) {
            Logger.e(FoShiOrderDetailActivity.class, e.getMessage());
            return null;
        }
    }

    // Parses a "year-month-day" string; fields stay 0 when it can't be parsed.
    private int[] string2IntArray(String dateStr) {
        // Only the first three parts are read, and anything beyond them is ignored. A failure
        // partway keeps the fields already parsed: "1999-x-5" gives {1999, 0, 0}.
        int[] ints = new int[3];
        String[] times = OrderDisplayUtils.splitString(dateStr, "-");
        if (times != null && times.length >= 3) {
            try {
                ints[0] = Integer.parseInt(times[0]);
                ints[1] = Integer.parseInt(times[1]);
                ints[2] = Integer.parseInt(times[2]);
            } catch (NumberFormatException e) {
                Logger.e("FoShiOrderDetailActivity", "death value is:" + dateStr);
            }
        }
        return ints;
    }

    /**
     * Pager over a fixed list of prebuilt views. instantiateItem attaches the same view instance
     * each time, so destroyItem must detach it first or re-adding it to the container would fail.
     * isViewFromObject compares by identity because each item object is its view.
     */
    private void setVpBottomView(final List<View> views) {
        final int count = views.size();
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public int getCount() {
                return count;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        mVpBottomView.setAdapter(pagerAdapter);
        // The dot count matches the page count. The indicator is hidden for zero or one page,
        // since there is nothing to swipe between.
        mIndicatorCircleDotView.setLength(count);
        if (count <= 1) {
            mIndicatorCircleDotView.setVisibility(View.GONE);
        } else {
            mIndicatorCircleDotView.setVisibility(View.VISIBLE);
        }
        // Keeps the selected dot in step with the visible page.
        mVpBottomView.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicatorCircleDotView.select(position);
            }
        });
    }

    /**
     * Maps form type to a label for types 0, 2 and 1. Any other type returns "", which
     * initOrderInfo treats as "leave the name as is".
     */
    private String getDetailName(int type) {
        String orderName = "";
        switch (type) {
            case 0:
                orderName = getString(R.string.store_foshi_detail_order_table_style);
                break;
            case 2:
                orderName = getString(R.string.store_foshi_detail_order_wangsheng_style);
                break;
            case 1:
                orderName = getString(R.string.store_foshi_detail_order_luwei_style);
                break;
        }
        return orderName;
    }


    /**
     * Hides the confirm item first, so only status 2 ends with it visible. Status 3 also recolours
     * the status text and hides the privacy link. Status 4 shows the cancel text but keeps the
     * link, and any other value shows the same text and hides the link. It dereferences
     * mConfirmMenu, which is only assigned in onCreateOptionsMenu.
     */
    @Override
    public void updateView(int status) {
        mConfirmMenu.setVisible(false);
        switch (status) {
            case 0:
                mTvStatus.setText(getString(R.string.store_foshi_detail_order_not_pay));
                break;
            case 1:
                mTvStatus.setText(getString(R.string.store_foshi_detail_order_doing_foshi));
                break;
            case 2:
                mTvStatus.setText(getString(R.string.store_foshi_detail_order_feedback));
                mConfirmMenu.setVisible(true);
                break;
            case 3:
                mTvStatus.setText(getString(R.string.store_foshi_detail_order_has_finished));
                mTvStatus.setTextColor(ContextCompat.getColor(this, R.color.store_foshi_detail_state_text_complete_color));
                mTvSetSecret.setVisibility(View.GONE);
                break;
            case 4:
                mTvStatus.setText(getString(R.string.store_foshi_detail_order_has_cancel));
                break;
            default:
                mTvStatus.setText(getString(R.string.store_foshi_detail_order_has_cancel));
                mTvSetSecret.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.FIRST is the id that onOptionsItemSelected matches. The item starts hidden until
        // updateView shows it for status 2.
        int id = Menu.FIRST;
        int order = 100;
        mConfirmMenu = menu.add(Menu.NONE, id, order, null);
        mConfirmMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        mConfirmMenu.setTitle(R.string.store_foshi_detail_order_confirm_finish);
        mConfirmMenu.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items, such as home, fall through to the default handling.
        if (item.getItemId() == Menu.FIRST) {
            confirmFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the receive-goods request for the loaded order only when the network is available. On
     * success it reloads the whole detail, so updateView runs again with the new status; on
     * failure it shows a toast and leaves the screen unchanged.
     */
    private void confirmFinish() {
        OrderDisplayUtils.postCommandIfNetworkAvailable(new ContextCommand(FoShiOrderDetailActivity.this) {

            @Override
            public Object executeRequest() throws Exception {
                return receiveGoodsOrder();
            }

            public String receiveGoodsOrder() throws Exception {
                return ServiceFactory.INSTANCE.getDeliveryService().receiveGoods(mOrderDetail.getOrderId());
            }

        }, new ActivityCallback2<String>(FoShiOrderDetailActivity.this) {

            @Override
            public void handleSuccess(String arg0) {
                mFoShiOrderDetailPresenter.getOrderDetailInfo();
            }

            @Override
            public void handleFailure(Exception exception) {
                ToastUtil2.showResId(R.string.store_foshi_detail_order_confirm_failed);
            }
        });
    }

    @Override
    public void loading() {
        // Loading state is delegated to the base activity's lock and unlock methods.
        lockLoadData();
    }

    @Override
    public void loading(String msg) {
        lockLoadData(msg);
    }

    @Override
    public void hideLoading() {
        unLockLoadData();
    }

    @Override
    public void toast(int id) {
        ToastUtil2.showResId(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful reply from the privacy screen hides the link. Cancelled results and
        // other request codes leave it as it was.
        if (requestCode == RequestCodePrivacySetting && resultCode == RESULT_OK) {
            mTvSetSecret.setVisibility(View.GONE);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Only a completed load is handled, by resizing the target. Start, failure, cancel and
     * progress are ignored.
     */
    private ImageLoadingListener mImageLoadingListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // let the loaded image fill its container
            if (view != null) {
                // Changes the existing layout params in place, so the image view takes the full
                // width and height of its container.
                view.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
                view.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }

        @Override
        public void onLoadingProgress(long current, long total) {

        }
    };
}
