/*
 * Binds each PartConditionOption to a checkbox. The checkbox's checked state mirrors whether the
 * option is in the step's getSelectOptions() collection, and toggling it adds or removes the
 * option there. That collection, owned by the ConditionGuideStep, is the only state the views and
 * the step share.
 */
package com.nd.slp.student.qom.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.nd.sdp.slp.sdk.view.adapter.IViewModel;
import com.nd.sdp.component.slp.student.adapter.ViewHolder;
import com.nd.slp.student.qom.R;
import com.nd.slp.student.qom.guidestep.ConditionGuideStep;
import com.nd.slp.student.qom.guidestep.PartConditionOption;

public class StepConditionOptionIView implements IViewModel {
    private ConditionGuideStep conditionGuideStep;

    public StepConditionOptionIView(ConditionGuideStep conditionGuideStep) {
        this.conditionGuideStep = conditionGuideStep;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.slp_qom_item_step_condition_option;
    }

    @Override
    public void onBindView(ViewHolder holder, Object object, int position) {
        final PartConditionOption option = (PartConditionOption)object;
        CheckBox checkBox = (CheckBox)holder.get(R.id.cb_option);
        checkBox.setText(option.getSelect_title());
        // The old listener is cleared before the state is restored. Otherwise setChecked on a
        // recycled checkbox would fire the previous item's listener and add or remove the wrong
        // option.
        checkBox.setOnCheckedChangeListener(null);
        // Membership is tested with the collection's contains, which relies on PartConditionOption
        // equality.
        checkBox.setChecked(conditionGuideStep.getSelectOptions().contains(option));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    conditionGuideStep.getSelectOptions().add(option);
                } else {
                    conditionGuideStep.getSelectOptions().remove(option);
                }
            }
        });
    }
}
