/*
 * Wraps one history row for data binding. A row is either a date header built from a date string
 * with no record, or a resource row built from a ResourcePlayBean. Headers hold their child
 * records and records point back to their header, and toggleSelect keeps the two in step. The
 * bean-backed getters need isRecord() to be true, since a header's record is null. Every selection
 * change calls notifyChange and then the single registered OnSelectedChange.
 */
package com.nd.slp.exam.teacher.restmp.vm;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.slp.exam.teacher.restmp.OnSelectedChange;
import com.nd.slp.exam.teacher.restmp.adapter.ResourceHistoryAdapter;
import com.nd.slp.teacher.exam.R;
import com.nd.smartcan.content.CsManager;

import java.math.BigDecimal;
import java.util.List;

public class ResPlayHistoryItemModel extends BaseObservable {

    /**
     * Set only through setChildRecord, so it stays null unless a header is given children.
     */
    private List<ResPlayHistoryItemModel> childRecord;

    private ResPlayHistoryItemModel parentModel;

    private Context context;
    private String date;
    private ResourcePlayBean record;
    private boolean showDelete;
    private boolean selected;
    private int viewType;
    private OnSelectedChange mChange;



    public ResPlayHistoryItemModel(Context context, ResourcePlayBean bean){
        this.context = context;
        this.record = bean;
        this.viewType = ResourceHistoryAdapter.VIEW_TYPE_RESOURCE_INFO;
    }

    public ResPlayHistoryItemModel(Context context, String date){
        this.context = context;
        this.date = date;
        this.viewType = ResourceHistoryAdapter.VIEW_TYPE_DATE;
    }

    public void setParentModel(ResPlayHistoryItemModel parent) {
        this.parentModel = parent;
    }

    public ResPlayHistoryItemModel getParentModel() {
        return parentModel;
    }

    public void setChildRecord(List<ResPlayHistoryItemModel> models){
        childRecord = models;
    }

    public List<ResPlayHistoryItemModel> getChildModel() {
        return childRecord;
    }

    public ResourcePlayBean getRecord() {
        return record;
    }

    public boolean isRecord(){
        return record != null;
    }


    @Bindable
    public String getTitle(){
        return record.getTitle();
    }

    @Bindable
    public String getCover(){
        return record.getCover();
    }

    @Bindable
    public boolean isValid(){
        return record.is_valid();
    }


    @Bindable
    public String getPlayProgress() {
        // The fraction is scaled and truncated, e.g. 0.456 becomes 45.6 and then 45, before it is
        // put into the localized format string.
        int progress = (int)(record.getProgress() * 100.0F);
        String text = String.format(context.getString(R.string.slp_te_res_center_history_progress), progress);
        return text;
    }

    @Bindable
    public boolean isMaster() {
        // Requires an exact, case-sensitive match.
        return "master".equals(record.getOrigin());
    }

    @Bindable
    public boolean isExcellent() {
        return record.is_excellent();
    }

    @Bindable
    public boolean isRecommend() {
        // The whole origin must equal this combined string; "local" alone does not match.
        return "local,third".equals(record.getOrigin());
    }

    @Bindable
    public float getWeightedPoint() {
        // Going through the decimal string avoids binary rounding, e.g. 3.45 becomes 3.5 with
        // half-up rounding to one place.
        return (float) new BigDecimal(String.valueOf(record.getWeighted_point())).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Bindable
    public String getCreatorName() {
        return record.getCreator_real_name();
    }

    @Bindable
    public String getCreatorId() {
        return record.getCreator_id();
    }

    @Bindable
    public String getUserAvatar() {
        // A null or non-numeric creator id makes Long.valueOf throw NumberFormatException, which
        // leaves the id at 0.
        Long userId = 0L;
        try {
            userId = Long.valueOf(record.getCreator_id());
        } catch (NumberFormatException e) {
        }
        return CsManager.getRealAvatar(userId,null,80);
    }

    /**
     * A header pushes its new value to every child through setSelected, and each child fires its
     * own callback. A record instead recomputes its header, e.g. with B already selected, toggling
     * A on selects header H.
     */
    public void toggleSelect(){
        selected = !selected;
        if (!isRecord()){
            if (childRecord != null){
                boolean select = selected;
                for (ResPlayHistoryItemModel model : childRecord){
                    model.setSelected(select);
                }
            }

        }
        if (parentModel != null){
            List<ResPlayHistoryItemModel> list = parentModel.childRecord;
            if (list != null){
                boolean newSelect = true;
                for (ResPlayHistoryItemModel model : list){
                    if (!model.isSelected()){
                        newSelect = false;
                    }
                }
                if (newSelect){
                    parentModel.setSelected(true);
                } else {
                    parentModel.setSelected(false);
                }
            }
        }
        notifyChange();
        if (mChange != null){
            mChange.onSelected(this,selected);
        }
    }

    /**
     * Sets only this item, with no cascade to children or parent, and fires the callback even when
     * the value is unchanged.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyChange();
        if (mChange != null){
            mChange.onSelected(this,selected);
        }
    }


    @Bindable
    public boolean isSelected() {
        return selected;
    }

    @Bindable
    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyChange();
    }

    @Bindable
    public String getPlayDate(){
        // Record rows have no date, so they bind an empty string.
        return this.date == null ? "" : this.date;
    }

    public int getViewType(){
        return this.viewType;
    }

    public String getPlayRecordId(){
        return record.getPlay_record_id();
    }

    public String getId(){
        return record.getId();
    }

    public String getOrigin(){
        return record.getOrigin();
    }

    public void addOnSelectedChange(OnSelectedChange change){
        mChange = change;
    }

}
