/*
 * Shows an answer card as a dialog placed at given screen coordinates, with a question card child
 * fragment inside it. newInstance puts the exam status and card info into the arguments. It saves
 * the response bean to serializable preferences and passes only its key. onCreate reads everything
 * back, including the bean under that key. onCreateView embeds the child fragment, onResume
 * positions and sizes the window, and each dismissal is forwarded to the host's dismiss listener;
 * getStatusBarHeight is a standalone helper reading the system status bar height.
 */
package com.nd.slp.student.exam.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.fragment.QuestionCardFragment;
import com.nd.slp.student.exam.network.CombineResponseBean;
import com.nd.slp.student.exam.utils.SlpSerializablePreferencesUtil;

/**
 * 答题卡弹框
 */

public class AnswerCardDialogFragment extends DialogFragment {

    /**
     * Filled from the arguments in onCreate and handed unchanged to the child question card
     * fragment.
     */
    private String mExamStatus;
    private QuestionCardInfo mQuestionCardInfo;
    private CombineResponseBean mCombineResponseBean;
    private DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * Window offsets in pixels, applied in onResume; both default to 0 when missing from the
     * arguments.
     */
    private int mX;
    private int mY;

    private static final String ARG_EXAM_STATUS = "exam_status";
    private static final String ARG_CURRENT_QUESTION_ID = "current_question_id";
    private static final String ARG_CURRENT_QUESTION_CARD_INFO = "current_question_card_info";
    private static final String ARG_COMBINE_RESPONSE_BEAN = "exam_combine_response_bean";
    private static final String ARG_POSITION_X = "position_x";
    private static final String ARG_POSITION_Y = "position_y";

    /**
     * combineResponseBean must be non-null and carry an exam bean, because its exam id forms the
     * storage key: for exam id 42 the key is "exam_combine_response_bean42", and only that key
     * travels in the arguments.
     */
    public static AnswerCardDialogFragment newInstance(String examStatus,
                                                       QuestionCardInfo questionCardInfo,
                                                       CombineResponseBean combineResponseBean,
                                                       int x, int y) {
        AnswerCardDialogFragment fragment = new AnswerCardDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EXAM_STATUS, examStatus);
        args.putSerializable(ARG_CURRENT_QUESTION_CARD_INFO, questionCardInfo);
        // combineResponseBean用SlpSerializablePreferencesUtil存储,以tag+examId作为key
        String tag = ARG_COMBINE_RESPONSE_BEAN + combineResponseBean.getExamMineBean().getExam_id();
        args.putString(ARG_COMBINE_RESPONSE_BEAN, tag);
        SlpSerializablePreferencesUtil.putObject(tag, combineResponseBean);
        args.putInt(ARG_POSITION_X, x);
        args.putInt(ARG_POSITION_Y, y);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onAttach runs first and already sets the listener when the activity implements it, so
        // this fallback cast only runs otherwise and then throws ClassCastException; the host
        // activity therefore has to implement OnDismissListener.
        if (mOnDismissListener == null) {
            mOnDismissListener = (DialogInterface.OnDismissListener) getActivity();
        }

        mExamStatus = getArguments().getString(ARG_EXAM_STATUS);
        mQuestionCardInfo = (QuestionCardInfo) getArguments().getSerializable(ARG_CURRENT_QUESTION_CARD_INFO);
        String tag = getArguments().getString(ARG_COMBINE_RESPONSE_BEAN);
        // Only the key is kept in the arguments; the bean itself is reloaded from preferences
        // under that key.
        if (tag != null) {
            mCombineResponseBean = SlpSerializablePreferencesUtil.getObject(tag, CombineResponseBean.class);
        }
        mX = getArguments().getInt(ARG_POSITION_X, 0);
        mY = getArguments().getInt(ARG_POSITION_Y, 0);

        // Must be called here, before the dialog is created, since setStyle has no effect on a
        // dialog that already exists.
        setStyle(STYLE_NORMAL, R.style.AnswerCardDialog);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onAttachToContext(activity);
    }

    /**
     * Takes any Context, and sets the listener only when that context implements
     * OnDismissListener.
     */
    protected void onAttachToContext(Context context) {
        if (context instanceof DialogInterface.OnDismissListener) {
            mOnDismissListener = (DialogInterface.OnDismissListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.slp_dialog_answer_card, container, false);

        //点击区域外消失
        view.findViewById(R.id.fl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Added as a child fragment so it lives and is destroyed with this dialog;
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit raises once
        // state has been saved.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        QuestionCardFragment questionCardFragment = QuestionCardFragment.newInstance(mExamStatus, mCombineResponseBean, mQuestionCardInfo);
        fragmentTransaction.replace(R.id.fl_container, questionCardFragment);
        fragmentTransaction.commitAllowingStateLoss();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
            //去掉dialog的边框
            window.setBackgroundDrawable(colorDrawable);
            WindowManager.LayoutParams params = window.getAttributes();
            //设置位置
            params.gravity = Gravity.START | Gravity.TOP;
            // With START|TOP gravity, x and y are pixel offsets from the top-left corner instead
            // of from the centre.
            params.x = mX;
            params.y = mY;
            // Full width from the stored position; the height follows the card content.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The host is told only after the base class has finished its own dismissal handling.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * 获取状态栏高度
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform status_bar_height dimension by name; if it resolves to 0 pixels,
        // 60 is returned instead, and a null context yields 0.
        int statusHeight = 0;
        if (context != null) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resources.getDimensionPixelSize(resourceId) == 0) {
                statusHeight = 60;
            } else {
                statusHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
        return statusHeight;
    }
}
