/*
 * Shows the image attachments of one quiz answer and keeps them in step with the photo picker. In
 * mode 1 each image has a delete button. While the count is under the limit, a trailing cell
 * offers to add a photo. Tapping it asks the quiz's start-for-result hook to open the picker. The
 * picked or cropped result comes back later as an event on the bus, under a name built from the
 * question id, sub-question position and question type. It is compressed, appended to the shared
 * list, and the answer is marked changed. An "unregister" event under a matching name detaches
 * both receivers.
 */
package com.nd.slp.student.exam.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.crop.entity.ICropResult;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.slp.exam.teacher.adapter.ViewHolder;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.network.bean.ExamAnswerAttachmentDataItemBean;
import com.nd.slp.student.exam.quiz.EventNameConstant;
import com.nd.slp.student.exam.quiz.QuizDataConfig;
import com.nd.slp.student.exam.util.EmptyUtil;
import com.nd.slp.student.exam.util.ImagePressUtil;
import com.velsavan.android.monet.wrapper.Monet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuizAnswerAttachAdapter extends BaseAdapter {
    private final String TAG = "QuizAnswerAttachAdapter";

    private LayoutInflater inflater;
    /**
     * Shared with the caller and edited in place by deletes and picker results. Each URL is either
     * a remote http address or a local file path.
     */
    private List<ExamAnswerAttachmentDataItemBean> mDatas; //路径或url
    /**
     * Read once from an integer resource; it caps both the number of cells shown and how many
     * images picker results may add.
     */
    private final int mMaxCount;
    //mMode为1时，当前图片数目大于等于mMaxCount，不额外添加+号按钮，否则添加+号按钮
    private int mMode = 0;
    private QuizDataConfig mQuizData; //上下文环境
    private Activity mActivity;

    public QuizAnswerAttachAdapter(QuizDataConfig quizDataConfig, List<ExamAnswerAttachmentDataItemBean> mDatas, int mode) {
        // The quiz context must be an Activity, since it is cast here and later used to load
        // images and launch the picture viewer.
        mActivity = (Activity) quizDataConfig.getContext();
        inflater = LayoutInflater.from(mActivity);
        mQuizData = quizDataConfig;
        this.mDatas = mDatas;
        this.mMode = mode;
        mMaxCount = mActivity.getResources().getInteger(R.integer.slp_quiz_answer_attach_limit);
        // 增加answerAttach相关监听
        EventBus.registerReceiver(mSelectPhotoReceiver, EventNameConstant.getQuizEventName
                ("select_photo", quizDataConfig.getQuestionBean().getId(), quizDataConfig
                        .getQuestionCardInfo().subQuestionPosition, quizDataConfig.getQuestionType()));
        // The receiver fields get their values from their initializers before this constructor
        // body runs, so they are non-null here. Both names use the same question id, sub-question
        // position and question type, so this instance only reacts to events for its own question.
        EventBus.registerReceiver(mUnregisterReceiver, EventNameConstant.getQuizEventName
                ("unregister", quizDataConfig.getQuestionBean().getId(), quizDataConfig.getQuestionCardInfo
                        ().subQuestionPosition, quizDataConfig.getQuestionType()));
    }

    private int getDataSize() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getCount() {
        // With a limit of 3 in mode 1, two images give 3 cells (two images plus the add cell) and
        // three images give 3 cells with no add cell. In mode 0, two images give 2 cells. If the
        // list ever holds more than the limit, only the first 3 are shown.
        if(getDataSize() >= mMaxCount){
            return mMaxCount;
        }
        return mMode == 1 ? getDataSize() + 1 : getDataSize();
    }

    @Override
    public ExamAnswerAttachmentDataItemBean getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        boolean newView = false;
        if (view == null) {
            view = inflater.inflate(R.layout.slp_quiz_answer_attach_item, null);
            newView = true;
        }
        ImageView ivAttach = ViewHolder.get(view, R.id.iv_attach);
        ImageButton ibtnDelete = ViewHolder.get(view, R.id.ibtn_delete);

        // Only freshly inflated views get the listener; recycled views keep theirs, and only the
        // position tag is refreshed below.
        if (newView) {
            ivAttach.setOnClickListener(mItemClickListener);
            ibtnDelete.setOnClickListener(mItemClickListener);
        }
        // The position travels in the view tag because one listener instance serves every cell.
        ivAttach.setTag(R.id.tag_view_position, position);
        ibtnDelete.setTag(R.id.tag_view_position, position);

        // 最后一项
        if (position >= getDataSize()) {
            // A position at or past the data size can only be the trailing add cell, which shows
            // the select-photo image and no delete button.
            Monet.with(mActivity)
                    .load(R.drawable.slp_btn_select_photo_pressed)
                    .placeHolder(R.drawable.slp_ic_thumbnail_place_holder)
                    .error(R.drawable.slp_ic_thumbnail_error)
                    .into(ivAttach);
            ibtnDelete.setVisibility(View.GONE);
        } else {
            // Delete is offered only in mode 1.
            ibtnDelete.setVisibility(mMode == 1 ? View.VISIBLE : View.GONE);
            String url = getItem(position).getUrl();
            // Remote URLs get a size=240 parameter, added with & when a query already exists:
            // "a.jpg?x=1" becomes "a.jpg?x=1&size=240". Local paths are left unchanged.
            if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                if (url.contains("?")) {
                    url += "&size=240";
                } else {
                    url += "?size=240";
                }
            }
            Monet.with(mActivity)
                    .load(getUri(url))
                    .placeHolder(R.drawable.slp_ic_thumbnail_place_holder)
                    .error(R.drawable.slp_ic_thumbnail_error)
                    .into(ivAttach);
        }
        return view;
    }

    private String getUri(String path) {
        if (EmptyUtil.isEmpty(path)) {
            return path;
        }
        if (!path.startsWith("http")) {
            return Uri.fromFile(new File(path)).toString();
        } else {
            return path;
        }
    }

    //答案附件图片点击处理
    private View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag(R.id.tag_view_position);
            if (v.getId() == R.id.iv_attach) { //列表中的图片
                // A position equal to the data size is the add cell. When no start-for-result hook
                // is set, a fatal report carrying the position and data size is uploaded instead
                // of opening the picker.
                if (position == getDataSize()) {
                    if(mQuizData.getQuizStartForResult() != null){
                        mQuizData.getQuizStartForResult().selectPhoto(1, null);
                    }else{
                        ExceptionReportCenter.uploadFatal(TAG,"ExamAnswer/IMAGE_PICKER_FAILED","点击添加图片无反应",null,"", map -> {
                            map.put("position",position);
                            map.put("dataSize",getDataSize());
                            return null;
                        });
                    }

                } else {
                    // Tapping an existing image opens the viewer over all attachment URLs,
                    // starting at the tapped one.
                    ArrayList<String> images = new ArrayList<>();
                    for (ExamAnswerAttachmentDataItemBean bean : mDatas) {
                        images.add(bean.getUrl());
                    }
                    AppFactoryUtils.goPictureExplorerActivity(mActivity, images, position);
                }
            } else if (v.getId() == R.id.ibtn_delete) { //图片删除
                // Removing shifts later entries down by one. notifyDataSetChanged redraws the
                // cells so each position tag matches its index again.
                ExamAnswerAttachmentDataItemBean bean = mDatas.get(position);
                mDatas.remove(bean);
                notifyDataSetChanged();
                mQuizData.setAnswerChange(true);
            }
        }
    };

    //答案附件-选择图片
    private EventReceiver<Intent> mSelectPhotoReceiver = new EventReceiver<Intent>() {
        @Override
        public void onEvent(String s, Intent intent) {
            // Null intents are ignored. A missing OPERATION_TYPE is mapped to an empty string,
            // because switching on a null String would throw; it then falls to the default branch.
            if (intent == null) {
                return;
            }
            String operationType = intent.getStringExtra("OPERATION_TYPE");
            switch (operationType == null ? "" : operationType) {
                case "CROP":
                    Log.d(TAG, "处理图片【裁剪】返回结果");
                    ICropResult cropResult = PhotoPickerManger.getCropResultFromActivityResult(intent);
                    // A cropped image is compressed and appended only while under the limit. The
                    // refresh and the change flag still run whenever a crop path exists, even if
                    // the image was dropped at the limit.
                    if (!TextUtils.isEmpty(cropResult.getCropPath())) {
                        // 答案附件最多添加limit张图片
                        if(getDataSize() < mMaxCount){
                            String newPath = ImagePressUtil.pressAnswerImage(cropResult.getCropPath(), false, mQuizData.getmExamId(), mActivity);
                            ExamAnswerAttachmentDataItemBean bean = new ExamAnswerAttachmentDataItemBean();
                            bean.setUrl(newPath);
                            mDatas.add(bean);
                        }
                        notifyDataSetChanged();
                        mQuizData.setAnswerChange(true);
                    }
                    break;
                case "SELECT":
                    Log.d(TAG, "处理图片【选择】返回结果");
                    // Only picker entries that carry a URI are kept, as strings.
                    List<String> paths = new ArrayList<>();
                    PhotoIncludeVideoResult result = PhotoPickerManger.getPickerResultFromActivityResult(intent);
                    if (result != null && result.getPickerDataList() != null && !result.getPickerDataList().isEmpty()) {
                        for (IPickerData pickerData : result.getPickerDataList()) {
                            if (pickerData.getUri() != null) {
                                paths.add(pickerData.getUri().toString());
                            }
                        }
                    }
                    // The loop stops at the limit. With a limit of 3, one existing image and four
                    // picked, only the first two picked are compressed (using the picker's
                    // original flag) and added; the rest are dropped.
                    if (!paths.isEmpty()) {
                        // 超过限定数量图片不给返回
                        for (int i = 0; i < paths.size() &&
                                getDataSize() < mMaxCount; i++) {
                            String newPath = ImagePressUtil.pressAnswerImage(paths.get(i), result.isOriginal(), mQuizData.getmExamId(), mActivity);
                            ExamAnswerAttachmentDataItemBean bean = new ExamAnswerAttachmentDataItemBean();
                            bean.setUrl(newPath);
                            mDatas.add(bean);
                        }
                        notifyDataSetChanged();
                        mQuizData.setAnswerChange(true);
                    }
                    break;
                default:
                    Log.e(TAG, "没有指定明确的图片返回处理类型，不做处理！");
                    break;
            }
        }
    };

    //答案附件-反注册监听器
    private EventReceiver<Void> mUnregisterReceiver = new EventReceiver<Void>() {
        @Override
        public void onEvent(String s, Void aVoid) {
            // Both receivers detach themselves, so after this event later picker results for the
            // question no longer reach this adapter.
            EventBus.unregisterReceiver(mSelectPhotoReceiver);
            EventBus.unregisterReceiver(mUnregisterReceiver);
        }
    };
}
