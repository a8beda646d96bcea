/*
 * Input view combining an emotion-capable text field, a character counter and a grid platter of
 * attachment tiles. Construction inflates whatever getLayoutID returns, shows the counter for
 * mMaxNum, initialises the platter with AssignmentViewFactory, then hands the field, counter and
 * limit to AssignmentEditTextUtils with this view as its overload listener. setContent and setData
 * load existing text (and attachments) and recompute the counter, while getPlatterImagePaths and
 * getTileCount read the platter back.
 */
package com.nd.sdp.im.assignment.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.ui.utils.AssignmentEditTextUtils;
import com.nd.sdp.im.assignment.ui.utils.AssignmentTileUtils;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.platter.AssignmentImageTile;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.platter.AssignmentViewFactory;
import com.nd.sdp.im.editwidget.tilePlatter.platter.grid.GridPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.ArrayList;
import java.util.List;

/**
 * 含有Platter的输入界面
 */
public class EditPlatterCommonView extends LinearLayout implements AssignmentEditTextUtils.IInputOverloadListener {
    private EmotionAppcompatEditText mEditText;
    private TextView mTvCount;
    private GridPlatter mPlatter = null;

    /**
     * Read during construction for the first counter text and passed by value to
     * initEditTextEvent, so both use 1000.
     */
    private int mMaxNum = 1000;

    public EditPlatterCommonView(Context context) {
        this(context, null);
    }

    public EditPlatterCommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditPlatterCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
        initEvent();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(getLayoutID(), this, true);

        // 页面背景
        setBackgroundResource(R.color.im_assignment_activity_bg);
        // 垂直排列
        setOrientation(VERTICAL);

        // 字数统计
        mTvCount = findViewById(R.id.tv_txt_count);
        mTvCount.setText(getContext().getString(R.string.im_assignment_word_count, mMaxNum));

        mEditText = findViewById(R.id.et_invitation_msg);

        initPlatter();
    }

    protected int getLayoutID() {
        return R.layout.im_assignment_common_view;
    }

    /**
     * Only updates the field: the limit already given to AssignmentEditTextUtils stays as it was,
     * and only counter text computed later in setContent or setData uses the new value.
     */
    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
    }

    /**
     * Disabling hides the counter, but enabling again does not make it visible.
     */
    public void setEditable(boolean editable) {
        mEditText.setEnabled(editable);
        mPlatter.setEditable(editable);

        if (!editable) {
            mTvCount.setVisibility(GONE);
        }

    }

    /**
     * 返回图片附件的文件列表
     *
     * @return 文件的本地路径
     */
    public ArrayList<String> getPlatterImagePaths() {
        // Only tiles of the AssignmentImageTile type are read; other tile types on the platter are
        // ignored.
        List<BaseTile> tiles = mPlatter.getExistedTiles(AssignmentImageTile.class);

        // Returns null rather than an empty list when there are no image tiles, so callers must
        // check for null.
        if (tiles == null || tiles.isEmpty()) {
            return null;
        }

        ArrayList<String> filePaths = new ArrayList<>();
        for (BaseTile baseTile : tiles) {
            AssignmentImageTile tile = (AssignmentImageTile) baseTile;
            filePaths.add(tile.getFileLocalPath());
        }

        return filePaths;
    }

    public GridPlatter getPlatter() {
        return mPlatter;
    }

    /**
     * Counts tiles of every type, returning 0 when the platter gives null or an empty list.
     */
    public int getTileCount() {
        List<BaseTile> currentTiles = mPlatter.getAllTiles();
        if (currentTiles == null || currentTiles.isEmpty()) {
            return 0;
        }

        return currentTiles.size();
    }

    private void initPlatter() {
        mPlatter = (GridPlatter) findViewById(R.id.grid_platter);
        mPlatter.init(new AssignmentViewFactory());
    }

    private void initEvent() {
        AssignmentEditTextUtils.initEditTextEvent(getContext(), mEditText, mTvCount, mMaxNum, this);
    }

    /**
     * 只设置文本内容
     *
     * @param text       输入的文本内容
     * @param isEditable 是否是编辑状态
     */
    public void setContent(String text, boolean isEditable) {
        // Remaining count is mMaxNum minus the text length, e.g. 1000 with a 250-character text
        // shows 750; text must be non-null.
        String countMsg = getContext().getString(R.string.im_assignment_word_count, mMaxNum - text.length());
        AssignmentEditTextUtils.setEditData(mEditText, mTvCount, text, countMsg, isEditable);
    }

    /**
     * 设置文本和附件数据
     *
     * @param text        文本内容
     * @param attachments 附件数据
     * @param isEditable  是否是编辑状态
     */
    public void setData(String text, List<Attachment> attachments, boolean isEditable) {
        String countMsg = getContext().getString(R.string.im_assignment_word_count, mMaxNum - text.length());
        AssignmentEditTextUtils.setEditData(mEditText, mTvCount, text, countMsg, isEditable);

        // 设置附件数据
        AssignmentTileUtils.setPlatterData(getContext(), mPlatter, attachments, isEditable);
    }

    public EmotionAppcompatEditText getEditText() {
        return mEditText;
    }

    /**
     * Called through IInputOverloadListener after this view was registered in initEvent.
     */
    @Override
    public void onReachMaxInputNum() {
        ToastUtils.display(getContext(), R.string.im_assignment_more_than_1000_words);
    }

    /**
     * Forwards teardown to the platter; the text field needs no extra cleanup here.
     */
    public void onDestroy() {
        getPlatter().onDestroy();
    }
}
