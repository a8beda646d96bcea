/*
 * View contract for asking or changing a question. A presenter fills in the subjects, selected
 * subject, title, description and images, and later reads the same fields back through the
 * getters. It can also lock the subject choice and ask the view to show confirmations.
 */
package com.nd.android.slp.student.partner.presenter.view;

import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.android.slp.student.partner.entity.CodeTitleInfo;
import com.nd.android.slp.student.partner.presenter.viewintf.IBaseView;

import java.util.List;

/**
 * Asking a question, or changing one: its subject, title, description and pictures.
 */
public interface EditPostView extends IBaseView {

    void initViews();

    void showSubjects(List<CodeTitleInfo> courses);

    void onEmptyStatusChange(ELoadDataStatus status);

    void setSubjectEnabled(boolean enable);

    /**
     * Takes a resource id, not a text.
     */
    void setTitleRes(int title);

    void selectSubject(int position);

    String getSelectedSubject();

    void setQuestionTitle(String title);

    String getQuestionTitle();

    void setDescribe(String describe);

    String getDescribe();

    void clearImages();

    void setImages(List<AttachInfo> images, boolean clearAll);

    List<AttachInfo> getImagePaths();

    void showConfirmDialog(String msg);

    void showPostConfirm();
}
