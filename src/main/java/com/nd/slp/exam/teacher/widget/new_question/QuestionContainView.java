/*
 * Vertical container that stacks question views at wrapped height and separately tracks the views
 * added as question bodies, so they can be shown or hidden together. Each body gets the current
 * visibility when it is added. The tracking list follows removeView and removeAllViews, and is
 * pruned of detached views whenever the flag changes. Hiding the bodies also finishes the shared
 * media player.
 */
package com.nd.slp.exam.teacher.widget.new_question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.hy.android.ele.exam.media.helper.MediaPlayHelper;
import com.nd.slp.exam.teacher.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题视图容器
 */
public class QuestionContainView extends LinearLayout{

    /**
     * Body views in insertion order; this may still hold views detached through ViewGroup removal
     * methods not overridden here, which setShowQuestionBody drops.
     */
    private List<View> mQuestionBodyViews = new ArrayList<>();
    private boolean mShowQuestionBody = true;

    public QuestionContainView(Context context) {
        this(context, null);
    }

    public QuestionContainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestionContainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child) {
        if(child == null){
            return;
        }

        // Only a child that already carries layout params gets its height forced to WRAP_CONTENT;
        // a child without params is added with LinearLayout's defaults.
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        if(layoutParams != null){
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        super.addView(child);
    }

    public void addQuestionBody(View viewToAdd){
        if(viewToAdd == null){
            return;
        }

        // Visibility is set before attaching, so a body added while hidden never appears.
        setQuestionBodyViewVisible(viewToAdd);

        addView(viewToAdd);
        mQuestionBodyViews.add(viewToAdd);
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        mQuestionBodyViews.remove(view);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        mQuestionBodyViews.clear();
    }

    public boolean isShowQuestionBody() {
        return mShowQuestionBody;
    }

    public void setShowQuestionBody(boolean showQuestionBody) {
        if(showQuestionBody == mShowQuestionBody){
            return;
        }

        if(!showQuestionBody){
            // Media playback is finished when bodies are hidden; showing them again does not
            // restart it.
            MediaPlayHelper.getInstance().finish();
        }

        mShowQuestionBody = showQuestionBody;

        if(!EmptyUtil.isEmpty(mQuestionBodyViews)){
            // An index loop is used instead of for-each because removing inside the loop leaves i
            // unchanged, so the next element, now at i, is not skipped.
            int i = 0;
            while(i < mQuestionBodyViews.size()){
                View view = mQuestionBodyViews.get(i);
                // drop views that are no longer attached to this container
                if(indexOfChild(view) == -1){
                    mQuestionBodyViews.remove(i);
                    continue;
                }
                setQuestionBodyViewVisible(view);
                i++;
            }
        }

    }

    private void setQuestionBodyViewVisible(View view){
        if(mShowQuestionBody){
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
