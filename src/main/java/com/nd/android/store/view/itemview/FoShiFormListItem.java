/*
 * A LinearLayout row for one order form field, with a name label, an editable value, a value text,
 * an arrow and a divider. One of three setters chooses its mode. setDataNotClick and
 * setDataWithValue build a read-only row, and the second takes its value from a map, showing an
 * address as two lines. setDataCanClick stores the field and list position so the row can be
 * edited or tapped. Tapping a date or address row opens a picker activity for a result.
 * setDateData, setAddressData and setObject accept the picked values, and getText and
 * getAddressJson read them back.
 */
package com.nd.android.store.view.itemview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.view.activity.FoShiDatePickerActivity;
import com.nd.android.store.view.activity.FoshiOrderConfirmAddAddressActivity;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.android.storesdk.bean.order.OrderFormField;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 佛事预约下单确认信息条目
 */
public class FoShiFormListItem extends LinearLayout implements View.OnClickListener {
    private RelativeLayout mRlConfirmItem;
    private TextView mFieldNameTv;
    /**
     * Editable input used only for "text" fields. It becomes visible in setDataCanClick.
     */
    private EditText mFieldHintEv;
    /**
     * Shows the read-only value, the chosen date or address, or the placeholder. It also acts as
     * the placeholder next to the EditText.
     */
    private TextView mFiledValueTv;
    private ImageView mRightArrowIv;
    private View mBreakLineView;
    private Context mContext;
    /**
     * Set only by setDataCanClick. getText and onClick dereference it.
     */
    private OrderFormField mOrderFormField;
    private int position;
    /**
     * The currently chosen address object, set through setObject. It stays null until an address
     * is chosen.
     */
    private Object mObject;
    /**
     * Dash-separated date built by setDateData. getText returns it for date fields, and it is null
     * until a date is set.
     */
    private String mDateFormat;

    public FoShiFormListItem(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public FoShiFormListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    /**
     * Both shorter constructors chain here, so initView always runs once before any setter can
     * touch the child views.
     */
    public FoShiFormListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    private void initView() {
        // Because attachToRoot is true, the returned view is this item itself, so the lookups
        // below search the inflated children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.foshi_form_item_view, this, true);
        mRlConfirmItem = view.findViewById(R.id.rl_foshi_confirm_item);
        mFieldNameTv = view.findViewById(R.id.tv_foshi_form_field_name);
        mFieldHintEv = view.findViewById(R.id.et_foshi_form_field_value);
        mFiledValueTv = view.findViewById(R.id.tv_foshi_form_field_value);
        mRightArrowIv = view.findViewById(R.id.tv_foshi_form_field_right_arrow);
        mBreakLineView = view.findViewById(R.id.view_foshi_form_field_break_line);
        initListener();
    }

    private void initListener() {
        mRlConfirmItem.setOnClickListener(this);
        mFieldHintEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the value TextView while the EditText holds text and shows it again when
                // the input is emptied, so it behaves like a placeholder.
                if (TextUtils.isEmpty(s)) {
                    mFiledValueTv.setVisibility(VISIBLE);
                } else {
                    mFiledValueTv.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    public void setDataNotClick(OrderFormField orderFormField) {
        // The click is disabled and the arrow hidden before the null check, so even a null field
        // gives a non-clickable row.
        mRlConfirmItem.setEnabled(false);
        mRightArrowIv.setVisibility(View.GONE);
        if (null == orderFormField) {
            return;
        }
        String name = orderFormField.getName();
        String placeholder = orderFormField.getPlaceholder();
        if (!TextUtils.isEmpty(name)) {
            mFieldNameTv.setText(name);
        }
        if (!TextUtils.isEmpty(placeholder)) {
            mFiledValueTv.setText(placeholder);
        }
    }

    /**
     * Read-only confirmation row. The value is looked up in valueMap by the field key, and the
     * field placeholder is used only when no value is found.
     */
    public void setDataWithValue(OrderFormField orderFormField, Map<String,Object> valueMap){
        //确认页表单数据初始化
        mRlConfirmItem.setEnabled(false);
        mRightArrowIv.setVisibility(View.GONE);
        if (null == orderFormField) {
            return;
        }
        String name = orderFormField.getName();
        String placeholder = orderFormField.getPlaceholder();
        if (!TextUtils.isEmpty(name)) {
            mFieldNameTv.setText(name);
        }
        if(null != valueMap){
            String fieldKey = orderFormField.getField();
            String type = orderFormField.getType();
            // Address values get two lines: one for the region and one for the street. Every other
            // type gets a single line.
            if("address".equals(type)){
                mFiledValueTv.setMaxLines(2);
            }else{
                mFiledValueTv.setMaxLines(1);
            }
            if (valueMap.containsKey(fieldKey)) {
                String value = valueMap.get(fieldKey).toString();
                if("address".equals(type)){
                    try {
                        // The stored value must be JSON. For example, country, province, city and
                        // county names are joined with no separator, then a newline, then the
                        // street address. If parsing fails, the error is logged and the
                        // placeholder is shown instead.
                        String jsonStr = new JSONObject(value).toString();
                        ReceiptAddressInfo addressInfo = JsonUtils.json2pojo(jsonStr, ReceiptAddressInfo.class);
                        placeholder = addressInfo.getCountryName()+addressInfo.getProvinceName()+
                                addressInfo.getCityName()+addressInfo.getCountyName()+"\n"
                                +addressInfo.getAddress();
                    } catch (IOException | JSONException e) {
                        Logger.e("FoShiFormListItem", e.getMessage());
                    }
                }else{
                    placeholder = value;
                }
            }
        }
        // An empty result leaves whatever text the view already had.
        if (!TextUtils.isEmpty(placeholder)) {
            mFiledValueTv.setText(placeholder);
        }
    }


    /**
     * 控件可以点击
     */
    public void setDataCanClick(OrderFormField orderFormField, int pos) {
        this.mOrderFormField = orderFormField;
        this.position = pos;
        // Maps the type string to a local code. Only "text" (code 0) changes the views: it hides
        // the arrow and shows the EditText. All other types stay tappable rows, and an unknown
        // type keeps -1.
        String type = orderFormField.getType();
        int typeValue = -1;
        switch (type) {
            case "text":
                typeValue = 0;
                break;
            case "radio":
                typeValue = 3;
                break;
            case "date":
                typeValue = 1;
                break;
            case "select":
                typeValue = 4;
                break;
            case "address":
                typeValue = 2;
                break;
            case "textarea":
                typeValue = 5;
                break;
        }
        switch (typeValue) {
            case 0:
                mRightArrowIv.setVisibility(View.GONE);
                mFieldHintEv.setVisibility(View.VISIBLE);
                break;
        }

        String name = mOrderFormField.getName();
        if (!TextUtils.isEmpty(name)) {
            mFieldNameTv.setText(name);
        }
        String placeholder = mOrderFormField.getPlaceholder();
        if (!TextUtils.isEmpty(placeholder)) {
            // Set as a hint, not as text, so getText on a non-text row returns "" until a value is
            // chosen.
            mFiledValueTv.setHint(placeholder);
        }
    }


    /**
     * 是否显示分割线
     */
    public void setItemDividerShow(int visibility) {
        mBreakLineView.setVisibility(visibility);
    }

    /**
     * 获取文本内容
     */
    public String getText() {
        // Date rows return the dash format, not the displayed localized text. This value is null
        // if setDateData was never called.
        if (mOrderFormField.getType().equals("date")) {
            return mDateFormat;
        }
        // Otherwise the value is read from whichever view this row uses for input.
        if (mFieldHintEv.getVisibility() == VISIBLE) {
            return mFieldHintEv.getText().toString();
        }
        return mFiledValueTv.getText().toString();
    }


    /**
     * 设置文本内容
     */
    public void setText(String data) {
        // Writes into the same view that getText reads, so the two methods stay consistent.
        if (mFieldHintEv.getVisibility() == VISIBLE) {
            mFieldHintEv.setText(data);
        } else {
            mFiledValueTv.setText(data);
        }
    }


    public boolean isAddress() {
        // Returns false before setDataCanClick has stored a field.
        return mOrderFormField != null && "address".equals(mOrderFormField.getType());
    }

    /**
     * 获取当前地址的的json数据
     */
    public String getAddressJson() {
        // Returns "" when no field is set, when the field is not an address, when no
        // ReceiptAddressInfo has been stored through setObject, or when serialisation fails.
        if (mOrderFormField == null) {
            return "";
        }
        if ("address".equals(mOrderFormField.getType())) {
            ReceiptAddressInfo addressInfo = null;
            if (mObject instanceof ReceiptAddressInfo) {
                addressInfo = (ReceiptAddressInfo) mObject;
            }
            if (addressInfo != null) {
                try {
                    return JsonUtils.obj2json(addressInfo);
                } catch (IOException e) {
                    Logger.e("FoShiFormListItem 转换地址出错", e.getMessage());
                }
            }
        }
        return "";
    }


    /**
     * 设置日期
     */
    public void setDateData(long timeMillis) {
        // Uses the device's default time zone. Calendar.MONTH is zero-based, so 1 is added.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String show = year + mContext.getString(R.string.store_foshi_order_show_year)
                + month + mContext.getString(R.string.store_foshi_order_show_month)
                + day + mContext.getString(R.string.store_foshi_order_show_day);
        // Month and day are not zero-padded, so a single-digit month gives a single digit here.
        mDateFormat = year+"-"+month+"-"+day;
        mFiledValueTv.setMaxLines(1);
        setText(show);
    }

    /**
     * 设置地址
     */
    public void setAddressData(String data) {
        // Two lines match the layout that setDataWithValue uses for addresses.
        mFiledValueTv.setMaxLines(2);
        setText(data);
    }

    /**
     * 保存当前的地址对象，可以知道当前地址是否已经选择了内容
     */
    public void setObject(Object object) {
        this.mObject = object;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Fires only in clickable mode, because the read-only setters disable this container.
        if (id == R.id.rl_foshi_confirm_item) {
            String type = mOrderFormField.getType();

            int typeValue = -1;

            // This mapping uses different codes from setDataCanClick. Only code 3 (date) and code
            // 4 (address) act below. Text, radio, select and textarea taps do nothing here.
            switch (type) {
                case "text":
                    typeValue = 0;
                    break;
                case "radio":
                    typeValue = 1;
                    break;
                case "date":
                    typeValue = 3;
                    break;
                case "select":
                    typeValue = 2;
                    break;
                case "address":
                    typeValue = 4;
                    break;
                case "textarea":
                    typeValue = 5;
                    break;
            }
            switch (typeValue) {
                case 3:
                    //点击控件是时间控件，进入时间选择界面
                    FoShiDatePickerActivity.startForResult(StyleUtils.contextThemeWrapperToActivity(mContext),
                            18, position);
                    break;
                case 4:
                    //点击控件是地址控件，进入添加地址界面
                    ReceiptAddressInfo addressInfo = null;
                    // Passes the previously chosen address, or null if none has been stored,
                    // together with the request code 17, the position and the field key.
                    if (mObject instanceof ReceiptAddressInfo) {
                        addressInfo = (ReceiptAddressInfo) mObject;
                    }
                    FoshiOrderConfirmAddAddressActivity.startForResult(StyleUtils.contextThemeWrapperToActivity(mContext),
                            17, position, mOrderFormField.getField(), addressInfo);
                    break;
            }
        }
    }


}
