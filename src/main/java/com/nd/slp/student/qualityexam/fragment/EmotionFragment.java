/*
 * Renders an emotion question as a vertical list through RvEmotionAdapter. initData builds the
 * QualityService client, reads the question from the arguments, registers it with the base class
 * and fills the list. getQuestionDetail can instead fetch a question from the service. It does the
 * network work on an IO thread and delivers the result on the main thread to updateQuestion, which
 * swaps in a new adapter.
 */
package com.nd.slp.student.qualityexam.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.student.qualityexam.BaseDoQuestionFragment;
import com.nd.slp.student.qualityexam.R;
import com.nd.slp.student.qualityexam.adapter.RvEmotionAdapter;
import com.nd.slp.student.qualityexam.network.QualityService;
import com.nd.slp.student.qualityexam.question.EmotionQuestion;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmotionFragment extends BaseDoQuestionFragment {

    private static final String TAG = "emotion";

    private RecyclerView mRvEmotion;
    private QualityService mClientService;

    public EmotionFragment() {
    }

    public static EmotionFragment newInstance(EmotionQuestion question) {
        EmotionFragment fragment = new EmotionFragment();
        Bundle data = new Bundle();
        data.putSerializable(KEY_QUESTION_MODEL , question);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_emotion_experience;
    }

    @Override
    protected void initView() {
        super.initView();
        mRvEmotion = findView(R.id.rv_emotion);
        mRvEmotion.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        super.initData();
        // The service is built before the arguments are read, so it exists for any later
        // getQuestionDetail call.
        mClientService = RequestClient.buildService(getActivity() , QualityService.class);
        Bundle bundle = getArguments();
        if(bundle != null){
            EmotionQuestion emotionQuestion = (EmotionQuestion) bundle.getSerializable(KEY_QUESTION_MODEL);
            setBaseQuestion(emotionQuestion);
            updateQuestion(emotionQuestion);
        }
    }

    private void getQuestionDetail(String paperId, String emotionGroupId, String userId) {
        // All three ids must be non-empty; if any is empty, no request is sent and nothing is
        // reported.
        if(!TextUtils.isEmpty(paperId) && !TextUtils.isEmpty(emotionGroupId) && !TextUtils.isEmpty(userId)){

            Subscriber<EmotionQuestion> subscriber = new Subscriber<EmotionQuestion>() {
                @Override
                public void onCompleted() {
                    Log.e(TAG , "onCompleted ");
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only logged; the list keeps whatever adapter it already had.
                    e.printStackTrace();
                    Log.e(TAG , "onError " + e.getMessage());
                }

                @Override
                public void onNext(EmotionQuestion emotionQuestion) {
                    updateQuestion(emotionQuestion);
                }

            };
            // subscribeOn keeps the request off the main thread, and observeOn brings onNext back
            // to it, since updateQuestion touches the RecyclerView.
            mClientService.getEmotionUnderstandingQuestion(paperId , emotionGroupId , userId). subscribeOn(Schedulers.io())  //异步执行
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        }
    }

    /**
     * Each call replaces the whole adapter instead of updating the existing one, so any state held
     * in the old adapter is dropped.
     */
    private void updateQuestion(EmotionQuestion emotionQuestion){
        RvEmotionAdapter adapter = new RvEmotionAdapter(getActivity() , emotionQuestion);
        mRvEmotion.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }
}
