/*
 * Shows one student's exam result as a score plus an answer sheet whose question items are styled
 * by status. onCreate passes the intent extras to the presenter. initComponent fills the title and
 * score, posts a view event and wires the report button. initAnswerSheet configures the sheet and
 * a switch that hides status-2 items. initComponent must run before that switch is used, because
 * its listener writes to the empty-text view set there. Clicks on an item send its question id and
 * the switch state to the presenter.
 */
package com.nd.slp.exam.teacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.sdk.biz.UserEventBiz;
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.slp.exam.teacher.biz.CommonBiz;
import com.nd.slp.exam.teacher.entity.ExamStudentInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCategoryInfo;
import com.nd.slp.exam.teacher.entity.report.ReportParamInfo;
import com.nd.slp.exam.teacher.presenter.ExamResultPresenter;
import com.nd.slp.exam.teacher.presenter.viewintf.IExamResultView;
import com.nd.slp.exam.teacher.widget.AnswerSheetResultView;
import com.nd.slp.exam.teacher.widget.WiperSwitch;
import com.nd.slp.teacher.exam.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 考试结果答题卡
 */

public class ExamResultActivity extends BasePActivity<IExamResultView, ExamResultPresenter> implements IExamResultView {

     /**
      * Shown only while the switch hides items and no item is left visible.
      */
     private TextView mEmptyTv;

     /**
          * 创建presenter
          *
          * @return presenter
          */
     @Override
     protected ExamResultPresenter createPresenter() {
          return new ExamResultPresenter();
     }

     /**
          * activity被创建
          *
          * @param savedInstanceState 可能为空，为空表示第一次被创建
          */
     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.slp_te_activity_exam_result);
          mPresenter.init(getIntent().getExtras());
     }

     @Override
     public void initComponent(ExamStudentInfo examStudentInfo, ReportParamInfo reportParamInfo) {
          TextView scoreTv = (TextView) findViewById(R.id.tv_exam_score);
          // With no student the title and score are left untouched and the event below is posted
          // with an empty uid.
          if (examStudentInfo != null) {
               setTitleText(examStudentInfo.getName());
               // A score text is a code resolved through CodeTable.UTS_STATUS into a display name,
               // which replaces the score, so the score label is hidden; otherwise the numeric
               // score is formatted.
               if (examStudentInfo.getScoreText() != null) {
                    String scoreTxt = SlpDataStoreFactory.getItemName(CodeTable.UTS_STATUS, examStudentInfo.getScoreText());
                    scoreTv.setText(scoreTxt);
                    findViewById(R.id.tv_score_label).setVisibility(View.GONE);
               } else {
                    scoreTv.setText(CommonBiz.getScoreFormat(examStudentInfo.getScore()));
               }
          }

          // Same test-type mapping as the report screen; an unmatched type leaves eventName null.
          String eventName = null;
          if (reportParamInfo.getTest_type().equals("TERMTEST")) {
               eventName = "QUERY_TERM_EXAMINATION_REPORT";
          }
          if (reportParamInfo.getTest_type().equals("DAILYTEST")) {
               eventName = "QUERY_DAILY_EXAMINATION_REPORT";
          }
          if (reportParamInfo.getTest_type().equals("UNITTEST")) {
               eventName = "QUERY_UNIT_EXAMINATION_REPORT";
          }
          if (reportParamInfo.getTest_type().equals("QOMTEST")) {
               eventName = "QUERY_QOM_EXAMINATION_REPORT";
          }
          // Posted where the report screen posts the class id; stays "" when there is no student.
          String uid = "";
          if (examStudentInfo != null) {
               uid = Long.toString(examStudentInfo.getUid());
          }
          UserEventBiz.userEventPost(this, reportParamInfo.getExam_id(), uid, eventName);
          findViewById(R.id.report_read).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    mPresenter.openStudentExamReport();
               }
          });

          mEmptyTv = (TextView) findViewById(R.id.tv_empty);
          mEmptyTv.setText(R.string.slp_te_exam_result_error_empty);
          mEmptyTv.setVisibility(View.GONE);
     }

     @Override
     public void confirmPlayVideoInMobileNetwork(String mTitle, String id) {
     }

     @Override
     public void initAnswerSheet(List<QuestionCategoryInfo> questionCategoryInfoList, HashMap<String, QuestionCardInfo> answerMap) {
          final AnswerSheetResultView answerSheet = (AnswerSheetResultView) findViewById(R.id.asrv_result);
          // Keys 1, 2 and 4 are item statuses shared by all three maps below; LinkedHashMap keeps
          // them in insertion order.
          Map<Integer, Integer> bgMapping = new LinkedHashMap<>();
          bgMapping.put(1, R.drawable.slp_te_shape_exam_result_circle_status_error);
          bgMapping.put(2, R.drawable.slp_te_mark_item_oval_done);
          bgMapping.put(4, R.drawable.slp_te_shape_exam_result_circle_status_not_all_correct);
          answerSheet.setBgMapping(bgMapping);
          Map<Integer, Integer> textColorMapping = new LinkedHashMap<>();
          // Opaque white in ARGB, the same text colour for every status.
          textColorMapping.put(1, 0xFFFFFFFF);
          textColorMapping.put(2, 0xFFFFFFFF);
          textColorMapping.put(4, 0xFFFFFFFF);
          answerSheet.setTextColorMapping(textColorMapping);
          // Converts dp to pixels and truncates, for example 23 dp at density 2.0 gives 46 px and
          // at 1.5 gives 34 px.
          answerSheet.setTextMarginRight((int) (23.0f * getResources().getDisplayMetrics().density)); //控制状态文本的位置
          answerSheet.setTextMarginLeft((int) (5.0f * getResources().getDisplayMetrics().density));
          answerSheet.setTextMarginTop((int) (5.0f * getResources().getDisplayMetrics().density));
          answerSheet.setIntervalBottom((int) (31.0f * getResources().getDisplayMetrics().density)); //控制答题卡item行间距
          answerSheet.setItemScale(1.0f); //控制状态球大小
          Map<Integer, List<String>> categoryMapping = new LinkedHashMap<>();
          // Each status lists the string codes assigned to it; status 1 has two codes and the
          // others one each.
          categoryMapping.put(1, Arrays.asList(String.valueOf(0), String.valueOf(7)));
          categoryMapping.put(2, Collections.singletonList(String.valueOf(5)));
          categoryMapping.put(4, Collections.singletonList(String.valueOf(30)));
          answerSheet.setCategoryAppendString(getResources().getString(R.string.slp_te_asr_append_string));
          // The same category list is passed for both list arguments.
          answerSheet.setData(questionCategoryInfoList, questionCategoryInfoList, categoryMapping, answerMap, true, "FROM_EXAM_OVER");

          final WiperSwitch showErrorSwitch = (WiperSwitch) findViewById(R.id.ws_show_error);
          showErrorSwitch.setOnChangedListener(new WiperSwitch.OnChangedListener() {
               @Override
               public void OnChanged(WiperSwitch wiperSwitch, boolean checkState) {
                    // When checked, status-2 items are hidden and the empty text appears only if
                    // no item remains; when unchecked, all are shown again and the empty text is
                    // hidden.
                    if (checkState) {
                         answerSheet.setItemVisibilityForStatus(View.GONE, 2);
                         if (answerSheet.isItemsAllGone()) {
                              mEmptyTv.setVisibility(View.VISIBLE);
                         } else {
                              mEmptyTv.setVisibility(View.GONE);
                         }
                    } else {
                         answerSheet.setItemVisibilityForStatus(View.VISIBLE, 2);
                         mEmptyTv.setVisibility(View.GONE);
                    }
               }
          });

          answerSheet.setOnItemClickWithExtDataListener(new AnswerSheetResultView.OnItemClickWithExtDataListener() {
               @Override
               public void onClick(AnswerSheetResultView view, int groupPosition, int childPosition, QuestionCardInfo card) {
                    // The switch state goes along with the question id, so the presenter knows
                    // whether status-2 items were hidden when the item was tapped.
                    mPresenter.clickQuestion(card.questionId, showErrorSwitch.isNowStatus());
               }
          });
     }
}
