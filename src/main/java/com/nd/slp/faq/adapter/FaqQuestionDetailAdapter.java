/*
 * Shows a question-detail list in a RecyclerView where one list holds both question and answer
 * view models, and each item's class picks its row layout. Answer rows get a tap handler on their
 * audio area that toggles playback of the answer's voice file through one shared
 * AudioRecoderUtils, swapping the row's icon between an animated GIF and a static image. The
 * adapter-wide mIsAudioPlay flag decides whether a tap starts or stops playback. The adapter is
 * handed to answer layouts as a binding variable, and its accept, edit and delete methods forward
 * to a single OnAcceptClickListener; accept first asks for confirmation when the list is short.
 */
package com.nd.slp.faq.adapter;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.ele.android.video.common.util.ToastUtil;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;
import com.nd.slp.faq.handler.AnswerItemHandler;
import com.nd.slp.faq.handler.QuestionItemHandler;
import com.nd.slp.faq.util.AudioRecoderUtils;
import com.nd.slp.faq.vm.AnswerItemModel;
import com.nd.slp.faq.vm.QuestionItemModel;

import java.util.List;

/**
 * ================================================
 * 提问详情适配器
 * ================================================
 */

public class FaqQuestionDetailAdapter extends RecyclerView.Adapter<FaqQuestionDetailAdapter.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; items of any other class get 0, which has no layout case.
     */
    private static final int QUESTION_VIEW = 1;
    private static final int ANSWER_VIEW = 2;

    /**
     * Mixed list of QuestionItemModel and AnswerItemModel entries, kept by reference, so the
     * caller's changes to it show up here after a notify call.
     */
    private final List<BaseObservable> mData;

    // Audio playback state for answer voice files
    AudioRecoderUtils mAudioRecoderUtils = new AudioRecoderUtils();
    /**
     * A single flag for every answer row, not one per row: true after a tap starts playback, and
     * false after a tap stops it, after the StopAudio callback or after getAudio. Because it is
     * shared, tapping a second row while the first plays takes the stop branch and resets the
     * audio instead of starting the second file.
     */
    private boolean mIsAudioPlay;


    public FaqQuestionDetailAdapter(List<BaseObservable> data) {
        mData = data;
    }


    /**
     * Holds the data binding created in onCreateViewHolder so that onBindViewHolder can set the
     * row's model variable without inflating again.
     */
    @SuppressWarnings("WeakerAccess")
    class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding stays null for view type 0, so no holder is built for it.
        ViewDataBinding binding = null;
        switch (viewType) {
            case QUESTION_VIEW:
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_faq_question_detail_question_item, parent, false);
                // Each question row gets its own QuestionItemHandler as the handler binding
                // variable.
                binding.setVariable(BR.handler, new QuestionItemHandler());
                break;
            case ANSWER_VIEW:
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_faq_question_detail_answer_item, parent, false);
                binding.setVariable(BR.handler, new AnswerItemHandler());
                // Answer rows also receive this adapter as a binding variable, which gives the
                // layout access to onClickAccept, onClickEditAnswer, onClickDeleteAnswer and
                // getAudio.
                binding.setVariable(BR.adapter, this);
                break;
            default:
                break;
        }
        if (binding != null) {
            ViewHolder viewHolder = new ViewHolder(binding.getRoot());
            // Holders are marked non-recyclable here and again in onBindViewHolder. A row's view,
            // with its click listener and the icon Glide put into it, is therefore not handed to
            // another position.
            viewHolder.setIsRecyclable(false);
            viewHolder.setBinding(binding);
            return viewHolder;
        }

        return null;
    }

    /**
     * Returns the shared audio helper and clears mIsAudioPlay when the helper exists, so the next
     * tap on an audio area takes the start branch.
     */
    public AudioRecoderUtils getAudio() {
        if (mAudioRecoderUtils != null) {
            mIsAudioPlay = false;
        }
        return mAudioRecoderUtils;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        switch (holder.getItemViewType()) {
            case QUESTION_VIEW:
                holder.binding.setVariable(BR.questionItem, mData.get(position));
                break;
            case ANSWER_VIEW:
                holder.binding.setVariable(BR.answerItem, mData.get(position));
                // The listener is attached on each bind and captures position and holder. It reads
                // the model from mData when tapped, so the item at that index at click time is the
                // one played.
                LinearLayout linearLayout = holder.itemView.findViewById(R.id.slp_faq_audio_play_ll);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AnswerItemModel model = (AnswerItemModel) mData.get(position);
                        final ImageView view = holder.itemView.findViewById(R.id.slp_faq_audio_playing);
                        // The status listener is replaced on each tap. When playback stops it
                        // restores this row's static icon and clears mIsAudioPlay.
                        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
                            @Override
                            public void onUpdate(double db, long time) {

                            }

                            @Override
                            public void playIngAudio(int longtime) {

                            }

                            @Override
                            public void StopAudio() {
                                // Glide loads into the ImageView captured at tap time, so only the
                                // row tapped last has its icon restored.
                                Glide.with(AppContextUtil.getContext()).load(R.drawable.icon_slp_faq_audio_play)
                                        .into(view);
                                mIsAudioPlay = false;
                            }

                            @Override
                            public void onStop(String filePath) {

                            }
                        });

                        // When idle, show the playing GIF, play the answer's voice file URL and
                        // set the flag. When playing, restore the static icon, reset the helper
                        // and clear the flag. Both branches show a short toast first.
                        if (!mIsAudioPlay) {
                            ToastUtil.showShort(R.string.slp_faq_play_audio);
                            Glide.with(AppContextUtil.getContext())
                                    .load(R.drawable.slp_faq_audio_playing_bg).asGif().into(view);
                            mAudioRecoderUtils.playAudio(model.getAnswerBean().getVoice_file().getUrl(), null);
                            mIsAudioPlay = true;
                        } else {
                            ToastUtil.showShort(R.string.slp_faq_pause_audio);
                            Glide.with(AppContextUtil.getContext()).load(R.drawable.icon_slp_faq_audio_play)
                                    .into(view);
                            mAudioRecoderUtils.resetAudio();
                            mIsAudioPlay = false;
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The model class decides the row type; for example, a list of question, answer, answer
        // gives types 1, 2, 2.
        if (mData.get(position) instanceof AnswerItemModel) {
            return ANSWER_VIEW;
        } else if (mData.get(position) instanceof QuestionItemModel) {
            return QUESTION_VIEW;
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Runs only when a listener is set. With two items or fewer, for example one question and one
     * answer, a confirmation dialog comes first, and the listener runs only from its positive
     * button; the negative button is given no handler. With three or more items the listener is
     * called at once.
     */
    public void onClickAccept(final View view, final AnswerItemModel itemModel) {
        if (mOnAcceptClickListener != null) {
            if (mData.size() <= 2) {
                new SlpAlertDialog.Builder(view.getContext())
                        .setTitle(R.string.slp_sdk_view_dialog_prompt_title)
                        .setMessage(R.string.slp_faq_isadopt_dialog_content)
                        .setNegativeButton(R.string.slp_faq_isadopt_dialog_wait, null)
                        .setPositiveButton(R.string.slp_faq_isadopt_dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mOnAcceptClickListener.onAcceptClick(view, itemModel);
                            }
                        }).create().show();
            } else {
                mOnAcceptClickListener.onAcceptClick(view, itemModel);
            }
        }
    }

    /**
     * Edit and delete forward to the same listener as accept, with no dialog, and do nothing when
     * no listener is set.
     */
    public void onClickEditAnswer(View view, AnswerItemModel model) {
        if (mOnAcceptClickListener != null) {
            mOnAcceptClickListener.onEditAnswerClick(view, model);
        }
    }

    public void onClickDeleteAnswer(View view, AnswerItemModel model) {
        if (mOnAcceptClickListener != null) {
            mOnAcceptClickListener.onDeleteAnswerClick(view, model);
        }
    }

    /**
     * Receives accept, edit and delete events; it is null until setOnAcceptClickListener is
     * called.
     */
    private OnAcceptClickListener mOnAcceptClickListener;

    public void setOnAcceptClickListener(OnAcceptClickListener listener) {
        mOnAcceptClickListener = listener;
    }

    public interface OnAcceptClickListener {
        void onAcceptClick(View view, AnswerItemModel model);

        void onEditAnswerClick(View view, AnswerItemModel model);

        void onDeleteAnswerClick(View view, AnswerItemModel model);
    }
}
