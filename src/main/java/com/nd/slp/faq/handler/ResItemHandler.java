/*
 * Defines a question-item click handler that takes no action.
 */
package com.nd.slp.faq.handler;

import android.view.View;

public class ResItemHandler {
    public void onClickQuestionItem(View view, String questionId){
    }
}
