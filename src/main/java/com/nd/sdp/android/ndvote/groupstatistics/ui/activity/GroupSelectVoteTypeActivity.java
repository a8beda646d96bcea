/*
 * Shows a single-choice list of vote item types and returns the chosen one to the calling
 * fragment. start passes the number of types and the current choice as extras. onCreate reads
 * them, falling back to type 1 and a count of 3. bindTypes then fills the nested adapter with
 * types 1 to count minus 1 and preselects the matching row. Tapping a row moves the adapter's
 * radio selection; the done menu item returns that selection, while back returns the type the
 * screen was opened with.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicActivity;
import com.nd.sdp.android.ndvote.groupstatistics.entity.VoteCountType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 群统计选择投票项类型Activity
 */
public class GroupSelectVoteTypeActivity extends BasicActivity {
    /**
     * Extra key for the count that bounds the list; bindTypes offers one fewer type than this
     * count.
     */
    private static final String KEY_VOTE_TYPE_COUNT = "key_vote_type_count";
    /**
     * The caller reads the chosen VoteCountType back from the result intent under this key, and
     * start uses it for the incoming choice too.
     */
    public static final String KEY_VOTE_TYPE_SELECTED = "key_vote_type_selected";

    private int mTypeCount;
    private VoteCountType mTypeSelected;
    private RecyclerView mRecyclerView;
    private TypeAdapter mAdapter;

    /**
     * The result arrives in the fragment's onActivityResult with the given request code, because
     * the fragment, not its activity, starts the request.
     */
    public static void start(Fragment fragment, int typeCount, VoteCountType selectedType, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), GroupSelectVoteTypeActivity.class);
        intent.putExtra(KEY_VOTE_TYPE_COUNT, typeCount);
        intent.putExtra(KEY_VOTE_TYPE_SELECTED, selectedType);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ndvote_activity_select_vote_type);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle(R.string.ndvote_group_publish_vote_item_type);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Any menu item click, including the done item added below, finishes with the adapter's
        // current choice.
        toolbar.setOnMenuItemClickListener(menuItem -> {
            finishSelect();
            return false;
        });
        MenuItem doneMenuItem = toolbar.getMenu().add(Menu.NONE, R.id.ndvote_select_vote_type, 0,
                getString(R.string.ndvote_completed));
        doneMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // With no icon and always shown, the item appears as its text label in the toolbar.
        doneMenuItem.setIcon(null);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        Serializable selectedTypeSer = getIntent().getSerializableExtra(KEY_VOTE_TYPE_SELECTED);
        if (selectedTypeSer != null) {
            mTypeSelected = (VoteCountType) selectedTypeSer;
        } else {
            // With no incoming choice, type 1 is treated as selected.
            mTypeSelected = new VoteCountType(1);
        }
        mTypeCount = getIntent().getIntExtra(KEY_VOTE_TYPE_COUNT, 3);
        bindTypes();
    }

    private void bindTypes() {
        // Types run from 1 to mTypeCount minus 1, so the default count of 3 gives types 1 and 2. A
        // count of 1 gives an empty list, and a count below 1 makes the capacity negative, which
        // ArrayList rejects with an exception.
        List<VoteCountType> typeList = new ArrayList<>(mTypeCount - 1);
        for (int i = 0; i < mTypeCount - 1; i++) {
            typeList.add(new VoteCountType(i + 1));
        }
        mAdapter = new TypeAdapter(this, typeList);
        mRecyclerView.setAdapter(mAdapter);
        // If the incoming type matches no entry, the first row is selected; for example, an
        // incoming type 5 with count 3 selects type 1. An empty list leaves the adapter with no
        // selection because setSelected ignores position 0.
        int selectPosition = 0;
        for (int j = 0; j < typeList.size(); j++) {
            VoteCountType voteCountType = typeList.get(j);
            if (mTypeSelected.getTypeCount() == voteCountType.getTypeCount()) {
                selectPosition = j;
                break;
            }
        }
        mAdapter.setSelected(selectPosition);
    }

    /**
     * Without a valid adapter selection no result is set, so the caller sees a cancelled result.
     */
    private void finishSelect() {
        if (mAdapter != null) {
            VoteCountType selectedType = mAdapter.getSelectedType();
            if (selectedType != null) {
                Intent result = new Intent();
                result.putExtra(KEY_VOTE_TYPE_SELECTED, selectedType);
                setResult(Activity.RESULT_OK, result);
            }
        }
        finish();
    }

    /**
     * Returns the type the screen was opened with, not the row currently checked. Leaving by back
     * or by the navigation icon therefore discards a changed choice while still reporting
     * RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putExtra(KEY_VOTE_TYPE_SELECTED, mTypeSelected);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private static class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeViewHolder> {

        private LayoutInflater mInflater;
        private List<VoteCountType> mList;
        /**
         * Integer.MIN_VALUE marks that no row has been selected yet, so there is no previous row
         * to refresh.
         */
        private int mSelectedPosition = Integer.MIN_VALUE;

        TypeAdapter(Context context, List<VoteCountType> list) {
            mInflater = LayoutInflater.from(context);
            mList = list != null ? list : new ArrayList<>(0);
        }

        VoteCountType getSelectedType() {
            int count = mList.size();
            if (mSelectedPosition >= 0 && mSelectedPosition < count) {
                return mList.get(mSelectedPosition);
            }
            return null;
        }

        /**
         * Out-of-range positions are ignored. Only the previously selected row and the new one are
         * rebound, which is enough to uncheck the old radio button and check the new one.
         */
        public void setSelected(int position) {
            int count = mList.size();
            if (position >= 0 && position < count) {
                int swapSelected = this.mSelectedPosition;
                this.mSelectedPosition = position;
                if (swapSelected != Integer.MIN_VALUE) {
                    notifyItemChanged(swapSelected);
                }
                notifyItemChanged(mSelectedPosition);
            }
        }

        @Override
        public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.ndvote_group_item_vote_type, parent, false);
            TypeViewHolder viewHolder = new TypeViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(TypeViewHolder holder, int position) {
            VoteCountType voteCountType = mList.get(position);
            holder.mTypeName.setText(voteCountType.getTypeName());
            if (mSelectedPosition == position) {
                holder.mRadioButton.setChecked(true);
            } else {
                holder.mRadioButton.setChecked(false);
            }
            // The tag is how the shared click listener learns which row was tapped. It is
            // rewritten on every bind, so recycled views carry their current position.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(mOnItemClickListenerInner);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class TypeViewHolder extends RecyclerView.ViewHolder {

            private TextView mTypeName;
            private RadioButton mRadioButton;

            TypeViewHolder(View itemView) {
                super(itemView);
                mTypeName = (TextView) itemView.findViewById(R.id.type_name);
                mRadioButton = (RadioButton) itemView.findViewById(R.id.radio_button);
            }
        }

        /**
         * One listener instance serves all rows and routes each click through setSelected.
         */
        private View.OnClickListener mOnItemClickListenerInner = view -> setSelected((Integer) view.getTag());
    }

}
