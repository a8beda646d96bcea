// Stand-in for the maker's exercise host: hands the host's answer-state listener to each question that
// registers, now if one is set, and again whenever the host sets another.
package com.nd.sdp.courseware.exercisemaster.answer;

import java.util.ArrayList;
import java.util.List;

public class AnswerStateManager {
    private static final AnswerStateManager INSTANCE = new AnswerStateManager();

    private final List<AnswerCallback> mCallbacks = new ArrayList<>();
    private AnswerStateListener mListener;

    public static AnswerStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerCallback(AnswerCallback callback) {
        mCallbacks.add(callback);
        if (mListener != null) {
            callback.setCallback(mListener);
        }
    }

    public synchronized void setAnswerStateListener(AnswerStateListener listener) {
        mListener = listener;
        for (AnswerCallback callback : mCallbacks) {
            callback.setCallback(listener);
        }
    }
}
