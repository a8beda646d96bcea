/*
 * Holds the state of a report form for data binding: free text, a live length counter, the list of
 * reasons to choose from, the chosen reason and whether the text may be edited. A callback
 * registered in the constructor rewrites the counter each time the text changes. Choosing a reason
 * through selectReason sets editability and notifies every binding, so reason rows can re-ask
 * isSeled whether they are the chosen one.
 */
package com.nd.slp.res.vm;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;

/**
 * 资源举报 ViewModel
 */
public class ResourceReportViewModel extends BaseObservable {

    public final ObservableField<String> content = new ObservableField<>("");

    public final ObservableField<String> countTip = new ObservableField<>("0/30");

    public final ObservableList<CommonCodeItemBean> reasons = new ObservableArrayList<>();

    public final ObservableField<CommonCodeItemBean> reason = new ObservableField<CommonCodeItemBean>();

    public final ObservableField<Boolean> isEditable = new ObservableField<>(false);

    public ResourceReportViewModel() {
        content.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Shows the current length over a fixed 30, e.g. "hello" gives "5/30"; nothing
                // here limits input, and content is assumed never to hold null since length() is
                // called on it.
                countTip.set(String.format("%1$d/30",content.get().length()));
            }
        });
    }

    public void selectReason(CommonCodeItemBean bean){
        reason.set(bean);
        // Only the code "other" unlocks the text field; any other reason locks it again, and bean
        // must not be null because getCode is called on it.
        if ("other".equals(bean.getCode())) {
            isEditable.set(true);
        } else {
            isEditable.set(false);
        }
        // Refreshes all bindings on this object, so list items bound to isSeled repaint after a
        // new choice.
        notifyChange();
    }

    public boolean isSeled(CommonCodeItemBean bean){
        if(bean!=null && reason.get()!=null) {
            // Compares by code, not by identity, so a different bean with the same code also
            // counts as selected.
            return bean.getCode().equals(reason.get().getCode());
        }else{
            return false;
        }
    }
}
