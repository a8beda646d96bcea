/*
 * Keeps a list of tags shown as a fixed prefix of the search field's text, with the user's keyword
 * typed after it. Each stored tag string ends with tag_separate, and getLastTypeTagIndex adds up
 * the stored lengths to find where the prefix ends. addType and removeType edit mTagList, rebuild
 * the whole text as tags plus keyword, and move the cursor to the end. The key listener and the
 * input filter use that end offset to block edits inside the prefix, and mFilter lets one
 * programmatic setText through. At most one special tag is kept, always at the front.
 */
package com.nd.module_collections.ui.widget.searchView;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.nd.android.skin.compat.SkinSearchView;
import com.nd.module_collections.R;

import java.util.ArrayList;

/**
 * 带标签效果搜索View
 */
public class CollectionsSearchView extends SkinSearchView {
    /**
     * Appended to each tag when it is added, so tags stay apart in the text and every stored
     * length includes it.
     */
    public static final String tag_separate = " ";

    /**
     * Tags in display order; their stored strings, joined, make up the text prefix before the
     * keyword.
     */
    private ArrayList<TagWrap> mTagList = new ArrayList<>();
    private SearchView.SearchAutoComplete mSearchSrcTextView;
    private ImageView mCloseButton;
    private OnTypeChangedListener onTypeChangedListener;
    private final String TAG = CollectionsSearchView.class.getSimpleName();
    /**
     * Offset where the tag prefix ends; addType and removeType recompute it before they cut out
     * the keyword.
     */
    private int mLastTagEndIndex;

    public CollectionsSearchView(Context context) {
        super(context);
        init();
    }

    public CollectionsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollectionsSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Looks up the inner text field and close button of the search view; if the text field is
     * absent, no listener, filter or line limit is installed.
     */
    private void init() {
        mSearchSrcTextView = (SearchView.SearchAutoComplete) findViewById(R.id.search_src_text);
        mCloseButton = (ImageView) findViewById(R.id.search_close_btn);
        if (mSearchSrcTextView == null) {
            return;
        }
        mSearchSrcTextView.setMaxLines(1);

        //监听删除标签事件
        mSearchSrcTextView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //按下删除键且位置位于序列位置
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
                    // When the cursor is inside the tag prefix, the delete event is consumed, so
                    // no character of a tag is removed.
                    if (mSearchSrcTextView.getSelectionStart() < getLastTypeTagIndex()) {
                        return true;
                    } else if (mSearchSrcTextView.getSelectionStart() == getLastTypeTagIndex()) {
                        if (mTagList != null && !mTagList.isEmpty()) {
                            if (mTagList != null && !mTagList.isEmpty()) {
                                TagWrap removeTag = mTagList.get(mTagList.size() - 1);
                                // At the tag end, one delete removes the whole last tag. This
                                // stored object is passed with its separator, and removeType
                                // matches it as it is.
                                removeType(removeTag, true);
                            }
                            // Consumed so the default delete does not also remove a character
                            // after the rebuilt text is set.
                            return true;
                        }
                    }
                }
                // A cursor after the prefix, any other key, or a key-up event lets the field
                // handle the event normally.
                return false;
            }
        });
        //添加过滤器，限制光标在标签处时不能编辑
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                // TextView also runs filters on setText; addType and removeType clear mFilter so
                // their rebuilt text passes even with the cursor inside the new prefix, and this
                // first call sets it back.
                if (mFilter) {
                    if (mSearchSrcTextView.getSelectionStart() < getLastTypeTagIndex()) {
                        // Returning an empty string drops typed or inserted text while the cursor
                        // is inside the prefix.
                        return "";
                    }
                    return source;
                }
                mFilter = true;
                return source;
            }
        };
        mSearchSrcTextView.setFilters(new InputFilter[]{inputFilter});
        mSearchSrcTextView.requestFocus();
        setIconified(false);

        //禁止输入框的复制、粘贴等功能
        mSearchSrcTextView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        mSearchSrcTextView.setLongClickable(false);

    }

    /**
     * True when input is checked against the prefix; false skips the check for exactly one filter
     * call.
     */
    boolean mFilter = true;

    /**
     * 添加类型
     *
     * @param currentTag 类型实体
     */
    public void addType(TagWrap currentTag) {
        // Null or empty tags are ignored. The passed object is changed in place and then stored
        // itself, so later lookups match its text with the separator.
        if (currentTag == null || TextUtils.isEmpty(currentTag.getTag())) {
            return;
        }
        currentTag.setTag(currentTag.getTag() + tag_separate);
        //获取标签尾部索引
        mLastTagEndIndex = getLastTypeTagIndex();

        //获取输入框文字
        String editContent = mSearchSrcTextView.getText().toString();

        //截取标签键
        if (mLastTagEndIndex < 0 || mLastTagEndIndex > editContent.length()) {
            // The text is left as it is when the summed tag length exceeds the current text
            // length.
            return;
        }
        // Lets the setText below pass the input filter once.
        mFilter = false;
        //实际上是输入框内除标签以外的文字
        editContent = editContent.substring(mLastTagEndIndex, editContent.length());

        // Example: with "img " stored and text "img cat", adding normal "work" gives tags "img ",
        // "work " and text "img work cat".
        if (currentTag.getTagType() == TagWrap.TYPE_NORMAL) {
            //添加普通标签
            mTagList.add(currentTag);
        } else if (currentTag.getTagType() == TagWrap.TYPE_SPECIAL) {
            if (mTagList == null) {
                mTagList = new ArrayList<>();
            }
            //已存在特殊标签，则进行删除
            if (!mTagList.isEmpty() && mTagList.get(0).getTagType() == TagWrap.TYPE_SPECIAL) {
                // The old special tag loses its separator before the listener sees it, so the
                // listener gets its plain title; it is then dropped and the new special tag takes
                // index 0.
                String tag = mTagList.get(0).getTag();
                mTagList.get(0).setTag(tag.substring(0, tag.lastIndexOf(tag_separate)));
                if (onTypeChangedListener != null) {
                    onTypeChangedListener.onTypeTagRemove(mTagList.get(0));
                }
                mTagList.remove(0);
                // Moves the offset back by the dropped tag's length; editContent was already cut
                // above, so the rebuilt text does not depend on this value.
                mLastTagEndIndex -= tag.length();
            }
            // Special tags always go ahead of normal ones.
            mTagList.add(0, currentTag);
        }

        //前景标签
        SpannableStringBuilder builder = createForeGroundSpan(editContent);
        mSearchSrcTextView.setText(builder);
        //自动弹出键盘
        setIconified(false);
        //将光标移到末尾
        mSearchSrcTextView.setSelection(mSearchSrcTextView.getText().length());
    }

    /**
     * Joins the non-empty stored tag strings in list order and appends the keyword; with no tags
     * the keyword alone is returned.
     */
    private SpannableStringBuilder createForeGroundSpan(String editContent) {
        if (mTagList == null || mTagList.isEmpty()) {
            return new SpannableStringBuilder(editContent);
        }
        StringBuilder tags = new StringBuilder();
        for (int i = 0; i < mTagList.size(); i++) {
            if (TextUtils.isEmpty(mTagList.get(i).getTag())) {
                continue;
            }
            tags.append(mTagList.get(i).getTag());
        }
        return new SpannableStringBuilder(tags + editContent);
    }


    /**
     * 删除标签
     *
     * @param delTag 标签
     */
    public void removeType(TagWrap delTag, boolean isKeyBord) {
        // Null or empty tags are ignored. isKeyBord marks a removal started by the delete key, and
        // only then is the listener told.
        if (delTag == null || TextUtils.isEmpty(delTag.getTag())) {
            return;
        }
        // The separator is appended so the lookup matches stored tags, unless the passed object is
        // itself stored. The passed object stays modified unless the keyboard branch below strips it.
        if (!isStoredTag(delTag)) {
            delTag.setTag(delTag.getTag() + tag_separate);
        }
        //获取标签位置
        int tagIndex = getTagIndex(delTag);

        // With no stored tag of the same text (separator included) and the same type, nothing
        // changes.
        if (tagIndex < 0) {
            return;
        } else {
            // Computed while the tag is still in the list, so the keyword cut below starts after
            // the full old prefix.
            mLastTagEndIndex = getLastTypeTagIndex();
        }

        //获取输入框标签外部文字
        String editContent = mSearchSrcTextView.getText().toString();
        if (mLastTagEndIndex < 0 || mLastTagEndIndex > editContent.length()) {
            return;
        }
        // Example: tags "img ", "work " and text "img work cat" give a prefix end of 9 and keyword
        // "cat"; removing "img " rebuilds "work cat".
        editContent = mSearchSrcTextView.getText().toString().substring(mLastTagEndIndex, editContent.length());
        mFilter = false;
        //删除相应的标签
        if (isKeyBord && onTypeChangedListener != null) {
            // Strips the last separator so the listener receives the plain title, just as addType
            // does for a replaced special tag.
            delTag.setTag(delTag.getTag().substring(0, delTag.getTag().lastIndexOf(tag_separate)));
            onTypeChangedListener.onTypeTagRemove(delTag);
        }
        // Removes by the index found above; later changes to the passed object's text do not
        // affect which entry goes.
        mTagList.remove(tagIndex);
        //前景Span
        SpannableStringBuilder builder = createForeGroundSpan(editContent);
        mSearchSrcTextView.setText(builder);
        //自动弹出键盘
        setIconified(false);
        //将光标移到末尾
        mSearchSrcTextView.setSelection(mSearchSrcTextView.getText().length());

    }


    /**
     * 重置内容
     */
    public void reset() {
        // Only the tag list and offset are cleared; the field's text stays, so getKeyWord then
        // returns the whole text.
        if (mTagList != null) {
            mTagList.clear();
        }
        mLastTagEndIndex = 0;
    }

    /**
     * 获取标签之后输入的关键字
     */
    public String getKeyWord() {
        // Returns the text after the tag prefix, or "" when the prefix is longer than the current
        // text.
        int index = getLastTypeTagIndex();
        String content = mSearchSrcTextView.getText().toString();
        //截取标签键
        if (index < 0 || index > content.length()) {
            return "";
        }
        return content.substring(index, content.length());

    }

    /**
     * 查找标签位置
     */
    private int getTagIndex(TagWrap delTag) {
        if (delTag == null || TextUtils.isEmpty(delTag.getTag())) {
            return -1;
        }
        // Compares with TagWrap.equals (text and type) and scans the whole list, so the last match
        // wins when there are duplicates.
        int index = -1;
        for (int i = 0; i < mTagList.size(); i++) {
            if (mTagList.get(i).equals(delTag)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Identity test: true only if this exact object is in the list, not merely an equal one; it
     * keeps removeType from adding a second separator to a stored tag.
     */
    private boolean isStoredTag(TagWrap tag) {
        for (int i = 0; i < mTagList.size(); i++) {
            if (mTagList.get(i) == tag) {
                return true;
            }
        }
        return false;
    }

    private int getIndex(TagWrap delTag) {
        int index = -1;
        for (int i = 0; i < mTagList.size(); i++) {
            if (delTag.getTag().equals(mTagList.get(i).getTag())) {
                index = i;
                return index;
            }
        }
        return index;
    }

    /**
     * 获取标签尾部位置
     */
    private int getLastTypeTagIndex() {
        // Sum of the non-empty stored tag lengths, separators included; 0 with no tags. Example:
        // "img " plus "work " gives 9.
        int lastIndex = 0;
        if (mTagList == null || mTagList.isEmpty()) {
            return lastIndex;
        }
        for (int i = 0; i < mTagList.size(); i++) {
            TagWrap tag = mTagList.get(i);
            if (tag == null || TextUtils.isEmpty(tag.getTag())) {
                continue;
            }
            int length = tag.getTag().length();
            lastIndex += length;
        }

        return lastIndex;
    }

    /**
     * 为搜索类型添加监听器
     */
    public void addOnTagChangedListener(OnTypeChangedListener onTypeChangedListener) {
        // Holds one listener; a later call replaces the earlier one.
        this.onTypeChangedListener = onTypeChangedListener;
    }

    /**
     * Gives out the inner text field; changing its text directly does not update mTagList.
     */
    public EditText getSearchEditText() {
        return mSearchSrcTextView;
    }

    public ImageView getCloseButton() {
        return mCloseButton;
    }

    /**
     * 搜索类型改变监听器
     */
    public interface OnTypeChangedListener {
        /**
         * 接收到删除标签的操作
         *
         * @param tag 需要被删除的标签
         */
        void onTypeTagRemove(TagWrap tag);
    }
}
