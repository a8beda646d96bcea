/*
 * Lets the buyer choose between express delivery and self pickup for an order, shown as a
 * BaseDialog whose container and activity the views are read from. setData stores which modes are
 * allowed and which is selected, draws the check icons and shows the dialog. Tapping a check icon
 * switches selectedMode within the limits of pickupMode. The pickup-point and receiver rows open
 * selection activities for result with request codes 3 and 4, while setSelfTake and setReceiver
 * fill those rows in. On dismissal a real change is reported once to the PickupChangeListener.
 */
package com.nd.android.store.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.util.StoreActivityHelper;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.activity.SelfTakePersonEditActivity;
import com.nd.android.store.view.activity.SelfTakeSelectActivity;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;

import java.util.ArrayList;

/**
 * ClassName: PickupDialog
 * Function: 配送方式选择Dialog
 */
public class PickupDialog extends BaseDialog implements View.OnClickListener{


    /**
     * Receives the final selectedMode, 0 for express or 1 for self pickup, when the dialog closes
     * after the user changed it.
     */
    public interface PickupChangeListener{
        void onPickupChange(int pickUp);
    }

    private LinearLayout expressLayout;
    private LinearLayout selfLayout;
    private RelativeLayout selfAddressLayout;
    private RelativeLayout selfUserLayout;

    private TextView expressText;
    private ImageView expressCheck;

    private TextView selfText;
    private ImageView selfCheck;

    private TextView selfAddressText;
    private TextView selfUserText;


    /**
     * Handed unchanged to the pickup-point selection activity.
     */
    private ArrayList<String> selfTakeList;
    /**
     * Null until setSelfTake is called; getSelfTakeId then returns null.
     */
    private SelfTakesInfo selectedSelfTake;

    private String receiverName;
    private String receiverPhone;

    private String orderId;

    /**
     * 0=不支持自提，只能快递；1=只能自提；2=自提和快递均可
     */
    private int pickupMode;

    /**
     * 自提、快递 等选择。1=自提,0=快递
     */
    private int selectedMode;

    private PickupChangeListener listener;

    /**
     * Set only when a tap actually flips the mode and cleared once the listener has been told, so
     * a dismissal without a change notifies nothing.
     */
    private boolean changed = false;

    /**
     * super must run first because initViews reads views from the container that BaseDialog
     * provides; views are bound here, so the setters work before setData.
     */
    public PickupDialog(Activity activity, PickupChangeListener listener){
        super(activity);
        this.listener = listener;
        initViews();
    }

    private void initViews(){

        expressLayout = (LinearLayout)container.findViewById(R.id.ll_store_pickup_express);
        selfLayout = (LinearLayout)container.findViewById(R.id.ll_store_pickup_self);

        selfAddressLayout = (RelativeLayout)container.findViewById(R.id.rl_store_pickup_self_address);
        selfUserLayout = (RelativeLayout)container.findViewById(R.id.rl_store_pickup_self_user);


        expressText = (TextView)container.findViewById(R.id.tv_store_pickup_express);
        expressCheck = (ImageView) container.findViewById(R.id.cb_express_select);

        selfText = (TextView)container.findViewById(R.id.tv_store_pickup_self);
        selfCheck = (ImageView)container.findViewById(R.id.cb_self_select);

        selfAddressText = (TextView)container.findViewById(R.id.tv_store_pickup_self_address);
        selfUserText = (TextView)container.findViewById(R.id.tv_store_pickup_self_user);

        selfCheck.setOnClickListener(this);
        expressCheck.setOnClickListener(this);
        selfUserLayout.setOnClickListener(this);
        selfAddressLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId(){
        return R.layout.store_layout_pickupl_dialog;
    }

    /**
     * Row visibility set here is then overridden by refreshCheckState from selectedMode: with
     * pickupMode 2 and selectedMode 0 the self pickup rows end up hidden. A pickupMode outside 0
     * to 2 leaves visibility untouched.
     */
    public void setData(int pickupMode, int selectedMode, String orderId, ArrayList<String> list){
        this.pickupMode = pickupMode;
        this.selectedMode = selectedMode;
        this.orderId = orderId;
        this.selfTakeList = list;

        if (pickupMode == 0){
            //不可使用自提方式
            selfAddressLayout.setVisibility(View.GONE);
            selfUserLayout.setVisibility(View.GONE);
        }else if (pickupMode == 1){
            //只能使用自提方式
            selfAddressLayout.setVisibility(View.VISIBLE);
            selfUserLayout.setVisibility(View.VISIBLE);
        }else if (pickupMode == 2){
            //自提和快递均可
            selfAddressLayout.setVisibility(View.VISIBLE);
            selfUserLayout.setVisibility(View.VISIBLE);
        }

        refreshCheckState();
        show();
        StoreActivityHelper.onDialogShown(activity);
    }

    /**
     * Marks the selected option checked and the other one unchecked, and shows the pickup rows
     * only for self pickup. The disallowed option is then given the disabled icon, which must come
     * second: with pickupMode 1 and selectedMode 1, express is first set to unchecked and then
     * greyed out. A selectedMode other than 0 or 1 changes only that greying.
     */
    private void refreshCheckState(){
        if (selectedMode == 0){
            //快递
            expressCheck.setImageResource(R.drawable.general_checkbox_icon_pressed);
            // Screen readers hear the label wrapped in the selected string instead of the bare
            // label.
            expressCheck.setContentDescription(activity.getString(R.string.store_cd_selected, expressText.getText()));
            expressText.setContentDescription(activity.getString(R.string.store_cd_selected, expressText.getText()));
            selfCheck.setImageResource(R.drawable.general_checkbox_icon_normal);
            selfCheck.setContentDescription(selfText.getText());
            selfText.setContentDescription(selfText.getText());

            selfAddressLayout.setVisibility(View.GONE);
            selfUserLayout.setVisibility(View.GONE);
        }else if (selectedMode == 1){
            //自提
            expressCheck.setImageResource(R.drawable.general_checkbox_icon_normal);
            expressCheck.setContentDescription(expressText.getText());
            expressText.setContentDescription(expressText.getText());
            selfCheck.setImageResource(R.drawable.general_checkbox_icon_pressed);
            selfCheck.setContentDescription(activity.getString(R.string.store_cd_selected, selfText.getText()));
            selfText.setContentDescription(activity.getString(R.string.store_cd_selected, selfText.getText()));

            selfAddressLayout.setVisibility(View.VISIBLE);
            selfUserLayout.setVisibility(View.VISIBLE);
        }

        // 不可选时置灰
        if (pickupMode == 0) {
            selfCheck.setImageResource(R.drawable.general_checkbox_icon_not);
            selfCheck.setContentDescription(activity.getString(R.string.store_cd_enable_not, selfText.getText()));
            selfText.setContentDescription(activity.getString(R.string.store_cd_enable_not, selfText.getText()));
        } else if (pickupMode == 1) {
            expressCheck.setImageResource(R.drawable.general_checkbox_icon_not);
            expressCheck.setContentDescription(activity.getString(R.string.store_cd_enable_not, expressText.getText()));
            expressText.setContentDescription(activity.getString(R.string.store_cd_enable_not, expressText.getText()));
        }
    }

    @Override
    public void onClick(View v){
        // Tapping the already selected mode or a mode the order does not allow does nothing, so
        // changed stays false.
        if (v == selfCheck){
            // 如果已是自提，则不允许再次点击，防止出现toast
            // 不支持自提时，不允许改变为自提
            if (selectedMode == 1 || pickupMode == 0){
                return;
            }
            changed = true;
            selectedMode = 1;
            refreshCheckState();
        }else if (v == expressCheck){
            // 如果已是快递，则不允许再次点击
            // 只能自提时，不允许改变为快递
            if (selectedMode == 0 || pickupMode == 1){
                return;
            }
            changed = true;
            selectedMode = 0;
            refreshCheckState();
        }else if (v == selfUserLayout){
            // Passes the current receiver, which is null until setReceiver has been called.
            SelfTakePersonEditActivity.startForResult(activity, 4, receiverName, receiverPhone, orderId);
        }else if (v == selfAddressLayout){
            // Sends an empty id when no pickup point has been chosen yet, otherwise the chosen
            // point's id, presumably so the list can mark it.
            String addr = "";
            if (selectedSelfTake != null){
                addr = selectedSelfTake.getId();
            }
            SelfTakeSelectActivity.startForResult(activity, 3, selfTakeList, addr, orderId);
        }
    }


    /**
     * selfTake must be non-null because its address is read straight away.
     */
    public void setSelfTake(SelfTakesInfo selfTake){
        selectedSelfTake = selfTake;
        selfAddressText.setText(selfTake.getAddress());
    }

    public void setReceiver(String name, String phone){
        receiverName = name;
        receiverPhone = phone;
        // Name and phone are shown on one line separated by three spaces.
        selfUserText.setText(name + "   " + phone);
    }

    public void setExpressText(String text){
        expressText.setText(text);
    }

    public String getSelfTakeId(){
        if (selectedSelfTake == null){
            return null;
        }

        return selectedSelfTake.getId();
    }

    public String getReceiverName(){
        return receiverName;
    }

    public String getReceiverPhone(){
        return receiverPhone;
    }

    @Override
    protected void onDismissed(){
        // The toast comes before the listener call and only when the user switched to self pickup.
        if(changed && selectedMode == 1){
            ToastUtil2.showResId(R.string.store_pickup_self_user_toast);
        }

        if (changed && listener != null){
            listener.onPickupChange(selectedMode);
            // The flag is reset only when a listener exists; without one, changed stays true
            // across later dismissals.
            changed = false;
        }
    }
}
