/*
 * Shows a study menu of three entries that share one click listener, which dispatches on the view
 * id. Double-teacher tutoring opens a component page, but users in the senior period get a toast
 * instead. The interaction-partner entry opens the partner main screen, and the FAQ entry has no
 * action.
 */
package com.nd.sdp.component.slp.student;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

public class StudyActivity extends TitleActivity {

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (vId == R.id.study_second_teacher) {//双师辅导
                // Users in the senior period get a toast. Other users open the page at the
                // DOUBLE_TEACHER component URI with "/teacher_tutor" appended.
                if(UserInfoStudentUtil.isSeniorPeriod(UserInfoBiz.getInstance().getUserInfo())){
                    Toast.makeText(getApplicationContext(),R.string.slp_double_teacher_module_disabled,Toast.LENGTH_SHORT).show();
                }else{
                    AppFactory.instance().getIApfPage().goPage(StudyActivity.this, SlpComponent.DOUBLE_TEACHER.getComponentUri() + "/teacher_tutor");
                }

            } else if (vId == R.id.study_interaction_partner) {//学习互动伙伴
                PartnerIntentHelp.toMainActivity(StudyActivity.this);
            } else if (vId == R.id.study_faq_center){
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        setTitleText(R.string.title_study);
        // The title bar's left view is hidden on this screen.
        hideLeftView();
        initView();
    }

    private void initView() {
        // All three entries use the same clickListener, which tells them apart by view id.
        findViewById(R.id.study_second_teacher).setOnClickListener(clickListener);
        findViewById(R.id.study_interaction_partner).setOnClickListener(clickListener);
        findViewById(R.id.study_faq_center).setOnClickListener(clickListener);
    }
}
