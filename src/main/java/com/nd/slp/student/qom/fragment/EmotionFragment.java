/*
 * Shows an emotion question as a vertical list: newInstance stores the EmotionQuestion in the
 * arguments, and initView attaches a LinearLayoutManager to the RecyclerView. initData reads the
 * question back, registers it with the base class and passes it to updateQuestion. updateQuestion
 * builds a new RvEmotionAdapter for the given question and swaps it in, so each update replaces
 * the whole list rather than changing it in place. initData also builds a QualityService through
 * RequestClient.
 */
package com.nd.slp.student.qom.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.student.qom.BaseDoQuestionFragment;
import com.nd.slp.student.qom.R;
import com.nd.slp.student.qom.adapter.RvEmotionAdapter;
import com.nd.slp.student.qom.network.QualityService;
import com.nd.slp.student.qom.question.EmotionQuestion;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmotionFragment extends BaseDoQuestionFragment {

    private static final String TAG = "emotion";
    private RecyclerView mRvEmotion;
    private QualityService mClientService;

    public static EmotionFragment newInstance(EmotionQuestion question) {
        EmotionFragment fragment = new EmotionFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("key_question_model", question);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_qom_fragment_emotion_experience;
    }

    @Override
    protected void initView() {
        super.initView();
        mRvEmotion = (RecyclerView) findView(R.id.rv_emotion);
        mRvEmotion.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    protected void initData() {
        super.initData();

        // The service is built before the arguments are checked, so it exists even when no
        // question was passed.
        mClientService = RequestClient.buildService(getActivity(), QualityService.class);


        Bundle bundle = getArguments();
        if (bundle != null) {

            final EmotionQuestion question = (EmotionQuestion) bundle.getSerializable("key_question_model");
            setBaseQuestion(question);
            // The list is filled straight from the question found in the arguments.
            updateQuestion(question);
        }
    }

    private void getQuestionDetail(final String key1,
                                   final String key2,
                                   final String key4) {

        if (TextUtils.isEmpty(key1)||
                TextUtils.isEmpty(key2)||
                TextUtils.isEmpty(key4)) {
            return;
        }

        mClientService.getEmotionUnderstandingQuestion(key1, key2, key4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EmotionQuestion>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "onCompleted ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.e(TAG, "onError " + e.getMessage());
                    }

                    @Override
                    public void onNext(EmotionQuestion emotionQuestion) {
                        updateQuestion(emotionQuestion);
                    }
                });
    }

    /**
     * Needs mRvEmotion from initView. Each call discards the previous adapter along with any state
     * held in it.
     */
    private void updateQuestion(EmotionQuestion question) {
        RvEmotionAdapter adapter = new RvEmotionAdapter(getActivity(), question);
        mRvEmotion.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

}
