/*
 * Lays out a fixed card of paired text fields over two switchable containers and a bottom image:
 * two customer lines, two names, two addresses, and two year, month and day columns. initView
 * inflates the layout and caches every view. On screens whose density is exactly 3.5, it also
 * replaces the XML positions of the customer lines and the date columns. Callers then fill fields
 * through the setters, which ignore empty strings and zero dates so the existing text stays, and
 * the second-slot setters also reveal their views.
 */
package com.nd.android.store.view.commonView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.util.DateTimeUtil;
import com.nd.android.store.util.DensityUtils;

public class FoshiOrderDetailBottomView extends RelativeLayout {
    private Context mContext;
    private RelativeLayout rlDetailInfoPositiveContainer;
    private RelativeLayout rlDetailInfoBackContainer;
    private ImageView ivBottomPic;
    private TextView tvCustomer1;
    private TextView tvCustomer2;
    private TextView tvName1;
    private TextView tvName2;
    private TextView tvAddress1;
    private TextView tvAddress2;
    private TextView tvYear1;
    private TextView tvYear2;
    private TextView tvMonth1;
    private TextView tvMonth2;
    private TextView tvDay1;
    private TextView tvDay2;

    /**
     * Both shorter constructors chain to the three-argument one, so initView runs exactly once on
     * every construction path.
     */
    public FoshiOrderDetailBottomView(Context context) {
        this(context, null);
        mContext = context;
    }

    public FoshiOrderDetailBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public FoshiOrderDetailBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    private void initView(){
        LayoutInflater.from(mContext).inflate(R.layout.foshi_order_detail_bottom_view, this, true);
        ivBottomPic = findViewById(R.id.iv_foshi_detail_order_bottom_pic);
        rlDetailInfoPositiveContainer = findViewById(R.id.rl_foshi_detail_order_bottom_positive_container);
        rlDetailInfoBackContainer = findViewById(R.id.rl_foshi_detail_order_bottom_back_container);
        tvCustomer1 = findViewById(R.id.tv_foshi_detail_order_bottom_yangshang1);
        tvCustomer2 = findViewById(R.id.tv_foshi_detail_order_bottom_yangshang2);
        tvName1 = findViewById(R.id.tv_foshi_detail_order_bottom_name1);
        tvName2 = findViewById(R.id.tv_foshi_detail_order_bottom_name2);
        tvAddress1 = findViewById(R.id.tv_foshi_detail_order_bottom_address1);
        tvAddress2 = findViewById(R.id.tv_foshi_detail_order_bottom_address2);
        tvYear1 = findViewById(R.id.tv_foshi_detail_order_bottom_dead_year1);
        tvYear2 = findViewById(R.id.tv_foshi_detail_order_bottom_dead_year2);
        tvMonth1 = findViewById(R.id.tv_foshi_detail_order_bottom_dead_month1);
        tvMonth2 = findViewById(R.id.tv_foshi_detail_order_bottom_dead_month2);
        tvDay1 = findViewById(R.id.tv_foshi_detail_order_bottom_dead_day1);
        tvDay2 = findViewById(R.id.tv_foshi_detail_order_bottom_dead_day2);
        // The branch below runs only when density equals 3.5, because an absolute difference can
        // be at most zero only when it is zero. Any other density, such as 3.0 or 3.49, keeps the
        // sizes from the XML layout.
        float density = getResources().getDisplayMetrics().density;
        if (Math.abs(3.5 - density) <= 0 ) {
            // Both customer lines get a 20dp width and an 83dp left margin. The first sits 290dp
            // from the top, and the second is placed 9dp below the first through the BELOW rule.
            LayoutParams layoutParamsOne = new LayoutParams(DensityUtils.dp2px(getContext(), 20.0f), LayoutParams.WRAP_CONTENT);
            layoutParamsOne.leftMargin = DensityUtils.dp2px(getContext(), 83.0f);
            layoutParamsOne.topMargin = DensityUtils.dp2px(getContext(), 290.0f);
            tvCustomer1.setLayoutParams(layoutParamsOne);

            LayoutParams layoutParamsTwo = new LayoutParams(DensityUtils.dp2px(getContext(), 20.0f), LayoutParams.WRAP_CONTENT);
            layoutParamsTwo.leftMargin = DensityUtils.dp2px(getContext(), 83.0f);
            layoutParamsTwo.topMargin = DensityUtils.dp2px(getContext(), 9.0f);
            layoutParamsTwo.addRule(RelativeLayout.BELOW, R.id.tv_foshi_detail_order_bottom_yangshang1);
            tvCustomer2.setLayoutParams(layoutParamsTwo);

            // The three date columns are chained vertically and centered horizontally. The year
            // column is 95dp tall and sits 135dp from the top; the month and day columns are each
            // 70dp tall and start 68dp below the column above them.
            LayoutParams layoutParamsThree = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(getContext(), 95.0f));
            layoutParamsThree.topMargin = DensityUtils.dp2px(getContext(), 135.0f);
            layoutParamsThree.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((LinearLayout) findViewById(R.id.ll_foshi_detail_order_bottom_dead_year)).setLayoutParams(layoutParamsThree);

            LayoutParams layoutParamsFour = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(getContext(), 70.0f));
            layoutParamsFour.topMargin = DensityUtils.dp2px(getContext(), 68.0f);
            layoutParamsFour.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParamsFour.addRule(RelativeLayout.BELOW, R.id.ll_foshi_detail_order_bottom_dead_year);
            ((LinearLayout) findViewById(R.id.ll_foshi_detail_order_bottom_dead_month)).setLayoutParams(layoutParamsFour);

            LayoutParams layoutParamsFive = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(getContext(), 70.0f));
            layoutParamsFive.topMargin = DensityUtils.dp2px(getContext(), 68.0f);
            layoutParamsFive.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParamsFive.addRule(RelativeLayout.BELOW, R.id.ll_foshi_detail_order_bottom_dead_month);
            ((LinearLayout) findViewById(R.id.ll_foshi_detail_order_bottom_dead_day)).setLayoutParams(layoutParamsFive);
        }

    }
    
    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and passes it straight to
     * the front container; setBackDetailInfoShow does the same for the back container.
     */
    public void setPositiveDetailInfoShow(int isShow){
        rlDetailInfoPositiveContainer.setVisibility(isShow);
    }

    /**
     * Returns the live container rather than a wrapper, so any change a caller makes to it shows
     * up directly in this view.
     */
    public RelativeLayout getPositiveBgContainer(){
        return rlDetailInfoPositiveContainer;
    }

    public RelativeLayout getBackBgContainer(){
        return rlDetailInfoBackContainer;
    }
    
    public void setBackDetailInfoShow(int isShow){
        rlDetailInfoBackContainer.setVisibility(isShow);
    }

    public ImageView getBottomImage(){
        return ivBottomPic;
    }

    /**
     * Null or empty input is ignored, leaving whatever text the view already shows; setName1 and
     * setAddress1 follow the same rule.
     */
    public void setCustomer1(String customer1Str){
        if (!TextUtils.isEmpty(customer1Str)){
            tvCustomer1.setText(customer1Str);
        }
    }

    /**
     * Unlike the first-slot setter, a non-empty value here also makes the second line visible. An
     * empty value never hides it again, so its visibility stays as the layout or an earlier call
     * left it. setName2 and setAddress2 follow the same pattern.
     */
    public void setCustomer2(String customer2Str){
        if (!TextUtils.isEmpty(customer2Str)){
            tvCustomer2.setVisibility(View.VISIBLE);
            tvCustomer2.setText(customer2Str);
        }
    }

    public void setName1(String name1Str){
        if (!TextUtils.isEmpty(name1Str)){
            tvName1.setText(name1Str);
        }
    }

    public void setName2(String name2Str){
        if (!TextUtils.isEmpty(name2Str)){
            tvName2.setVisibility(View.VISIBLE);
            tvName2.setText(name2Str);
        }
    }

    public void setAddress1(String address1Str){
        if (!TextUtils.isEmpty(address1Str)){
            tvAddress1.setText(address1Str);
        }
    }

    public void setAddress2(String address2Str){
        if (!TextUtils.isEmpty(address2Str)){
            tvAddress2.setVisibility(View.VISIBLE);
            tvAddress2.setText(address2Str);
        }
    }

    /**
     * Zero is treated as no value and skipped. Otherwise the year goes through
     * DateTimeUtil.formatChineseNumber with a second argument of 0, and the text is applied only
     * if that result is non-empty. The month setters pass 1 and the day setters pass 2.
     */
    public void setDeathYear1(int year){
        if (year != 0){
            String yearStr = DateTimeUtil.formatChineseNumber(year, 0);
            if (!TextUtils.isEmpty(yearStr)){
                tvYear1.setText(yearStr);
            }
        }
    }

    /**
     * Uses the same checks as setDeathYear1, but a successful value also switches the second year
     * view to VISIBLE; a zero year leaves its visibility unchanged. The month and day second-slot
     * setters behave the same way.
     */
    public void setDeathYear2(int year){
        if (year != 0){
            String yearStr = DateTimeUtil.formatChineseNumber(year, 0);
            if (!TextUtils.isEmpty(yearStr)){
                tvYear2.setVisibility(View.VISIBLE);
                tvYear2.setText(yearStr);
            }
        }
    }

    public void setDeathMonth1(int month){
        if (month != 0){
            String monthStr = DateTimeUtil.formatChineseNumber(month, 1);
            if (!TextUtils.isEmpty(monthStr)){
                tvMonth1.setText(monthStr);
            }
        }
    }

    public void setDeathMonth2(int month){
        if (month != 0){
            String monthStr = DateTimeUtil.formatChineseNumber(month, 1);
            if (!TextUtils.isEmpty(monthStr)){
                tvMonth2.setVisibility(View.VISIBLE);
                tvMonth2.setText(monthStr);
            }
        }
    }

    public void setDeathDay1(int day){
        if (day != 0){
            String dayStr = DateTimeUtil.formatChineseNumber(day, 2);
            if (!TextUtils.isEmpty(dayStr)){
                tvDay1.setText(dayStr);
            }
        }
    }

    public void setDeathDay2(int day){
        if (day != 0){
            String dayStr = DateTimeUtil.formatChineseNumber(day, 2);
            if (!TextUtils.isEmpty(dayStr)){
                tvDay2.setVisibility(View.VISIBLE);
                tvDay2.setText(dayStr);
            }
        }
    }



}
