/*
 * Base for answer views that need an image-attachment grid under their own input. Subclasses call
 * `createImageAnswerView` after adding their fields. The grid is shown when the mode is normal
 * response, or when stored attachments exist; it is editable only in normal-response mode.
 */
package com.nd.slp.student.exam.quiz.factory.answer;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridView;

import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.adapter.QuizAnswerAttachAdapter;
import com.nd.slp.student.exam.network.bean.ExamAnswerAttachmentDataItemBean;
import com.nd.slp.student.exam.quiz.QuizDataConfig;
import com.nd.slp.student.exam.quiz.QuizMode;
import com.nd.slp.student.exam.quiz.factory.IViewCreator;
import com.nd.slp.student.exam.util.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAnswerView implements IViewCreator {

    /**
     * 创建图片作答区域相关视图
     *
     * @param container 该题目的父视图
     * @param data      答题呈现数据
     */
    protected void createImageAnswerView(ViewGroup container, final QuizDataConfig data) {
        // Only normal-response mode lets the grid be edited. Every other mode shows it read-only
        // and only when attachments exist.
        boolean isModifiable = QuizMode.isNormalResponse(data.getMode());
        List<ExamAnswerAttachmentDataItemBean> subAttachItemData = data.getSubAttachAnswer();
        if (isModifiable || !EmptyUtil.isEmpty(subAttachItemData)) {
            // 可修改模式或查看非空模式，展示附件
            if (subAttachItemData == null) {
                // An empty list is created and stored back into the config, so the config and the
                // adapter refer to the same list object.
                subAttachItemData = new ArrayList<>();
                data.setSubAttachAnswer(subAttachItemData);
            }

            // 该题目可以上传图片,创建上传视图
            GridView layout = (GridView) LayoutInflater.from(data.getContext()).inflate(R.layout.slp_quiz_subject_attach_answer, container, false);
            container.addView(layout);

            // The last argument is 1 for an editable grid and 0 for a view-only one.
            QuizAnswerAttachAdapter mAdapter = new QuizAnswerAttachAdapter(data, subAttachItemData, isModifiable ? 1 : 0);
            // 答案 附件 作答
            layout.setAdapter(mAdapter);
        }
    }
}
