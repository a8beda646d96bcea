/*
 * Backs one row of a play history list, either a date header or a record row, chosen by the
 * constructor and reported by getViewType as 0 or 1. Record rows expose fields of a
 * ResourcePlayBean for binding, while header rows hold child record rows and each child may point
 * back to its header. Selection moves both ways: toggling a header selects or clears all its
 * children, and toggling a child recomputes the header flag from all its siblings. Each selection
 * change notifies bound views and the one registered OnSelectedChange listener.
 */
package com.nd.slp.res.vm;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils;
import com.nd.slp.res.R;
import com.nd.slp.res.listener.OnSelectedChange;
import com.nd.slp.res.network.bean.ResourcePlayBean;
import com.nd.smartcan.content.CsManager;

import java.math.BigDecimal;
import java.util.List;

public class ResPlayHistoryItemModel extends BaseObservable {

    /**
     * Set only by the constructors: 0 for a date header, 1 for a record row.
     */
    private int viewType;
    private Context context;
    private String date;
    private ResourcePlayBean record;

    private boolean selected;
    private boolean showDelete;

    /**
     * Parent and children are wired by callers through the setters below; toggleSelect reads both
     * to keep header and child flags consistent.
     */
    private ResPlayHistoryItemModel parentModel;
    private List<ResPlayHistoryItemModel> childRecord;

    private OnSelectedChange mChange;

    public void setParentModel(ResPlayHistoryItemModel model) {
        this.parentModel = model;
    }

    public ResPlayHistoryItemModel getParentModel() {
        return parentModel;
    }

    public void setChildRecord(List<ResPlayHistoryItemModel> record) {
        this.childRecord = record;
    }

    public List<ResPlayHistoryItemModel> getChildModel() {
        return childRecord;
    }

    public ResPlayHistoryItemModel(Context context, ResourcePlayBean record) {
        this.context = context;
        this.record = record;
        this.viewType = 1;
    }

    public ResPlayHistoryItemModel(Context context, String date) {
        this.context = context;
        this.date = date;
        this.viewType = 0;
    }

    public ResourcePlayBean getRecord() {
        return this.record;
    }

    /**
     * Only the record constructor sets record, so false means a header row; getters such as
     * getTitle read record directly and so belong only to record rows.
     */
    public boolean isRecord() {
        return this.record != null;
    }

    @Bindable
    public String getTitle() {
        return record.getTitle();
    }

    @Bindable
    public String getCover() {
        return record.getCover();
    }

    @Bindable
    public boolean isValid() {
        return record.is_valid();
    }

    @Bindable
    public String getPlayProgress() {
        // Progress is read as a fraction and truncated, so 0.456 becomes 45.6 and then 45 before
        // it is placed into the format string.
        int result = (int) (record.getProgress() * 100);
        return String.format(context.getString(R.string.slp_res_center_history_progress), result);
    }

    @Bindable
    public boolean isMaster() {
    	// When JurisdictionUtils.isJurisdiction is set, this returns false whatever the origin is.
    	if(JurisdictionUtils.isJurisdiction) return false;
        return "master"
                .equals(record.getOrigin());
    }

    @Bindable
    public boolean isExcellent() {
        // 精品资源显示
        return record.is_excellent();
    }

    @Bindable
    public boolean isRecommend() {
        // The whole origin must equal this literal, so an origin of just "local" returns false.
        return "local,third"
                .equals(record.getOrigin());
    }

    @Bindable
    public float getWeightedPoint() {
        // 资源评分
        BigDecimal b = new BigDecimal(String.valueOf(record.getWeighted_point()));
        // Building the BigDecimal from the printed text rounds the shown decimal, so a value of
        // 4.25 rounds half up to 4.3, giving one decimal place.
        return (float) b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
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
        // A creator id that is not a number, including null, leaves the id at 0, and an avatar
        // address is still requested for it.
        Long id = 0L;
        try {
            id = Long.valueOf(record.getCreator_id());
        } catch (NumberFormatException e) {
        }
        return CsManager.getRealAvatar(id, null, 80);
    }

    public void toggleSelect() {
        selected = !selected;

        // A header pushes its new state to every child through setSelected, which notifies each
        // child and fires its listener but does not cascade further.
        if (!isRecord() && childRecord != null) {
            boolean select = selected;
            for (ResPlayHistoryItemModel itemModel : childRecord) {
                itemModel.setSelected(select);
            }
        }

        // For a child, the header becomes selected only if every sibling, this one already
        // flipped, is selected: with three children and two selected, selecting the third sets the
        // header, while any unselected child clears it.
        if (parentModel != null && parentModel.childRecord != null) {
            boolean _select = true;
            for (ResPlayHistoryItemModel itemModel : parentModel.childRecord) {
                if (!itemModel.isSelected()) {
                    _select = false;
                }
            }
            if (_select) {
                parentModel.setSelected(true);
            } else {
                parentModel.setSelected(false);
            }
        }

        // Runs after children and parent are updated, so their listeners fire before this row's
        // own listener.
        notifyChange();

        if (mChange != null) {
            mChange.onSelected(this, selected);
        }
    }

    /**
     * Unlike toggleSelect, this touches neither children nor parent, which keeps the header loop
     * in toggleSelect from recursing.
     */
    public void setSelected(boolean select) {
        selected = select;
        notifyChange();
        if (mChange != null) {
            mChange.onSelected(this, selected);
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
    public String getPlayDate() {
        // Header rows return their date; record rows have no date and get an empty string.
        return date == null ? "" : date;
    }

    public int getViewType() {
        return viewType;
    }

    public String getPlayRecordId() {
        return record.getPlay_record_id();
    }

    public String getId() {
        return record.getId();
    }

    public String getOrigin() {
        return record.getOrigin();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void addOnSelectedChange(OnSelectedChange onSelectedChange) {
        this.mChange = onSelectedChange;
    }
}
