/*
 * Builds one OptionItemView for each option and keeps the user's choice as a string of letters.
 * While answering, a click rebuilds that string and reports the change. A multi-choice click flips
 * one letter; a single-choice or judgement click clears the other items. Outside answering the
 * items are disabled and the right letters are marked.
 */
package com.nd.hy.android.problem.patterns.view.quiz.input;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;
import com.nd.hy.android.problem.patterns.view.quiz.QuizView;
import com.nd.hy.android.problem.patterns.view.widget.OptionItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice quiz's options. The answer is the letters chosen (A for the first option): one for a single choice or a
 * judgement, any number, in order, for the others. Outside answering the options only show the choice and mark the
 * right ones.
 */
public class ChoiceInputView extends QuizView {

    @Override
    public View createView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig,
            int parentPosition, int childPosition) {
        Quiz quiz = problemContext.getQuiz(parentPosition, childPosition);
        Answer answer = getUserAnswer(problemContext, parentPosition, childPosition);
        QuizTypeKey key = quiz.getQuizType().getTypeKey();
        // An indeterminate quiz is handled like a multiple choice, so any number of letters may be
        // chosen.
        boolean multi = key == QuizTypeKey.MULTI || key == QuizTypeKey.INDETERMINATE;
        // Only the first entry of the quiz's answers is read, as a string of right letters. With
        // no entries, no option is marked right.
        String rightLetters = quiz.getAnswers().isEmpty() ? "" : quiz.getAnswers().get(0);

        LinearLayout options = new LinearLayout(context);
        options.setOrientation(LinearLayout.VERTICAL);
        List<OptionItemView> items = new ArrayList<>();
        for (int i = 0; i < quiz.getOptions().size(); i++) {
            // Option i gets the letter 'A' + i, so index 0 is A and index 2 is C.
            String letter = String.valueOf((char) ('A' + i));
            OptionItemView item = new OptionItemView(context);
            // Multi and indeterminate quizzes get mode 2, judgement gets mode 3, and every other
            // type gets mode 1.
            item.setMode(multi ? 2 : key == QuizTypeKey.JUDGE ? 3 : 1);
            item.setOptionItemViewId(i);
            item.setContentHtml(null, quiz.getOptions().get(i));
            // An item starts checked when the trimmed content contains its letter. For example,
            // content "AC" checks A and C.
            item.setOptionState(answer != null && answer.getContentTrimStr().contains(letter));
            if (!problemContext.isResponseType(parentPosition)) {
                item.setOptionEnable(false);
                item.setRemarkShow(rightLetters.contains(letter));
            } else {
                // items is read when a click happens, and by then every option has been added, so
                // the loops below cover all of them.
                item.setOnCheckedChangeListener((button, isChecked) -> {
                    String chosen = answer.getContentTrimStr();
                    // wasChosen comes from the stored answer rather than from isChecked, so each
                    // click toggles the letter relative to what was saved.
                    boolean wasChosen = chosen.contains(letter);
                    if (multi) {
                        StringBuilder letters = new StringBuilder();
                        for (int j = 0; j < items.size(); j++) {
                            String other = String.valueOf((char) ('A' + j));
                            // Rebuilds the letters in option order: the clicked letter flips and
                            // the others keep their state. For example, with "AC" chosen, a click
                            // on B gives "ABC" and a click on A gives "C".
                            if (other.equals(letter) ? !wasChosen : chosen.contains(other)) {
                                letters.append(other);
                            }
                        }
                        answer.setContent(letters.toString());
                    } else {
                        // The item clicked turns itself over; the others are cleared.
                        for (OptionItemView other : items) {
                            if (other != item) {
                                other.setOptionState(false);
                            }
                        }
                        // For example, with "B" chosen, a click on B clears the answer to "" and a
                        // click on C gives "C".
                        answer.setContent(wasChosen ? "" : letter);
                    }
                    // Runs after the content is set, so the event carries the new choice.
                    onAnswerChanged(context, answer, parentPosition);
                });
            }
            items.add(item);
            options.addView(item);
        }
        return options;
    }
}
