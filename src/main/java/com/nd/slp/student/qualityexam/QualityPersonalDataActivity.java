/*
 * Shows a data-bound list of two personal-data forms, home at type 0 and phone at type 1, and
 * opens the one tapped as a USER_INFO page in QualityDoExamH5Activity.
 */
package com.nd.slp.student.qualityexam;

import android.os.Bundle;

import com.nd.sdp.slp.sdk.binding.base.SlpBaseDatabindingActivity;
import com.nd.slp.student.qualityexam.model.PersonalDataItem;
import com.nd.slp.student.qualityexam.vm.QualityPersonalDataVM;

public class QualityPersonalDataActivity extends SlpBaseDatabindingActivity<QualityPersonalDataVM> {
    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        //初始化标题
        setCommonTitle(R.string.slp_quality_personal_data_title);
        initData();
    }

    /**
     * Order matters, because onItemClick maps list position 0 to the first item added here.
     */
    private void initData() {
        PersonalDataItem personalDataItem = new PersonalDataItem();
        personalDataItem.setType(0);
        personalDataItem.setTitle(getString(R.string.slp_quality_personal_data_home));
        personalDataItem.setDesc(getString(R.string.slp_quality_personal_data_home_desc));
        mViewModel.datas.add(personalDataItem);

        personalDataItem = new PersonalDataItem();
        personalDataItem.setType(1);
        personalDataItem.setTitle(getString(R.string.slp_quality_personal_data_phone));
        personalDataItem.setDesc(getString(R.string.slp_quality_personal_data_phone_desc));
        mViewModel.datas.add(personalDataItem);
    }

    @Override
    protected QualityPersonalDataVM createViewModel() {
        return new QualityPersonalDataVM();
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_activity_quality_personal_data;
    }

    @Override
    public int getVariableId() {
        return BR.activity;
    }

    public void onItemClick(int position) {
        // Position 0 sends the report type family and any other position sends mobile. The exam
        // bean is null, which is fine because the USER_INFO path never reads it.
        startActivity(QualityDoExamH5Activity.getIntent(this, null, QualityDoExamH5Activity.EXAM_CATEGORY.USER_INFO, 0 == position ? "family" : "mobile"));
    }
}
