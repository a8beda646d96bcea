package com.nd.ele.android.hightech.problem.manager;

import android.os.Bundle;

import com.nd.ele.android.hightech.problem.common.ExamConfig;
import com.nd.hy.android.ele.exam.data.model.AnswerResultInfo;
import com.nd.hy.android.ele.exam.data.model.Paper;
import com.nd.hy.android.problem.core.model.answer.Answer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The exam session being answered: its questions (the config's, else its paper's), the answers loaded from the
 * service, the answers kept on the device until they are saved, and the questions marked.
 */
public final class ExamSessionManager {

    private static final ExamSessionManager INSTANCE = new ExamSessionManager();
    private static final String KEY_MARKED = "hts.MARKED_QUIZ_IDS";

    private ExamConfig mExamConfig;
    private final List<String> mQuizIds = new ArrayList<>();
    private final Map<String, AnswerResultInfo> mLoadedAnswers = new HashMap<>();
    private final Map<String, Answer> mKeptAnswers = new HashMap<>();
    private final HashSet<String> mMarkedQuizIds = new HashSet<>();

    private ExamSessionManager() {
    }

    public static ExamSessionManager getInstance() {
        return INSTANCE;
    }

    /** Another exam's session than the one before starts with no answer kept and no mark but those saved. */
    @SuppressWarnings("unchecked")
    public synchronized void init(ExamConfig examConfig, Bundle bundle) {
        boolean sameSession = mExamConfig != null && examConfig.getSessionId() != null
                && examConfig.getSessionId().equals(mExamConfig.getSessionId())
                && examConfig.getExamId().equals(mExamConfig.getExamId());
        mExamConfig = examConfig;
        if (!sameSession) {
            mKeptAnswers.clear();
            mMarkedQuizIds.clear();
        }
        Set<String> marked = bundle == null ? null : (Set<String>) bundle.getSerializable(KEY_MARKED);
        if (marked != null) {
            mMarkedQuizIds.addAll(marked);
        }
    }

    /** The questions to answer: the config's list, else those of its paper's parts in order. */
    public synchronized void start() {
        mQuizIds.clear();
        mLoadedAnswers.clear();
        if (mExamConfig.getQuizIdList() != null) {
            mQuizIds.addAll(mExamConfig.getQuizIdList());
        } else if (mExamConfig.getPaperParts() != null) {
            for (Paper.PaperPart part : mExamConfig.getPaperParts()) {
                if (part.getQuestionIds() != null) {
                    mQuizIds.addAll(part.getQuestionIds());
                }
            }
        }
    }

    public synchronized void saveInstanceState(Bundle bundle) {
        bundle.putSerializable(KEY_MARKED, new HashSet<>(mMarkedQuizIds));
    }

    public synchronized List<String> getQuizIds() {
        return new ArrayList<>(mQuizIds);
    }

    public synchronized void setQuizIds(List<String> quizIds) {
        mQuizIds.clear();
        mQuizIds.addAll(quizIds);
    }

    public synchronized String getQuizId(int position) {
        return position >= 0 && position < mQuizIds.size() ? mQuizIds.get(position) : null;
    }

    public synchronized void putLoadedAnswers(List<AnswerResultInfo> answers) {
        for (AnswerResultInfo answer : answers) {
            mLoadedAnswers.put(answer.getQuestionId(), answer);
        }
    }

    public synchronized AnswerResultInfo getLoadedAnswer(String quizId) {
        return mLoadedAnswers.get(quizId);
    }

    public synchronized void keepAnswer(String quizId, Answer answer) {
        mKeptAnswers.put(quizId, answer);
    }

    public synchronized Answer getKeptAnswer(String quizId) {
        return mKeptAnswers.get(quizId);
    }

    /** Marks the question, or takes its mark away; whether it is marked now. */
    public synchronized boolean toggleMark(String quizId) {
        if (!mMarkedQuizIds.remove(quizId)) {
            mMarkedQuizIds.add(quizId);
            return true;
        }
        return false;
    }
}
