/*
 * Translates between assignment attachments and the tiles of an editable file platter, and caps
 * how many file tiles that platter can hold. The attachment diff methods compare an old and a new
 * list by DentryID, ignoring case, to find what was added and what was removed. setPlatterData
 * rebuilds a platter from a list, and addTileToPlatter grows it one tile at a time. Both insertion
 * paths count tiles through getTileWithoutAdd, so the AssignmentAddTile placeholder never counts
 * toward AssignmentUiConstant.MAX_FILE_COUNT.
 */
package com.nd.sdp.im.assignment.ui.utils;

import android.content.Context;

import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.platter.AssignmentAddTile;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.platter.AssignmentAudioTile;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.platter.AssignmentImageTile;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.ArrayList;
import java.util.List;

public class AssignmentTileUtils {

    /**
     * 返回新增的附件
     */
    public static List<Attachment> getAddAttachments(List<Attachment> curAttachments, List<Attachment> befAttachments) {
        // An empty or null current list yields a fresh empty list. An empty previous list returns
        // the current list object itself, not a copy. Otherwise each current item is kept only if
        // no previous item has the same DentryID, ignoring case. Example: current {A,B} and
        // previous {b,C} give {A}. DentryID must be non-null on current items.
        if (curAttachments == null || curAttachments.isEmpty()) {
            return new ArrayList<>();
        }

        if (befAttachments == null || befAttachments.isEmpty()) {
            return curAttachments;
        }

        List<Attachment> addAttachments = new ArrayList<>();
        for (Attachment curAttachment : curAttachments) {
            boolean isNewAdd = true;
            for (Attachment befAttachment : befAttachments) {
                if (curAttachment.getDentryID().equalsIgnoreCase(befAttachment.getDentryID())) {
                    isNewAdd = false;
                    break;
                }
            }
            if (isNewAdd) {
                addAttachments.add(curAttachment);
            }
        }
        return addAttachments;
    }

    /**
     * 返回需要删除的附件
     */
    public static List<Attachment> getRemoveAttachments(List<Attachment> curAttachments, List<Attachment> befAttachments) {
        // Mirror of getAddAttachments with the roles swapped. An empty current list returns the
        // previous list object itself. Otherwise each previous item is kept if no current item
        // shares its DentryID, ignoring case. Example: current {A,B} and previous {b,C} give {C}.
        if (befAttachments == null || befAttachments.isEmpty()) {
            return new ArrayList<>();
        }
        if (curAttachments == null || curAttachments.isEmpty()) {
            return befAttachments;
        }
        List<Attachment> removeAttachments = new ArrayList<>();
        for (Attachment befAttachment : befAttachments) {
            boolean isRemove = true;
            for (Attachment curAttachment : curAttachments) {
                if (curAttachment.getDentryID().equalsIgnoreCase(befAttachment.getDentryID())) {
                    isRemove = false;
                    break;
                }
            }
            if (isRemove) {
                removeAttachments.add(befAttachment);
            }
        }
        return removeAttachments;
    }

    /**
     * Clears every tile first, so a repeated call replaces the contents rather than appending to
     * them. Type 1 attachments become image tiles and type 2 become audio tiles. Any other type is
     * skipped without notice. The attachments list must be non-null because it is iterated
     * directly.
     */
    public static void setPlatterData(Context context, IPlatter platter, List<Attachment> attachments, boolean canChange) {
        platter.clearAllTiles();
        platter.setEditable(canChange);
        for (Attachment attachment : attachments) {
            // 图片
            if (attachment.getType() == 1) {
                AssignmentImageTile imageTile = new AssignmentImageTile(context, platter, attachment);
                platter.addTile(imageTile);
                // 语音
            } else if (attachment.getType() == 2) {
                AssignmentAudioTile audioTile = new AssignmentAudioTile(context, platter, attachment);
                platter.addTile(audioTile);
            }
        }
    }

    /**
     * Same rebuild as the overload above, but it hands the removal listener to each image and
     * audio tile it creates.
     */
    public static void setPlatterData(Context context, IPlatter platter, List<Attachment> attachments, boolean canChange, ITileRemovedListener l) {
        platter.clearAllTiles();
        platter.setEditable(canChange);
        for (Attachment attachment : attachments) {
            // 图片
            if (attachment.getType() == 1) {
                AssignmentImageTile imageTile = new AssignmentImageTile(context, platter, attachment, l);
                platter.addTile(imageTile);
                // 语音
            } else if (attachment.getType() == 2) {
                AssignmentAudioTile audioTile = new AssignmentAudioTile(context, platter, attachment, l);
                platter.addTile(audioTile);
            }
        }
    }

    /**
     * 添加文件的时候，限制文件数量进行的操作
     *
     * @param platter
     * @param tile
     * @param addTile
     */
    public static void addTileToPlatter(IPlatter platter, BaseTile tile, BaseTile addTile) {
        // The count leaves out the add placeholder, so it is the number of real files. At the
        // limit the call does nothing. Otherwise the placeholder is taken out, the new tile is
        // added, and the placeholder is put back only while there is still room, which keeps it
        // after the files. Example with a limit of 9: with 8 files the new tile becomes the ninth
        // and the placeholder is not re-added.
        int fileCount = getTileWithoutAdd(platter).size();
        if (fileCount >= AssignmentUiConstant.MAX_FILE_COUNT) {
            return;
        }
        platter.removeTile(addTile);
        platter.addTile(tile);
        fileCount++;
        if (fileCount < AssignmentUiConstant.MAX_FILE_COUNT) {
            platter.addTile(addTile);
        }
    }

    /**
     * Appends the tile under the same file limit, but leaves any add placeholder where it is.
     */
    public static void addTileToPlatter(IPlatter platter, BaseTile tile) {
        List<BaseTile> baseTiles = getTileWithoutAdd(platter);
        int fileCount = baseTiles.size();
        if (fileCount >= AssignmentUiConstant.MAX_FILE_COUNT) {
            return;
        }
        platter.addTile(tile);
    }

    /**
     * Returns a new list holding every tile except AssignmentAddTile instances, in platter order.
     * A null or empty platter gives an empty list.
     */
    public static List<BaseTile> getTileWithoutAdd(IPlatter platter) {
        List<BaseTile> existTiles = new ArrayList<>();
        if (platter.getAllTiles() == null || platter.getAllTiles().isEmpty()) {
            return existTiles;
        }
        for (BaseTile tile : platter.getAllTiles()) {
            if (tile instanceof AssignmentAddTile) {
                continue;
            }
            existTiles.add(tile);
        }
        return existTiles;
    }

    /**
     * Like getTileWithoutAdd, but it also drops image tiles, so only the remaining kinds, such as
     * audio tiles, are returned.
     */
    public static List<BaseTile> getNoImageTileWithoutAdd(IPlatter platter) {
        List<BaseTile> existTiles = new ArrayList<>();
        if (platter.getAllTiles() == null || platter.getAllTiles().isEmpty()) {
            return existTiles;
        }
        for (BaseTile tile : platter.getAllTiles()) {
            if (tile instanceof AssignmentImageTile) {
                continue;
            }
            if (tile instanceof AssignmentAddTile) {
                continue;
            }
            existTiles.add(tile);
        }
        return existTiles;
    }

    /**
     * Returns null, not an empty list, when the platter has no image tiles. Otherwise it returns
     * each image tile's local file path in the order the platter reports them.
     */
    public static ArrayList<String> getPlatterImagePaths(IPlatter platter) {

        List<BaseTile> imageTiles = platter.getExistedTiles(AssignmentImageTile.class);
        if (imageTiles == null || imageTiles.isEmpty()) {
            return null;
        }
        ArrayList<String> imagePaths = new ArrayList<>();
        for (BaseTile tile : imageTiles) {
            imagePaths.add(((AssignmentImageTile) tile).getFileLocalPath());
        }
        return imagePaths;
    }
}
