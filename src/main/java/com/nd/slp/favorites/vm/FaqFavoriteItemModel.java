/*
 * Wraps one FAQ favorite bean for data binding and exposes its fields along with view-only
 * selection and edit-mode flags. Attachment beans are converted to AttachmentModel once, at
 * construction, so the list reflects the bean as it was at that moment. Each setter calls
 * notifyChange, which refreshes every bindable property, not just the one that changed.
 */
package com.nd.slp.favorites.vm;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.sdk.binding.vm.AttachmentModel;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.slp.favorites.network.bean.FaqFavoriteItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: Faq收藏夹列表项viewmodel
 */

public class FaqFavoriteItemModel extends BaseObservable implements Serializable {
    private FaqFavoriteItemBean itemBean;

    private final List<AttachmentModel> attachments = new ArrayList<>(5);

    /**
     * Requires a non-null bean whose attachment list is also non-null, since the for-each
     * dereferences that list.
     */
    public FaqFavoriteItemModel(FaqFavoriteItemBean bean) {
        this.itemBean = bean;
        for (AttachmentBean attachmentBean : bean.getAttachments()) {
            attachments.add(new AttachmentModel(attachmentBean));
        }
    }

    public FaqFavoriteItemBean getItemBean() {
        return itemBean;
    }

    public String getQuestion_id() {
        return itemBean.getQuestion_id();
    }

    @Bindable
    public String getTitle() {
        // Produces 【course name】title, with the course name looked up from the course code table.
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append(SlpDataStoreFactory.getItemName(CodeTable.COURSE, itemBean.getCourse()));
        sb.append("】");
        sb.append(itemBean.getTitle());
        return sb.toString();
    }

    @Bindable
    public String getAnswer() {
        return itemBean.getAnswer();
    }

    @Bindable
    public String getContent() {
        return itemBean.getContent();
    }

    @Bindable
    public boolean isTop() {
        return itemBean.isTop();
    }

    public void setTop(boolean top) {
        // Writes through to the bean, so the pinned state also shows in the object that
        // getItemBean returns.
        itemBean.setTop(top);
        notifyChange();
    }

    @Bindable
    public boolean isValid() {
        return itemBean.is_valid();
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyChange();
    }

    @Bindable
    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyChange();
    }

    @Bindable
    public List<AttachmentModel> getAttachments() {
        return attachments;
    }

    /**
     * These flags live only in the model, not the bean, so they are lost if a new model is built
     * for the same bean.
     */
    private boolean selected;
    private boolean editMode;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Models compare by favorite id; a null bean on either side makes them unequal unless both
        // are the same instance.
        if (o instanceof FaqFavoriteItemModel && itemBean != null) {
            FaqFavoriteItemModel model = (FaqFavoriteItemModel) o;
            if (model.getItemBean() != null) {
                return itemBean.getFavorite_id() == model.getItemBean().getFavorite_id();
            }
        }
        return false;
    }
}
