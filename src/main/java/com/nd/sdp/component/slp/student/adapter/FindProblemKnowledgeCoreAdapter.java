/*
 * Shows a mixed list in which String entries are section titles and PFKnowledgeModel entries are
 * knowledge rows that open a detail screen when tapped. getItemViewType picks the view type from
 * each entry's class, and onCreateViewHolder and onBindViewHolder branch on that type. A row's
 * text is looked up in codeMap by the model's knowledge code, falls back to the code itself, and
 * is written back into the model. clear and addAll change the list without notifying, so callers
 * refresh the view themselves, for example through notifyDataSetChanged or setCodeMap.
 */
package com.nd.sdp.component.slp.student.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.component.slp.student.FindProblemDetailActivity;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.model.PFKnowledgeModel;
import com.nd.sdp.slp.sdk.biz.UserEventBiz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindProblemKnowledgeCoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_TITLE_TEXT_ITEM = 1;
    private static final int ITEM_TYPE_CORE_ITEM = 2;

    private String mCourse;
    /**
     * Untyped list of String titles and PFKnowledgeModel rows; an entry of any other type gets the
     * row view type but binds nothing.
     */
    private List mData = new ArrayList();
    /**
     * Maps knowledge codes to display names; setCodeMap may replace it with another map or with
     * null.
     */
    private Map<String, String> codeMap = new HashMap<>();

    public FindProblemKnowledgeCoreAdapter(String course) {
        this.mCourse = course;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_TITLE_TEXT_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fp_title, parent, false);
            return new ViewHolderTitle(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_problem, parent, false);
            return new KnowledgeCoreViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object data = mData.get(position);
        if (holder instanceof ViewHolderTitle) {
            // The cast holds because title holders are created only for positions whose entry is a
            // String.
            String stringData = (String) data;
            ((ViewHolderTitle) holder).bindView(stringData);
        } else if (holder instanceof KnowledgeCoreViewHolder) {
            if (data instanceof PFKnowledgeModel) {
                PFKnowledgeModel model = (PFKnowledgeModel) data;
                ((KnowledgeCoreViewHolder) holder).bindView(model);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For a list of a title followed by two models, the view types are 1, 2, 2.
        if (mData.get(position) instanceof String) {
            return ITEM_TYPE_TITLE_TEXT_ITEM;
        } else {
            return ITEM_TYPE_CORE_ITEM;
        }
    }

    public void clear() {
        // clear and addAll both lock the list object, so they do not interleave with each other.
        synchronized (mData) {
            mData.clear();
        }
    }

    public void addAll(List list) {
        synchronized (mData) {
            mData.addAll(list);
        }
    }

    public void setCodeMap(Map<String, String> codeMap) {
        this.codeMap = codeMap;
        // Rebinding every row lets visible rows pick up the new display names.
        notifyDataSetChanged();
    }

    class ViewHolderTitle extends RecyclerView.ViewHolder {
        private TextView mTextView;
        private ColorStateList mDefaultTextColors;

        public ViewHolderTitle(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_fp_title);
            // The layout's own colours are kept so a recycled holder can be reset after being
            // drawn black.
            mDefaultTextColors = mTextView.getTextColors();
        }

        public void bindView(String model) {
            // Only the title at adapter position 0 is black; every other title goes back to the
            // layout's colours, since holders are recycled between positions.
            if (getAdapterPosition() == 0) {
                mTextView.setTextColor(Color.parseColor("#000000"));
            } else {
                mTextView.setTextColor(mDefaultTextColors);
            }
            mTextView.setText(model);
        }
    }

    class KnowledgeCoreViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;
        private View mViewItemRoot;

        public KnowledgeCoreViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_item_title);
            mViewItemRoot = itemView.findViewById(R.id.item_layout);
        }

        public void bindView(PFKnowledgeModel model) {
            final String codeName = model.getKnowledge();
            String tempCodeName;
            // A null map, or a missing or empty name, falls back to the raw code: code "K1" with
            // map {"K1": "Fractions"} shows "Fractions", and with an empty map shows "K1".
            if (codeMap == null || TextUtils.isEmpty(codeMap.get(codeName))) {
                tempCodeName = codeName;
            } else {
                tempCodeName = codeMap.get(codeName);
            }
            // Binding also stores the resolved name on the model.
            model.setKnowledgeName(tempCodeName);
            mTextView.setText(tempCodeName);
            final String finalCodeName = tempCodeName;
            mViewItemRoot.setOnClickListener(v -> {
                Context context = mTextView.getContext();
                // The detail screen receives the display name, the course and the raw code, and
                // the click event is posted with the raw code.
                context.startActivity(FindProblemDetailActivity.getIntent(context, finalCodeName, mCourse, codeName));
                UserEventBiz.userEventPost(mTextView.getContext(), codeName, null, "WATCH_OR_CLICK_FOUND_QUESTION_CORE_CODE");
            });
        }
    }
}
