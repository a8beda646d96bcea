/*
 * Shows a reminder's image attachments as a grid of tiles and, when editable, lets the user add
 * photos through a photo picker and remove tiles. setData rebuilds the grid from the image
 * contents of the settings, skipping entries that have no id or whose local file is missing.
 * setEditable toggles an add tile that opens the picker. Picked paths arrive through
 * onSelectPhotoResult, and getImageTiles hands the current image tiles to callers.
 */
package com.nd.android.im.remindview.remindItem.remindImageItem;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentImage;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.ui.utils.AlarmUiUtils;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.IChangable;
import com.nd.android.im.remindview.remindItem.IRemindSettingItem;
import com.nd.android.im.remindview.remindItem.SelectPhotoListener;
import com.nd.android.im.remindview.remindItem.remindImageItem.tile.RemindImageTile;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.sdp.im.editwidget.tilePlatter.platter.grid.GridPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileAddListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseAddTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RemindSettingItem_Image extends LinearLayout implements IRemindSettingItem, IChangable, SelectPhotoListener {

    private BaseAddTile mAddTile;
    private GridPlatter mPlatter;
    /**
     * This is the cap on the image count. The full-grid checks compare it with all tiles, so the
     * add tile itself is counted when present.
     */
    private int maxFileCount = 9;
    /**
     * Read by setData, so calling setEditable before setData decides whether the rebuilt grid gets
     * an add tile.
     */
    private boolean mEditable = false;
    private RemindSettingBean mData;

    public RemindSettingItem_Image(Context context) {
        super(context);
        initView();
    }

    public RemindSettingItem_Image(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RemindSettingItem_Image(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_remind_view_image, this, true);
        mPlatter = (GridPlatter) findViewById(R.id.platterImage);
        mAddTile = new BaseAddTile(getContext(), mPlatter, new ITileAddListener() {
            @Override
            public void onAddNewTile(View view) {
                AlarmUiUtils.hideSoftInput(getContext());
                // The cast needs this view to be hosted in an Activity context. The picker's limit
                // comes from the space left in the grid.
                PhotoPickerActivity.startWithConfig((Activity) getContext(), 2003, getImagePickerConfig());
            }
        });
        mPlatter.init(new RemindImageViewFactory());
    }

    @Override
    public void setData(RemindSettingBean data) {
        mData = data;
        // Rebuilds the grid from scratch, so tiles added earlier through the picker are dropped.
        initPlatter(data.getAlarmContents());
    }

    @Override
    public void setEditable(boolean editable) {
        mEditable = editable;
        mPlatter.setEditable(editable);
        if (editable) {
            // A full grid gets no add tile, and this early return also skips making the view
            // visible.
            if (mPlatter.getAllTiles().size() >= maxFileCount) {
                return;
            }
            mPlatter.addTile(mAddTile);
        } else {
            mPlatter.removeTile(mAddTile);
        }
        if (editable) {
            setVisibility(VISIBLE);
        }
    }

    private void initPlatter(List<BaseAlarmContent> contents) {
        // Clearing first lets setData be called again without duplicating tiles.
        mPlatter.clearAllTiles();
        mPlatter.setEditable(mEditable);
        List<BaseTile> tiles = new ArrayList<>();
        if (contents != null) {
            for (BaseAlarmContent content : contents) {
                if (content instanceof AlarmContentImage) {
                    AlarmContentImage imageContent = (AlarmContentImage) content;
                    String dentry = imageContent.getSrcDentryID();
                    // Image contents with no source id are skipped rather than shown as empty
                    // tiles.
                    if (TextUtils.isEmpty(dentry)) {
                        continue;
                    }
                    BaseTile tile;
                    if (dentry.startsWith("dentry://")) {
                        tile = new RemindImageTile(getContext(), mPlatter, imageContent, mData.getBizCode(), mRemovedListener);
                    } else {
                        File file = new File(dentry);
                        // A local path whose file no longer exists is dropped without notice.
                        if (!file.exists()) {
                            continue;
                        }
                        tile = new RemindImageTile(getContext(), mPlatter, mData.getBizCode(), file, mRemovedListener);
                    }
                    tiles.add(tile);
                }
            }
        }
        // A read-only view with no images hides itself, and nothing here sets it back to visible
        // when images exist.
        if (tiles.isEmpty() && !mEditable) {
            setVisibility(GONE);
        }
        // With eight images while editable, 8 < 9, so the add tile is appended after them as the
        // last tile.
        if (mEditable && tiles.size() < maxFileCount) {
            tiles.add(mAddTile);
        }
        for (BaseTile tile : tiles) {
            mPlatter.addTile(tile);
        }
    }

    private PickerConfig getImagePickerConfig() {
        List<BaseTile> existedTiles = mPlatter.getExistedTiles(RemindImageTile.class);
        // With three image tiles the picker allows 9 - 3 = 6 more. The add tile is not counted,
        // since only RemindImageTile entries are fetched.
        if (existedTiles != null && !existedTiles.isEmpty()) {
            return generateConfig(maxFileCount - existedTiles.size());
        }
        return generateConfig(maxFileCount);
    }

    private PickerConfig generateConfig(int maxCount) {
        return new PickerConfig.Builder()
                .setMaxCount(maxCount)
                .setNeedOriginal(false)
                .setSelectImagesOriginal(false)
                .setDoneTextRes(R.string.picker_choose)
                .setVideo(false)
                .build();
    }

    @Override
    public void onSelectPhotoResult(String imagePath) {
        if (imagePath == null) {
            return;
        }
        // The add tile is taken out first so the new image lands before it. It is put back only
        // while the grid holds fewer than nine tiles.
        mPlatter.removeTile(mAddTile);
        Uri uri = Uri.parse(imagePath);
        BaseTile tile = new RemindImageTile(getContext(), mPlatter, mData.getBizCode(), uri, mRemovedListener);
        mPlatter.addTile(tile);
        if (mPlatter.getAllTiles().size() >= maxFileCount) {
            return;
        }
        mPlatter.addTile(mAddTile);
    }

    @Override
    public boolean bindParam() {
        // Nothing is validated or copied into the settings here, so binding reports success.
        return true;
    }

    @Override
    public boolean isChanged() {
        return false;
    }

    /**
     * Leaves out the add tile and returns only the image tiles, in grid order, in a new list.
     */
    public List<RemindImageTile> getImageTiles() {
        List<RemindImageTile> fileList = new ArrayList<>();
        List<BaseTile> allTiles = mPlatter.getAllTiles();
        for (BaseTile tile : allTiles) {
            if (tile instanceof RemindImageTile) {
                fileList.add((RemindImageTile) tile);
            }
        }
        return fileList;
    }

    private ITileRemovedListener mRemovedListener = new ITileRemovedListener() {
        @Override
        public void onTileRemoved(BaseTile pBaseTile) {
            // Removing a tile frees a slot, so the add tile is restored if it was absent.
            mPlatter.removeTile(pBaseTile);
            if (mPlatter.contains(mAddTile)) {
                return;
            }
            mPlatter.addTile(mAddTile);
        }
    };

    @Override
    public void onDestroy() {

    }
}
