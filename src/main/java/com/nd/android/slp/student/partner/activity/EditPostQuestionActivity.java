/*
 * A form for writing and posting a question, made of a subject spinner, title and description
 * fields and a photo picker. It acts as the EditPostView of an EditPostPresenter. onCreate sets
 * the layout and hands the Intent to the presenter, which fills the form through the setters and
 * reads it back through the getters. The toolbar button calls commit, and the confirm dialogs
 * route OK to onConfirmDialogOk or postQuestion. Activity results reach the presenter before the
 * base class sees them.
 */
package com.nd.android.slp.student.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.slp.student.partner.activity.base.BasePActivity;
import com.nd.android.slp.student.partner.helper.CommonUtils2;
import com.nd.android.slp.student.partner.listener.ViewClickListener;
import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.constant.subject.SubjectCodes;
import com.nd.android.slp.student.partner.presenter.BasePresenter;
import com.nd.android.slp.student.partner.presenter.EditPostPresenter;
import com.nd.android.slp.student.partner.presenter.view.EditPostView;
import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.android.slp.student.partner.entity.CodeTitleInfo;
import com.nd.android.slp.student.partner.utils.KeyboardUtils;
import com.nd.android.slp.student.partner.widget.PhotoPickerView;
import com.nd.android.slp.student.partner.widget.dialog.ConfirmDialog;
import com.nd.sdp.android.slp.student.partner.res.R;

import java.util.List;

/**
 * 编辑并发帖
 */
public class EditPostQuestionActivity extends BasePActivity implements EditPostView {


    private Spinner subjectSpinner;
    private TextView titleView;
    private EditText titleEdit;
    private EditText describeEdit;
    private PhotoPickerView photoPicker;

    /**
     * Delegates to newPresenter so a subclass can swap in its own presenter. All casts of
     * mPresenter here require an EditPostPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter() ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the presenter reads the Intent, so the views looked up in
        // initViews exist.
        setContentView(R.layout.activity_post_edit_question);
        ((EditPostPresenter) mPresenter).getDataFromIntent(getIntent());
    }

    /**
     * Finds the form views and attaches the listeners. The function and back buttons share
     * toolbarListener, which tells them apart by view id.
     */
    @Override
    public void initViews() {
        Button btnFunc = (Button) findViewById(R.id.btn_func);
        btnFunc.setText(R.string.str_question_commit);
        btnFunc.setOnClickListener(toolbarListener);

        ImageButton btnBack = (ImageButton) findViewById(R.id.ibtn_back);
        btnBack.setOnClickListener(toolbarListener);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleEdit = (EditText) findViewById(R.id.edt_question_title);
        // Returning true swallows the hardware Enter key so it is not handled any further. Other
        // keys, and editor actions that arrive with a null event, return false and keep their
        // default handling.
        titleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //拦截回车键
                if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        describeEdit = (EditText) findViewById(R.id.edt_question_describe);
        photoPicker = (PhotoPickerView) findViewById(R.id.ppv_answer);
        subjectSpinner = (Spinner) findViewById(R.id.sp_subject);
        // Each spinner selection is passed to the presenter as a position index.
        subjectSpinner.setOnItemSelectedListener(subjectSelectedListener);

    }

    /**
     * The spinner holds only title strings. getSelectedSubject later maps the chosen title back to
     * a code through SubjectCodes.
     */
    @Override
    public void showSubjects(List<CodeTitleInfo> courses) {
        String mItems[] = CommonUtils2.getCourseTitles(courses);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_style, mItems);
        adapter.setDropDownViewResource(R.layout.item_spinner_drop);
        subjectSpinner.setAdapter(adapter);
    }

    @Override
    public void onEmptyStatusChange(ELoadDataStatus status) {
        //do nothing
    }

    @Override
    public void setSubjectEnabled(boolean enable) {
        subjectSpinner.setEnabled(enable);
    }

    protected EditPostPresenter newPresenter() {
        return new EditPostPresenter();
    }

    @Override
    public void setTitleRes(int title) {
        titleView.setText(title);
    }

    @Override
    public void selectSubject(int position) {
        subjectSpinner.setSelection(position);
    }

    /**
     * With no selected item the lookup receives an empty title rather than null.
     */
    @Override
    public String getSelectedSubject() {
        String selectSubject = "";
        Object obj = subjectSpinner.getSelectedItem();
        if (obj != null) {
            selectSubject = obj.toString();
        }
        return SubjectCodes.getCodeByTitle(selectSubject);
    }

    /**
     * Moves the cursor to the end of the restored title so typing continues after it. The guard
     * skips null or empty titles, where length() would fail or has nothing to move past.
     */
    @Override
    public void setQuestionTitle(String title) {
        titleEdit.setText(title);
        if (!TextUtils.isEmpty(title)) {
            titleEdit.setSelection(title.length());
        }
    }

    /**
     * Returns an empty string rather than null when the field has no Editable.
     */
    @Override
    public String getQuestionTitle() {
        String title = "";
        Editable editable = titleEdit.getText();
        if (editable != null) {
            title = editable.toString();
        }

        return title;
    }

    @Override
    public void setDescribe(String describe) {
        describeEdit.setText(describe);
    }

    /**
     * Same null handling as getQuestionTitle: callers always get a non-null string.
     */
    @Override
    public String getDescribe() {
        String describe = "";
        Editable editable = describeEdit.getText();
        if (editable != null) {
            describe = editable.toString();
        }
        return describe;
    }

    @Override
    public void clearImages() {
        photoPicker.clearAllImages();
    }

    /**
     * clearALl is passed to the picker, which decides whether the new images replace or extend the
     * current ones.
     */
    @Override
    public void setImages(List<AttachInfo> imagePathList, boolean clearALl) {
        photoPicker.addImages(imagePathList, clearALl);
    }

    @Override
    public List<AttachInfo> getImagePaths() {
        return photoPicker.getImagePathList();
    }

    /**
     * Generic confirmation: OK forwards to onConfirmDialogOk, while cancel and the dialog's
     * requestCode are ignored.
     */
    @Override
    public void showConfirmDialog(String msg) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(int requestCode) {
                ((EditPostPresenter) mPresenter).onConfirmDialogOk();
            }

            @Override
            public void onCancel(int requestCode) {

            }
        });
        confirmDialog.setMessage(msg);
        confirmDialog.show();
    }

    /**
     * Asks before posting, and only OK calls postQuestion with this activity.
     */
    @Override
    public void showPostConfirm() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(int requestCode) {
                ((EditPostPresenter) mPresenter).postQuestion(EditPostQuestionActivity.this);
            }

            @Override
            public void onCancel(int requestCode) {

            }
        });
        confirmDialog.setMessage(R.string.str_confirm_post_question);
        confirmDialog.show();
    }

    @Override
    public void showLoading(int resId) {
        showDefaultDialog(resId);
    }

    @Override
    public void dismissLoading() {
        dismissDefaultDialog();
    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Toasts on this screen go straight through Toast with the short duration.
     */
    @Override
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The function button commits the form. Back finishes the activity and then hides the soft
     * keyboard, so it does not stay open over the previous screen.
     */
    private ViewClickListener toolbarListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.btn_func) {
                ((EditPostPresenter) mPresenter).commit();
            } else if (viewId == R.id.ibtn_back) {
                finishActivity();
                KeyboardUtils.hideKeyboard(EditPostQuestionActivity.this);
            }
        }
    };

    /**
     * Clearing the selection does nothing, so the presenter keeps the last subject it was told
     * about.
     */
    private AdapterView.OnItemSelectedListener subjectSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ((EditPostPresenter) mPresenter).onSubjectSelected(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * The presenter handles the result first, for example picked images, and then the base class
     * gets its call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((EditPostPresenter) mPresenter).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
