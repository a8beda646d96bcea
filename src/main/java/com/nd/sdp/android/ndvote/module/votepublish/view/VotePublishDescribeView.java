/*
 * Builds the title and optional explanation part of the vote publish form. Two text watchers
 * forward the trimmed title and explanation to an optional listener after each edit. A single
 * add/delete text toggles the explanation panel, and hiding it also empties its text. The fluent
 * setters prefill the fields, and getters expose raw text and the EditText widgets.
 */
package com.nd.sdp.android.ndvote.module.votepublish.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;

public class VotePublishDescribeView extends LinearLayout {

    private EditText mTitleEdit;
    private View mExplainRoot;
    private EditText mExplainEdit;
    private TextView mExplainAddAndDeleteText;

    private Context mContext;

    private OnVoteDescribeListener mListener;
    public VotePublishDescribeView(Context context) {
        this(context, null);
    }

    public VotePublishDescribeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VotePublishDescribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_vote_publish_describe_view, this);
        mTitleEdit = (EditText) findViewById(R.id.ndvote_publish_voteTitle);
        mExplainRoot = findViewById(R.id.ndvote_publish_explain_root);
        mExplainEdit = (EditText) findViewById(R.id.ndvote_publish_explain_editText);
        mExplainAddAndDeleteText = (TextView) findViewById(R.id.ndvote_publish_explain_addOrDelText);
        // The second constructor argument is 0 for both watchers; each change sends the trimmed
        // text, so leading or trailing spaces never reach the listener.
        mTitleEdit.addTextChangedListener(new VoteTextWatcher(mTitleEdit, 0, new VoteTextWatcher.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if( mListener != null ){
                    mListener.onVoteTitle( mTitleEdit.getText().toString().trim() );
                }

            }
        }) );
        mExplainEdit.addTextChangedListener(new VoteTextWatcher(mExplainEdit, 0, new VoteTextWatcher.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    mListener.onVoteExplain(mExplainEdit.getText().toString().trim());
                }
            }
        }) );
        // The same text acts as an add button while the explanation is hidden and as a delete
        // button while it is shown.
        mExplainAddAndDeleteText.setOnClickListener( OnExplainAddAndDelTextClick() );
    }

    private OnClickListener OnExplainAddAndDelTextClick(){
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch ( v.getId() ){
                    case R.id.ndvote_publish_explain_addOrDelText:
                        // On show, the explanation box gets back whatever text it already holds;
                        // on delete, showExplainView empties it.
                        if( !isExplainViewVisible() ){
                            showExplainView(true, mExplainEdit.getText().toString());
                        }else{
                            showExplainView(false, null);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * An empty or null title is ignored, so earlier text in the field is kept.
     */
    public VotePublishDescribeView setTitle(String title){
        if( !TextUtils.isEmpty(title) ){
            mTitleEdit.setText(title);
        }
        return this;
    }

    /**
     * Only a non-empty explanation opens the panel; an empty one leaves the panel in its current
     * state.
     */
    public VotePublishDescribeView setExplain(String explain){
        if( !TextUtils.isEmpty(explain) ){
            showExplainView(true, explain);
        }
        return this;
    }

    public VotePublishDescribeView setListener(OnVoteDescribeListener listener){
        this.mListener = listener;
        return this;
    }

    private boolean isExplainViewVisible(){
        return mExplainRoot.getVisibility() == View.VISIBLE;
    }

    /**
     * Hiding clears the text, so getExplain returns an empty string after the user deletes the
     * explanation, and the button label is switched to match the new state.
     */
    private void showExplainView(boolean isShow, String explain) {
        if (!isShow) {
            mExplainRoot.setVisibility(View.GONE);
            mExplainEdit.setText("");
            mExplainAddAndDeleteText.setText(R.string.ndvote_publish_add_expain_btn_text);
        } else {
            mExplainRoot.setVisibility(View.VISIBLE);
            mExplainAddAndDeleteText.setText(R.string.ndvote_publish_del_expain_btn_text);
            if (TextUtils.isEmpty(explain)) {
                mExplainEdit.setText("");
            }
            mExplainEdit.setText(explain);
        }
    }

    /**
     * Unlike the listener callbacks, these getters return the text untrimmed.
     */
    public String getTitle(){
        return mTitleEdit.getText().toString();
    }

    public String getExplain(){
        return mExplainEdit.getText().toString();
    }

    public EditText getTitleEdit(){
        return mTitleEdit;
    }

    public EditText getExplainEdit(){
        return mExplainEdit;
    }

    public interface OnVoteDescribeListener{
        void onVoteTitle(String text);
        void onVoteExplain(String text);
    }
}
