/*
 * Lists the students who took an exam, with a search field and a letter index bar for jumping
 * through the list. onCreate passes the intent to the presenter, and the presenter's view calls
 * build the screen. initComponent sets the title, adds a header with the class-report link and the
 * search field, and adds a 1 dp footer divider. initIndexLv and initStudentList then install the
 * adapters. Because the header sits at list position 0, every jump and click converts between list
 * positions and data indices using the header count.
 */
package com.nd.slp.exam.teacher.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.slp.exam.teacher.adapter.ExamStudentAdapter;
import com.nd.slp.exam.teacher.entity.ExamStudentInfo;
import com.nd.slp.exam.teacher.intf.OnPartRepeatClickListener;
import com.nd.slp.exam.teacher.presenter.ExamStudentPresenter;
import com.nd.slp.exam.teacher.presenter.viewintf.IExamStudentView;
import com.nd.slp.faq.util.SoftInputUtil;
import com.nd.slp.exam.teacher.widget.IndexListView;
import com.nd.slp.teacher.exam.R;

import java.util.List;

public class ExamStudentActivity extends BasePActivity<IExamStudentView, ExamStudentPresenter> implements IExamStudentView {
     private ListView mLvStudent;
     private ImageView mIvCenter;
     private TextView mTvCenter;
     private IndexListView mLvIndex;
     private EditText mEtSearch;
     /**
      * Null until initStudentList runs; notifyStudentListChanged checks for null, so it may be
      * called before the list exists.
      */
     private ExamStudentAdapter mExamStudentAdapter;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.slp_te_activity_exam_student);
          mPresenter.init(getIntent());
     }

     @Override
     protected ExamStudentPresenter createPresenter() {
          return new ExamStudentPresenter();
     }

     @Override
     public void initComponent(String titleTxt) {
          //标题
          setTitleText(titleTxt);

          mLvStudent = (ListView) findViewById(R.id.lv_student);

          //存入查看班级报表的列表头部
          LayoutInflater headerInflater = LayoutInflater.from(this);
          // Inflated against the ListView so its layout params apply, but not attached;
          // addHeaderView attaches it, here in initComponent and so before initStudentList calls
          // setAdapter.
          View headerView = headerInflater.inflate(R.layout.slp_te_layout_exam_student_header, mLvStudent, false);
          initHeadView(headerView);
          mLvStudent.addHeaderView(headerView);

          //列表底部分隔线
          View footerView = new View(this);
          // The footer divider is full width and one dp1 dimension high.
          AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
               ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dp1));
          footerView.setLayoutParams(lp);
          footerView.setBackgroundColor(ContextCompat.getColor(this, R.color.slp_color_e5e5e5));
          mLvStudent.addFooterView(footerView);

          mTvCenter = (TextView) findViewById(R.id.tv_center);
          mIvCenter = (ImageView) findViewById(R.id.iv_center);
          mLvIndex = (IndexListView) findViewById(R.id.lv_index);
     }

     @Override
     public void notifyStudentListChanged() {
          if (mExamStudentAdapter != null) {
               mExamStudentAdapter.notifyDataSetChanged();
          }
     }

     //考生列表下的查看班级总体情况
     private void initHeadView(View parentView) {
          //打开查看班级总体情况
          parentView.findViewById(R.id.tv_class).setOnClickListener(new OnPartRepeatClickListener() {
               @Override
               public void onNormalClick(View v) {
                    mPresenter.openClassExamReport();
               }
          });

          mEtSearch = (EditText) parentView.findViewById(R.id.et_search);
          mEtSearch.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {

               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every text change searches with the whole current text, so typing "ab"
                    // searches "a" and then "ab".
                    mPresenter.doSearch(mEtSearch.getText().toString());
               }

               @Override
               public void afterTextChanged(Editable s) {

               }
          });
          mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
               @Override
               public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's search action repeats the search; returning false leaves the
                    // editor's default action handling in place.
                    if (v == mEtSearch && actionId == EditorInfo.IME_ACTION_SEARCH) {
                         //执行搜索
                         mPresenter.doSearch(mEtSearch.getText().toString());
                    }
                    return false;
               }
          });
     }

     @Override
     public void initIndexLv(final List<String> indexList, final List<ExamStudentInfo> adapterData) {
          ArrayAdapter<String> indexAdapter = new ArrayAdapter<String>(
               this, R.layout.slp_te_item_letter_bar, R.id.letter, indexList) {
               @Override
               public View getView(int position, View convertView, ViewGroup parent) {
                    TextView textView = (TextView) super.getView(position, convertView, parent);
                    // Position 0 gets the search icon background; other rows clear theirs
                    // explicitly because a recycled view may still carry the icon.
                    if (position == 0) {
                         textView.setBackgroundResource(R.drawable.slp_te_bmp_exam_student_bar_search);
                    } else {
                         textView.setBackgroundResource(0);
                    }
                    textView.setText(indexList.get(position));
                    return textView;
               }
          };
          mLvIndex.setAdapter(indexAdapter);
          mLvIndex.setOnLetterUpdateListener(new IndexListView.OnLetterUpdateListener() {

               @Override
               public void onLetterUpdate(int position) {
                    // Shows the touched entry in the centre tip before scrolling.
                    String letter = indexList.get(position);
                    showTipToast(letter);
                    //0位置固定是搜索回到顶部
                    if (" ".equals(letter)) {
                         mLvStudent.setSelection(0);
                         return;
                    }
                    // Scans for the first student whose alphabet matches the letter, with "#"
                    // matching students whose alphabet is "z". For example, a match at index 3
                    // with one header selects list row 4; with no match the list does not move.
                    int n = adapterData.size();
                    for (int i = 0; i < n; i++) {
                         String newIndex = String.valueOf(adapterData.get(i).getAlphabet());
                         if ((TextUtils.equals("#", letter) && TextUtils.equals("z", newIndex))
                              || TextUtils.equals(letter, newIndex)) {
                              mLvStudent.setSelection(i + mLvStudent.getHeaderViewsCount());
                              break;
                         }
                    }
               }

               @Override
               public void onLetterNone() {
                    // Called when the finger leaves the letters; clears the tip and the bar
                    // background.
                    hideTipToast();
               }
          });
     }

     @Override
     public void initStudentList(String currentClassName, List<ExamStudentInfo> studentList) {
          //初始化ListView
          mExamStudentAdapter = new ExamStudentAdapter(currentClassName, studentList);
          mLvStudent.setAdapter(mExamStudentAdapter);
          // Taps report a list position that counts the header, so the header count is subtracted
          // to get the student index, for example row 4 gives index 3.
          mLvStudent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //打开考生结果
                    mPresenter.openStudentExamResult(position - mLvStudent.getHeaderViewsCount());
               }
          });
     }

     /**
      * 显示吐司
      *
      * @param value 字符或图片
      */
     private void showTipToast(String value) {
          // Touching the index bar closes the soft keyboard so it does not cover the list.
          SoftInputUtil.hideSoftInput(this);

          mLvIndex.setBackgroundResource(R.drawable.slp_te_shp_index_list_bg);
          mTvCenter.setVisibility(View.VISIBLE);
          // The blank search entry shows the search image instead of text.
          if (TextUtils.equals(" ", value)) {
               mTvCenter.setText(null);
               mIvCenter.setVisibility(View.VISIBLE);
          } else {
               mTvCenter.setText(value);
               mIvCenter.setVisibility(View.GONE);
          }
     }

     private void hideTipToast() {
          // Restores the index bar and tip to their idle state, undoing showTipToast.
          mLvIndex.setBackgroundResource(0);
          mTvCenter.setVisibility(View.GONE);
          mIvCenter.setVisibility(View.GONE);
     }
}
