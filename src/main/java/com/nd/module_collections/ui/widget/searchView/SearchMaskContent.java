/*
 * Shows a panel with five type buttons and a flow of normal tags, and keeps the current picks as
 * two lists: real type codes and tag titles. A button click builds a special TagWrap with a fixed
 * type code, toggles that code, sets the button background and tells OnTypeChangedListener to add
 * or remove it. A tag click does the same with a normal TagWrap keyed by title. changeTypeState
 * applies a toggle that started elsewhere without calling the type listener. Each toggle ends with
 * OnSearchListener.onSearch.
 */
package com.nd.module_collections.ui.widget.searchView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_collections.R;
import com.nd.module_collections.ui.widget.flow.FlowLayout;
import com.nd.module_collections.ui.widget.flow.TagAdapter;
import com.nd.module_collections.ui.widget.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 搜索遮罩层内容布局
 */
public class SearchMaskContent extends RelativeLayout implements View.OnClickListener {
    private ImageButton mIbMic;
    private ImageButton mIbFile;
    private ImageButton mIbVideo;
    private ImageButton mIbLink;
    private ImageButton mIbPicture;
    private TagFlowLayout mTagFlowLayout;
    private View mLlTagContentView;
    private View mLlTypeContentView;
    private TagAdapter mTagAdapter;
    private OnTypeChangedListener onTypeChangedListener;
    /**
     * Real type codes of picked types, such as "IMAGE"; toggled by button clicks and by
     * changeTypeState.
     */
    private List<String> mSelectedTypeList = new ArrayList<>();
    /**
     * Titles of picked normal tags; each add happens only after a contains check fails, so a title
     * is held once.
     */
    private List<String> mSelectTagList = new ArrayList<>();
    /**
     * Positions selected in the flow layout, refreshed from it before a deselect.
     */
    private Set<Integer> mSelectSet = new HashSet<>();
    /**
     * Last non-null list given to setTagsData, reused by reset.
     */
    private List<String> mOriginalTags;
    private OnSearchListener onSearchListener;

    public SearchMaskContent(Context context) {
        super(context);
        init(context);
    }

    public SearchMaskContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchMaskContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the mask layout into this view and sends clicks on the five type rows to onClick;
     * the image buttons are kept only so their backgrounds can be changed.
     */
    void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_collections_search_mask, this, true);
        mIbMic = (ImageButton) root.findViewById(R.id.ib_mic);
        mIbFile = (ImageButton) root.findViewById(R.id.ib_file);
        mIbVideo = (ImageButton) root.findViewById(R.id.ib_shortvideo);
        mIbLink = (ImageButton) root.findViewById(R.id.ib_link);
        mIbPicture = (ImageButton) root.findViewById(R.id.ib_picture);
        mTagFlowLayout = (TagFlowLayout) root.findViewById(R.id.tag_flow_layout);
        mLlTagContentView = root.findViewById(R.id.ll_flowlayout);
        mLlTypeContentView = root.findViewById(R.id.ll_type_content);
        root.findViewById(R.id.ll_image).setOnClickListener(this);
        root.findViewById(R.id.ll_link).setOnClickListener(this);
        root.findViewById(R.id.ll_video).setOnClickListener(this);
        root.findViewById(R.id.ll_file).setOnClickListener(this);
        root.findViewById(R.id.ll_voice).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row maps to a title from resources and a fixed real type code; the selection list
        // stores the code, not the title.
        int id = v.getId();
        if (id == R.id.ll_image) {
            onTypeClick(new TagWrap(getContext().getResources().getString(R.string.collections_tag_image), TagWrap.TYPE_SPECIAL, "IMAGE"), mIbPicture);
        } else if (id == R.id.ll_link) {
            onTypeClick(new TagWrap(getContext().getResources().getString(R.string.collections_tag_link), TagWrap.TYPE_SPECIAL, "LINK"), mIbLink);
        } else if (id == R.id.ll_video) {
            onTypeClick(new TagWrap(getContext().getResources().getString(R.string.collections_tag_video), TagWrap.TYPE_SPECIAL, "VIDEO"), mIbVideo);
        } else if (id == R.id.ll_file) {
            onTypeClick(new TagWrap(getContext().getResources().getString(R.string.collections_tag_file), TagWrap.TYPE_SPECIAL, "FILE"), mIbFile);
        } else if (id == R.id.ll_voice) {
            onTypeClick(new TagWrap(getContext().getResources().getString(R.string.collections_tag_voice), TagWrap.TYPE_SPECIAL, "AUDIO"), mIbMic);
        }

    }

    private void onTypeClick(TagWrap tagWrap, ImageButton currentIb) {
        // Toggle by real type code. Example: a first tap on the link row adds "LINK" and reports
        // onTypeAdd; a second tap removes it and reports onTypeRemoved.
        if (mSelectedTypeList.contains(tagWrap.getRealType())) {
            mSelectedTypeList.remove(tagWrap.getRealType());
            if (onTypeChangedListener != null) {
                onTypeChangedListener.onTypeRemoved(tagWrap);
            }
            // Removal clears the highlight on the clicked button only. Adding
            // highlights only the clicked button.
            currentIb.setBackgroundResource(R.drawable.collections_mine_label_icon_bg);
        } else {
            mSelectedTypeList.add(tagWrap.getRealType());
            if (onTypeChangedListener != null) {
                onTypeChangedListener.onTypeAdd(tagWrap);
            }
            currentIb.setBackgroundResource(R.drawable.collections_mine_label_icon_bg_press);
        }
        // Runs after every toggle, add or remove, so the search uses the updated lists.
        if (onSearchListener != null) {
            onSearchListener.onSearch();
        }
    }

    /**
     * Puts all five type buttons back to the plain background, whatever is selected.
     */
    private void resetButton() {
        mIbFile.setBackgroundResource(R.drawable.collections_mine_label_icon_bg);
        mIbLink.setBackgroundResource(R.drawable.collections_mine_label_icon_bg);

        mIbMic.setBackgroundResource(R.drawable.collections_mine_label_icon_bg);

        mIbPicture.setBackgroundResource(R.drawable.collections_mine_label_icon_bg);

        mIbVideo.setBackgroundResource(R.drawable.collections_mine_label_icon_bg);
    }

    public void reset() {

        // Rebuilds the tag adapter from the last stored tags; does nothing if setTagsData was
        // never given a list.
        setTagsData(mOriginalTags);

        if (mSelectedTypeList != null) {
            mSelectedTypeList.clear();
        }
        if (mSelectTagList != null) {
            mSelectTagList.clear();
        }
        // Selections are cleared and every type button is unhighlighted without notifying any
        // listener.
        resetButton();
    }


    /**
     * 添加监听
     */
    public void addOnTypeChangedListener(OnTypeChangedListener onTypeChangedListener) {
        this.onTypeChangedListener = onTypeChangedListener;
    }

    /**
     * 更改类型Icon状态
     */
    public void changeTypeState(TagWrap tag) {
        // Reflects in this panel an addition or removal made in the search view; unlike the click
        // paths it never calls OnTypeChangedListener, only onSearch.
        if (tag == null) {
            return;
        }
        if (tag.getTagType() == TagWrap.TYPE_NORMAL) {
            String currentTagTitle = tag.getTag();
            if (mSelectTagList.contains(currentTagTitle)) {
                mSelectTagList.remove(currentTagTitle);
                //更改flowlayout状态
                int index = tag.getIndexInNormalTags();
                // The set is read from the flow layout and given back to the adapter with this one
                // position removed, so that tag shows as unselected.
                mSelectSet = mTagFlowLayout.getSelectedList();
                mSelectSet.remove(index);
                mTagAdapter.setSelectedList(mSelectSet);
            } else {
                // Adding here only records the title; the flow layout's selection is not touched.
                mSelectTagList.add(currentTagTitle);
            }
            if (onSearchListener != null) {
                onSearchListener.onSearch();
            }

        } else if (tag.getTagType() == TagWrap.TYPE_SPECIAL) {
            String curretType = tag.getRealType();
            if (mSelectedTypeList.contains(curretType)) {
                mSelectedTypeList.remove(curretType);
            } else {
                mSelectedTypeList.add(curretType);
            }
            // Every type button loses its highlight here, whether the type was added or removed.
            resetButton();
            if (onSearchListener != null) {
                onSearchListener.onSearch();
            }
        }
    }

    /**
     * Returns the list field itself, so later toggles show in it and changes by the caller alter
     * this view's state.
     */
    public List<String> getTypeList() {
        return mSelectedTypeList;
    }

    public List<String> getTagList() {
        return mSelectTagList;
    }


    /**
     * Null lists are ignored. Each call makes a new adapter over the given list and a click
     * listener that reads titles from it by position.
     */
    public void setTagsData(final List<String> tags) {
        if (tags == null) {
            return;
        }
        mOriginalTags = tags;
        mTagAdapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.collections_item_all_tag_text,
                        mTagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mTagFlowLayout.setAdapter(mTagAdapter);
        mTagAdapter.notifyDataChanged();
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The toggle runs only when a type listener is set; without one, taps leave
                // mSelectTagList unchanged.
                if (onTypeChangedListener != null) {
                    // A picked title is removed and reported as a normal TagWrap without a
                    // position; otherwise it is added and reported with its position, which
                    // changeTypeState later uses to deselect it.
                    String title = tags.get(position);
                    if (mSelectTagList.contains(title)) {
                        mSelectTagList.remove(title);
                        onTypeChangedListener.onTypeRemoved(new TagWrap(title, TagWrap.TYPE_NORMAL));
                        if (onSearchListener != null) {
                            onSearchListener.onSearch();
                        }
                    } else {
                        mSelectTagList.add(title);
                        onTypeChangedListener.onTypeAdd(new TagWrap(title, position,TagWrap.TYPE_NORMAL));
                        if (onSearchListener != null) {
                            onSearchListener.onSearch();
                        }
                    }
                }
                return false;
            }
        });
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }


    /**
     * 搜索接口
     */
    public interface OnSearchListener {
        void onSearch();
    }

    public View getTypeContent() {
        return mLlTypeContentView;
    }

    public View getTagContent() {
        return mLlTagContentView;
    }

    /**
     * 搜索类型改变监听器
     */
    public interface OnTypeChangedListener {
        /**
         * 添加类型操作
         *
         * @param tag 要添加的标签
         */
        void onTypeAdd(TagWrap tag);

        /**
         * 移除类型操作
         *
         * @param tag 要移除的标签
         */
        void onTypeRemoved(TagWrap tag);
    }

}
