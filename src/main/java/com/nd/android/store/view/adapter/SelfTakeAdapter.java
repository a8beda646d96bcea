/*
 * Lists self-pickup points in a RecyclerView in which one point can be selected. The choice is
 * held as selectedId, and selectedPosition is set on taps. When binding, the box of the row whose
 * id matches selectedId is checked, and the checkbox listener shows that row's detail block, where
 * address, phone and contact name appear only when present. Tapping a row's container selects it
 * and redraws all rows, the locate icon opens the point's map shot, and the phone icon offers to
 * dial. getSelectedItem resolves the current choice by position first and falls back to searching
 * by id.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.store.R;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.view.activity.SelfTakeLocateActivity;
import com.nd.android.store.view.base.StoreBaseAdapter;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 自提点Adapter
 */
public class SelfTakeAdapter extends StoreBaseAdapter<SelfTakesInfo,SelfTakeAdapter.SelfTakeViewHolder> {

    /**
     * Id of the selected point; it may come from the caller before any tap, and it decides which
     * row is checked when binding.
     */
    private String selectedId;
    /**
     * -1 until the user taps a row; set only in onClick.
     */
    private int selectedPosition = -1;

    public SelfTakeAdapter(Context context, String selectedId) {
        super(context);
        this.selectedId = selectedId;
    }

    public SelfTakesInfo getSelectedItem(){
        // A tapped position wins, and the bounds check covers data that shrank since the tap.
        // Otherwise a preset id is matched against each loaded item, and null is returned when
        // none matches or the id is empty.
        if(selectedPosition >= 0 && selectedPosition  < this.mData.size()){
            return getItem(selectedPosition);
        }else if(!TextUtils.isEmpty(selectedId)){
            for( SelfTakesInfo info : mData){
                if(selectedId.equals(info.getId())){
                    return info;
                }
            }
        }
        return null;
    }

    @Override
    public void addDataToFooter(List data) {
        if(null == data){
            return;
        }
        // Creates the base list if absent; null data is ignored, and new items go after the
        // existing ones.
        if(null == this.mData){
            this.mData = new ArrayList<>();
        }
        this.mData.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.store_list_item_self_take, parent, false);
        SelfTakeViewHolder holder = new SelfTakeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelfTakeViewHolder selfTakeHolder = (SelfTakeViewHolder) holder;
        SelfTakesInfo item = getItem(position);

        // Checked state comes from selectedId, not selectedPosition; changing it fires the
        // checkbox listener, which shows or hides the detail block.
        selfTakeHolder.checkBox.setChecked(item.getId().equals(selectedId));
        selfTakeHolder.nameText.setText(item.getTitle());

        selfTakeHolder.locateIcon.setVisibility(TextUtils.isEmpty(item.getLocateShot()) ?
            View.INVISIBLE : View.VISIBLE);
        selfTakeHolder.nameText.setContentDescription(item.getTitle());
        // Detail fields are filled only for the checked row, whose content description also gains
        // the selected wording. Address, phone and contact are each shown with their title and
        // divider only when non-empty.
        if(selfTakeHolder.checkBox.isChecked()){
            selfTakeHolder.nameText.setContentDescription(mContext.getResources().getString(R.string.store_cd_selected,item.getTitle()));
            if(!TextUtils.isEmpty(item.getAddress())){
                setAddressVisible(selfTakeHolder,true);
                selfTakeHolder.addressText.setText(item.getAddress());
            }else{
                setAddressVisible(selfTakeHolder,false);
            }
            if(!TextUtils.isEmpty(item.getContactPhone())){
                setTelVisible(selfTakeHolder,true);
                selfTakeHolder.telText.setText(item.getContactPhone());
            }else{
                setTelVisible(selfTakeHolder,false);
            }
            if(!TextUtils.isEmpty(item.getContactName())){
                setPersonVisible(selfTakeHolder,true);
                selfTakeHolder.personText.setText(item.getContactName());
            }else{
                setPersonVisible(selfTakeHolder,false);
            }
        }
    }

    /**
     * Toggles the title, text and divider together, so a hidden address takes no space.
     */
    private void setAddressVisible(SelfTakeViewHolder selfTakeHolder,boolean isVisible){
        selfTakeHolder.addressTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        selfTakeHolder.addressText.setVisibility(isVisible? View.VISIBLE : View.GONE);
        selfTakeHolder.addressBreakLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    private void setTelVisible(SelfTakeViewHolder selfTakeHolder,boolean isVisible){
        selfTakeHolder.telLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        selfTakeHolder.telBreakLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    private void setPersonVisible(SelfTakeViewHolder selfTakeHolder,boolean isVisible){
        selfTakeHolder.personLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        selfTakeHolder.personBreakLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    class SelfTakeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        View container;
        CheckBox checkBox;
        TextView nameText;
        View locateIcon;
        View detailLayout;
        View addressTitle;
        TextView addressText;
        View addressBreakLine;
        View telLayout;
        TextView telText;
        View telIcon;
        View telBreakLine;
        View personLayout;
        TextView personText;
        View personBreakLine;


        public SelfTakeViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_st_item_container);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_self_take);
            nameText = (TextView) itemView.findViewById(R.id.tv_self_take_name);
            locateIcon = itemView.findViewById(R.id.iv_self_take_locate);

            detailLayout = itemView.findViewById(R.id.rl_st_detail);
            addressTitle = itemView.findViewById(R.id.tv_add_title);
            addressText = (TextView) itemView.findViewById(R.id.tv_self_take_detail_add);
            addressBreakLine = itemView.findViewById(R.id.add_break_line);
            telLayout = itemView.findViewById(R.id.ll_self_take_tel);
            telText = (TextView) itemView.findViewById(R.id.tv_self_take_detail_tel);
            telIcon = itemView.findViewById(R.id.iv_self_take_tel);
            telBreakLine = itemView.findViewById(R.id.tel_break_line);
            personLayout = itemView.findViewById(R.id.ll_self_take_person);
            personText = (TextView) itemView.findViewById(R.id.tv_self_take_detail_person);
            personBreakLine = itemView.findViewById(R.id.person_break_line);
            bindListeners();
        }

        private void bindListeners(){
           locateIcon.setOnClickListener(this);
           container.setOnClickListener(this);
           telIcon.setOnClickListener(this);

            // Ties the detail block to the check state, so setChecked in onBind or onClick shows
            // or hides it.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    detailLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
            });
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's position as currently laid out and is used to find
            // the tapped item.
            final SelfTakesInfo selectInfo = getItem(getLayoutPosition());
            if(locateIcon == v){
                SelfTakeLocateActivity.start(mContext,selectInfo.getTitle(),selectInfo.getLocateShot());

            }else if(container == v){
                EventTracker.getInstance().trackEvent(mContext, "social_shop_selfTakeList_select");
                // Toggles the box in place, then records the tap as the new selection;
                // notifyDataSetChanged rebinds every row, so the previously checked row is cleared
                // by the selectedId comparison. Tapping the row that is already checked unchecks
                // it here, but the rebind checks it again because selectedId still matches.
                checkBox.setChecked(!checkBox.isChecked());//直接改变“勾选状态”
                selectedPosition = getLayoutPosition();
                selectedId = selectInfo.getId();
                notifyDataSetChanged();
            }else if(telIcon == v){
                // Confirm dialog showing the contact phone; only the positive button dials, and
                // the cancel button has no callback.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
                builder.content(selectInfo.getContactPhone());
                builder.positiveText(R.string.store_call).positiveColor(mContext.getResources().getColor(R.color.store_textColorConfirm));
                builder.negativeText(R.string.store_cancel).negativeColor(mContext.getResources().getColor(R.color.store_textColorConfirm));
                builder.callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        OrderDisplayUtils.dialPhone(mContext, selectInfo.getContactPhone());
                    }
                });
                builder.build().show();

            }

        }

    }




}
