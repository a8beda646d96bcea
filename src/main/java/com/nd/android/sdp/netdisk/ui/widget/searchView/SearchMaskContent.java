/*
 * A layout that shows five search-category entries and reports a tap on one of them as an integer
 * type code to a single listener. Each constructor inflates the layout and wires all five entries
 * to this view's onClick, which turns the tapped view's id into one of the SEARCH_TYPE constants.
 * Clicks that come before setOnSearchListener is called, or after it is given null, are dropped.
 */
package com.nd.android.sdp.netdisk.ui.widget.searchView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.android.sdp.netdisk.R;

public class SearchMaskContent extends RelativeLayout implements View.OnClickListener {
    /**
     * The five codes run from 100 to 104 in the same order as the entries wired in init.
     */
    public static final int SEARCH_TYPE_DOC = 100; //文档
    public static final int SEARCH_TYPE_AUDIO = 101; //语音
    public static final int SEARCH_TYPE_VIDEO = 102; //视频
    public static final int SEARCH_TYPE_IMAGE = 103; //图片
    public static final int SEARCH_TYPE_MORE = 104; //更多
    private OnSearchListener mOnSearchListener;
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

    void init(Context context) {
        // Because attachToRoot is true, the layout is added into this view and the returned view
        // is this layout, so the lookups below search its new children.
        final View contentView = LayoutInflater.from(context).inflate(R.layout.netdisk_layout_search_mask, this, true);
        contentView.findViewById(R.id.ll_doc).setOnClickListener(this);
        contentView.findViewById(R.id.ll_audio).setOnClickListener(this);
        contentView.findViewById(R.id.ll_video).setOnClickListener(this);
        contentView.findViewById(R.id.ll_image).setOnClickListener(this);
        contentView.findViewById(R.id.ll_more).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_doc) {
            if (mOnSearchListener == null) {
                return;
            }
            mOnSearchListener.onSearch(SEARCH_TYPE_DOC);
        } else if (id == R.id.ll_audio) {
            if (mOnSearchListener == null) {
                return;
            }
            mOnSearchListener.onSearch(SEARCH_TYPE_AUDIO);
        } else if (id == R.id.ll_video) {
            if (mOnSearchListener == null) {
                return;
            }
            mOnSearchListener.onSearch(SEARCH_TYPE_VIDEO);
        } else if (id == R.id.ll_image) {
            if (mOnSearchListener == null) {
                return;
            }
            mOnSearchListener.onSearch(SEARCH_TYPE_IMAGE);
        } else if (id == R.id.ll_more) {
            if (mOnSearchListener == null) {
                return;
            }
            mOnSearchListener.onSearch(SEARCH_TYPE_MORE);
        }
    }

    public interface OnSearchListener {
        void onSearch(int type);
    }

    /**
     * Only one listener is kept; setting a new one replaces the old, and null turns reporting off.
     */
    public void setOnSearchListener(OnSearchListener listener) {
        mOnSearchListener = listener;
    }


}
