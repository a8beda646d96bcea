/*
 * Shows question types as checkboxes and lets one type carry a free-text value: the entry whose
 * name equals the slp_faq_other_type string resource. Each CodeTitleInfo's isHidden() flag serves
 * as its checked state. onBindViewHolder reads that flag to set the checkbox and the other-type
 * field. The checkbox and text listeners write back into the same list objects through setHidden
 * and setOtherType. The hosting screen then calls isQuestionTypeSelected and
 * isQuestionOtherTypeSelected on that shared list to validate the choice, and each shows a toast
 * when the check fails.
 */
package com.nd.slp.faq.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.ele.exam.media.utils.ToastUtil;
import com.nd.slp.faq.R;
import com.nd.slp.sdk.networkx.data.CodeTitleInfo;

import java.util.List;

/**
 * 提问类型
 */

public class FaqAskModifyQuestionTypeAdapter extends RecyclerView.Adapter<FaqAskModifyQuestionTypeAdapter.ItemViewHolder> {
    private Context mContext;
    private List<CodeTitleInfo> mData;
    /**
     * Suffix for the character counter under the other-type field, so five typed characters show
     * as "5/20".
     */
    private final String strTextLengthCount = "/20";

    public FaqAskModifyQuestionTypeAdapter(Context context, List<CodeTitleInfo> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_faq_ask_modify_question_type_item, parent, false);
        ItemViewHolder vh = new ItemViewHolder(binding.getRoot());
        vh.setBinding(binding);
        return vh;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final CodeTitleInfo bean = mData.get(position);
        final TextView textTagCount = (((TextView) holder.binding.getRoot().findViewById(R.id.faq_ask_modify_question_other_type_text)));
        final EditText editOtherType = (((EditText) holder.binding.getRoot().findViewById(R.id.faq_ask_modify_question_other_type_edit)));
        // A recycled holder still carries the watcher from its previous row; removing it before
        // the setText below stops that watcher from writing this row's text into the previous
        // row's data.
        if (holder.otherTypeWatcher != null) {
            editOtherType.removeTextChangedListener(holder.otherTypeWatcher);
        }
        // The field and counter show only when the entry is checked, already has a stored
        // other-type value and is the other-type entry; in every other case both are GONE.
        if (mData.get(position).isHidden() && mData.get(position).getOtherType() != null
                && mData.get(position).getName() != null
                && mData.get(position).getName().equals(mContext.getString(R.string.slp_faq_other_type))) {
            editOtherType.setVisibility(View.VISIBLE);
            textTagCount.setVisibility(View.VISIBLE);
            editOtherType.setText(mData.get(position).getOtherType());
            textTagCount.setText(mData.get(position).getOtherType().length() + strTextLengthCount);
        } else {
            editOtherType.setVisibility(View.GONE);
            textTagCount.setVisibility(View.GONE);
        }
        // The new watcher is kept on the holder so the next bind of this holder can remove it.
        editOtherType.addTextChangedListener(holder.otherTypeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter counts the untrimmed text while the stored value is trimmed, so
                // typing " ab " shows "4/20" but saves "ab".
                textTagCount.setText(s.toString().length() + strTextLengthCount);
                mData.get(position).setOtherType(editOtherType.getText().toString().trim());
            }
        });
        CheckBox checkBox = (CheckBox) holder.binding.getRoot().findViewById(R.id.faq_ask_modify_question_type_ck);
        checkBox.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        // The old listener is cleared before setChecked so restoring the saved state on a recycled
        // row does not fire the previous row's listener and flip its flag.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(bean.isHidden());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is toggled rather than taken from isChecked. Checking the other-type
                // entry resets the counter to "0/20" and empties the field, and the watcher then
                // saves the empty text, so earlier input is discarded.
                bean.setHidden(!bean.isHidden());
                if (bean.isHidden()
                        && mData.get(position).getName() != null
                        && mData.get(position).getName().equals(mContext.getString(R.string.slp_faq_other_type))) {
                    textTagCount.setVisibility(View.VISIBLE);
                    textTagCount.setText("0" + strTextLengthCount);
                    editOtherType.setText("");
                    editOtherType.setVisibility(View.VISIBLE);
                } else {
                    editOtherType.setVisibility(View.GONE);
                    textTagCount.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns true as soon as any entry is checked; a null list, an empty list or one with nothing
     * checked returns false and shows the selection-limit toast.
     */
    public boolean isQuestionTypeSelected() {
        boolean bSelected = false;
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).isHidden()) {
                    bSelected = true;
                    break;
                }
            }
        }
        if (!bSelected) {
            ToastUtil.toast(mContext, mContext.getString(R.string.slp_faq_question_select_limit));
        }
        return bSelected;
    }

    /**
     * Starts from true and inspects only the first checked other-type entry. If that entry's
     * stored value is null or shorter than 2 characters, such as "a", the result is false and the
     * other-type-limit toast is shown. Because the watcher trims, "  a " also counts as 1
     * character. With no such entry, or a null list, the result stays true.
     */
    public boolean isQuestionOtherTypeSelected() {
        boolean bSelected = true;
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                CodeTitleInfo info = mData.get(i);
                if (info.isHidden()
                        && info.getName() != null
                        && info.getName().equals(mContext.getString(R.string.slp_faq_other_type))) {
                    if (info.getOtherType() == null || info.getOtherType().length() < 2) {
                        bSelected = false;
                        ToastUtil.toast(mContext, mContext.getString(R.string.slp_faq_other_type_limit));
                    }
                    break;
                }
            }
        }
        return bSelected;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Holds the row's data binding and the text watcher currently attached to its other-type
     * field.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private TextWatcher otherTypeWatcher;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
