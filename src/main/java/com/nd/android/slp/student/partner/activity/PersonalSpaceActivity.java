/*
 * Acts as a personal-space hub with three buttons that open the main page, the user's questions
 * and the user's answers through AppFactory page URIs. On creation it hides the title bar's
 * function and back buttons, wires the shared click listener, then asks StatisticsApi for the
 * current user's counts. When a non-null result arrives, the question and answer buttons are
 * relabelled with those counts.
 */
package com.nd.android.slp.student.partner.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.android.slp.student.partner.helper.CommonUtils2;
import com.nd.android.slp.student.partner.biz.StatisticsApi;
import com.nd.android.slp.student.partner.listener.ViewClickListener;
import com.nd.android.slp.student.partner.entity.MyStatisticsInfo;
import com.nd.android.slp.student.partner.net.ResultCallback;
import com.nd.sdp.android.slp.student.partner.R;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 个人空间主界面
 */
public class PersonalSpaceActivity extends Activity {

    private Button btnMain;
    private Button btnMyQuestions;
    private Button btnMyAnswers;

    /**
     * One listener serves all three buttons and dispatches on the view id.
     */
    private ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if(v.getId() == R.id.btn_main) {
                AppFactory.instance().goPage(PersonalSpaceActivity.this, "cmp://com.nd.slp.student.partner/main");
            } else if(v.getId() == R.id.btn_my_questions) {
                AppFactory.instance().goPage(PersonalSpaceActivity.this, "cmp://com.nd.slp.student.partner/myquestions");
            } else if(v.getId() == R.id.btn_my_answers) {
                // The answers page is opened for the current user's id, and the user_name query
                // value is a fixed literal.
                AppFactory.instance().goPage(PersonalSpaceActivity.this, "cmp://com.nd.slp.student.partner/answers?user_id="
                        + String.valueOf(CommonUtils2.getCurrentUserId())
                        + "&user_name=sample_student");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_space);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.slp_personal_space);
        Button btnFunc = (Button) findViewById(R.id.btn_func);
        // INVISIBLE hides these buttons but keeps their space, so the title stays in the same
        // place.
        btnFunc.setVisibility(View.INVISIBLE);
        ImageButton ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        ibtnBack.setVisibility(View.INVISIBLE);

        btnMain = (Button) findViewById(R.id.btn_main);
        btnMyQuestions = (Button) findViewById(R.id.btn_my_questions);
        btnMyAnswers = (Button) findViewById(R.id.btn_my_answers);

        btnMain.setOnClickListener(clickListener);
        btnMyQuestions.setOnClickListener(clickListener);
        btnMyAnswers.setOnClickListener(clickListener);
        // Listeners are wired before the request, so the buttons work with their layout labels
        // while counts are loading.
        loadStatistics();
    }

    private void loadStatistics() {
        StatisticsApi.getMyStatistics(new ResultCallback<MyStatisticsInfo>() {

            @Override
            public void onSuccess(MyStatisticsInfo result) {
                // A null result leaves both labels as they were.
                if(result != null) {
                    btnMyQuestions.setText(("我的提问数：" + result.getAsk_count()));
                    btnMyAnswers.setText(("我的回答数：" + result.getAnswer_count()));
                }
            }
        });
    }//-- end of loadStatistics
}//-- end of PersonalSpaceActivity
