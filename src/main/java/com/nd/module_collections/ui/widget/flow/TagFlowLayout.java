/*
 * Shows one child view per adapter position and tracks which positions are selected. setAdapter
 * attaches the layout to the adapter and builds the children. Each rebuild drops the previous
 * views and selection, reselects the adapter's preset positions and gives each child a click
 * listener. A click flips that child's selected state through toggle, reports the new set to the
 * select listener, then reports the click to the tag click listener.
 */
package com.nd.module_collections.ui.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 可选择的标签流式布局：点击标签切换选中状态，并通知 OnTagClickListener 与 OnSelectListener
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    /**
     * Kept in step with each child's isSelected state, and emptied on every rebuild.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * The adapter must not be null. attach runs before changeAdapter so that later
     * notifyDataChanged calls reach this layout.
     */
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.attach(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /** 当前选中的位置（副本） */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    /**
     * Needs an adapter to be set. Selections made by clicking are lost on a rebuild unless the
     * adapter's preset also holds them.
     */
    void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // Copied into a final local so that each anonymous listener keeps its own tag's index.
            final int position = i;
            if (preChecked.contains(i)) {
                tagView.setSelected(true);
                mSelectedView.add(i);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toggle runs first, so the tag click listener already sees the flipped state;
                    // its boolean return is ignored.
                    toggle(tagView, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    /**
     * The view's own selected state decides the direction. For example, tapping a selected tag 3
     * deselects it and removes 3 from the set.
     */
    private void toggle(View tagView, int position) {
        if (tagView.isSelected()) {
            tagView.setSelected(false);
            mSelectedView.remove(position);
        } else {
            tagView.setSelected(true);
            mSelectedView.add(position);
        }
        if (mOnSelectListener != null) {
            // The listener gets a copy, so changing it leaves the layout's set untouched.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }
}
