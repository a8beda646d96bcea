/*
 * Binds one condition-questionnaire option to a checkbox. The checked state mirrors whether the
 * shared step's selected-options collection contains that option, and that collection is updated
 * as the user checks or unchecks.
 */
package com.nd.slp.student.qualityexam.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.nd.sdp.slp.sdk.view.adapter.IViewModel;
import com.nd.sdp.slp.sdk.view.adapter.ViewHolder;
import com.nd.slp.student.qualityexam.R;
import com.nd.slp.student.qualityexam.guidestep.ConditionGuideStep;
import com.nd.slp.student.qualityexam.guidestep.PartConditionOption;

public class StepConditionOptionIView implements IViewModel {

    /**
     * Shared by every row bound through this instance; its selected-options collection is read and
     * changed in place.
     */
    private ConditionGuideStep conditionGuideStep;

    public StepConditionOptionIView(ConditionGuideStep conditionGuideStep) {
        this.conditionGuideStep = conditionGuideStep;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_step_condition_option;
    }

    @Override
    public void onBindView(ViewHolder viewHolder, final Object data, int position) {
        final PartConditionOption option = (PartConditionOption)data;
        CheckBox checkBox = (CheckBox) viewHolder.get(R.id.cb_option);
        checkBox.setText(option.getSelect_title());
        // Clearing the old listener first stops setChecked below from firing a listener set by an
        // earlier bind of this checkbox, which would add or remove the wrong option.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(conditionGuideStep.getSelectOptions().contains(option));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    conditionGuideStep.getSelectOptions().add(option);
                }else {
                    conditionGuideStep.getSelectOptions().remove(option);
                }
            }
        });
    }
}
