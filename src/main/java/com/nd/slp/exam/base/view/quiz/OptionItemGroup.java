/*
 * Rebuilds its rows from a QuizOption in buildOptions, then writes each toggle reported through
 * setSelected back into that option's checked array. setSelected does nothing until buildOptions
 * has stored an option. Child index and option index are the same number, which is what lets
 * setSelected find the other rows.
 */
package com.nd.slp.exam.base.view.quiz;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nd.slp.exam.base.data.QuizOption;

/**
 * The options of a choice or judgment question, one OptionItemView a row. A single-choice or
 * judgment group keeps one option checked; the option's checked array follows every toggle.
 */
public class OptionItemGroup extends LinearLayout {
    private QuizOption mOption;

    public OptionItemGroup(Context context) {
        this(context, null);
    }

    public OptionItemGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void buildOptions(QuizOption option) {
        mOption = option;
        // Old rows go first, so child i always belongs to option i.
        removeAllViews();
        boolean[] checked = option.createCheckedItems();
        boolean[] marked = option.createMarkItems();
        String[] contents = option.getContentArray();
        // Assumes the content, checked and marked arrays each hold at least option.size() entries.
        for (int i = 0; i < option.size(); i++) {
            addView(new OptionItemView.Builder(getContext(), this, 0)
                    .setMode(option.getMode())
                    .setIndex(i)
                    .setContent(contents[i])
                    .setSelected(checked[i])
                    .setEnabled(option.isEnabled())
                    .setRemarkShowed(marked[i])
                    .setLatexClickListener(option.getOnLatexClickListener())
                    .setmImageClickListener(option.getmImageClickListener())
                    .build());
        }
    }

    /**
     * Told by an option after it toggled.
     */
    public void setSelected(int optionId, Boolean checked) {
        // Ignored before buildOptions has run.
        if (mOption == null) {
            return;
        }
        mOption.getCheckedArray().put(optionId, checked);
        // Unchecking never touches other rows; only a check in a mode isSingleByMode accepts
        // clears the rest, e.g. checking row 2 of 4 sets rows 0, 1 and 3 to false in both the
        // views and the array.
        if (checked && OptionItemView.isSingleByMode(mOption.getMode())) {
            for (int i = 0; i < getChildCount(); i++) {
                if (i != optionId) {
                    ((OptionItemView) getChildAt(i)).setOptionState(false);
                    mOption.getCheckedArray().put(i, false);
                }
            }
        }
    }
}
