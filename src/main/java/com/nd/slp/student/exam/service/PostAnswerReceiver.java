/*
 * Base broadcast receiver for the post-answer result. getIntent packs a
 * PostAnswerReceiverIntentBean into a broadcast with ACTION, and onReceive unpacks it and hands it
 * to an overload that subclasses override. On its own the overload does nothing.
 */
package com.nd.slp.student.exam.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PostAnswerReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.nd.slp.student.exam.post_answer";
    public static final String ARG_INTENT_BEAN = "intent_bean";

    public static Intent getIntent(PostAnswerReceiverIntentBean bean) {
        Intent intent = new Intent();
        intent.setAction(ACTION);
        intent.putExtra(ARG_INTENT_BEAN, bean);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the extra is absent, the overload receives null, so subclasses must handle a null
        // bean.
        PostAnswerReceiverIntentBean bean = (intent.hasExtra(ARG_INTENT_BEAN))
                ? (PostAnswerReceiverIntentBean) intent.getSerializableExtra(ARG_INTENT_BEAN) : null;
        onReceive(context, bean);
    }

    public void onReceive(Context context, PostAnswerReceiverIntentBean bean) {
        //这里只是定义了个空壳，真正的处理交给子类去实现
    }

}
