/*
 * Lists the two personal-data report entries, family and mobile, and opens QualityDoExamH5Activity
 * with category USER_INFO for the one the user picks. The entries are created in a fixed order:
 * type 0 (family) first, then type 1 (mobile). Each entry is added both to the view model's datas
 * and to the adapter's list, and both tap paths map the choice to "family" or "mobile".
 */
package com.nd.slp.student.qom;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.sdk.binding.base.SlpBaseDatabindingActivity;
import com.nd.slp.student.qom.adapter.RvQualityPersonalAdapter;
import com.nd.slp.student.qom.model.PersonalDataItem;
import com.nd.slp.student.qom.vm.QualityPersonalDataVM;

import java.util.ArrayList;
import java.util.List;

public class QualityPersonalDataActivity extends SlpBaseDatabindingActivity<QualityPersonalDataVM> {

    private RecyclerView mRecyclerView;
    private RvQualityPersonalAdapter mAdapter;
    private List<PersonalDataItem> mData = new ArrayList<>();

    @Override
    protected void onCreateImpl(@Nullable Bundle savedInstanceState) {
        setCommonTitle(R.string.slp_qom_exam_slp_quality_personal_data_title);
        // The items are added before initView creates the adapter, so the list shows both entries
        // on first layout.
        initData();
        initView();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new RvQualityPersonalAdapter(this, mData, new RvQualityPersonalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PersonalDataItem data) {
                if (data != null) {
                    // Type 0 maps to "family" and any other type to "mobile". A null item is
                    // passed because the USER_INFO page URL depends only on the report type.
                    Intent i = QualityDoExamH5Activity.getIntent(QualityPersonalDataActivity.this, null, QualityDoExamH5Activity.EXAM_CATEGORY.USER_INFO, data.getType() == 0 ? "family" : "mobile");
                    QualityPersonalDataActivity.this.startActivity(i);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        PersonalDataItem homeItem = new PersonalDataItem();
        homeItem.setType(0);
        homeItem.setTitle(getString(R.string.slp_qom_exam_slp_quality_personal_data_home));
        homeItem.setDesc(getString(R.string.slp_qom_exam_slp_quality_personal_data_home_desc));
        // Every item goes into both lists, so the view model and the adapter stay in the same
        // order.
        mViewModel.datas.add(homeItem);
        mData.add(homeItem);

        PersonalDataItem phoneItem = new PersonalDataItem();
        phoneItem.setType(1);
        phoneItem.setTitle(getString(R.string.slp_qom_exam_slp_quality_personal_data_phone));
        phoneItem.setDesc(getString(R.string.slp_qom_exam_slp_quality_personal_data_phone_desc));
        mViewModel.datas.add(phoneItem);
        mData.add(phoneItem);
    }

    @Override
    protected QualityPersonalDataVM createViewModel() {
        return new QualityPersonalDataVM();
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_qom_activity_quality_personal_data;
    }

    @Override
    public int getVariableId() {
        return BR.activity;
    }

    public void onItemClick(int position) {
        // Position 0 maps to "family" and any other position to "mobile", which matches the order
        // initData adds the items.
        Intent intent = QualityDoExamH5Activity.getIntent(QualityPersonalDataActivity.this, null, QualityDoExamH5Activity.EXAM_CATEGORY.USER_INFO, position == 0 ? "family" : "mobile");
        startActivity(intent);
    }
}
