/*
 * Declares the server calls that the netdisk services share; every call may throw
 * ResourceException.
 */
package com.nd.android.sdp.netdisk.sdk.http.token;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.result.ResultPostDelete;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultFile;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultGetFileList;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesOrder;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesSort;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

/**
 * The requests that both netdisk services answer: the user's netdisk and the group history files.
 */
public interface INetDiskHttpCom {
    /**
     * Deletes one entry or, in the next overload, a list of IDs, always under the given parent
     * folder.
     */
    ResultPostDelete deleteFile(long parentId, long id) throws ResourceException;

    ResultPostDelete deleteFile(long parentId, List<Long> idList) throws ResourceException;

    ResultFile getFile(long id) throws ResourceException;

    /**
     * Pages a folder's contents by offset and limit in the chosen order and sort. The overload
     * below pages by file type instead of by parent ID.
     */
    ResultGetFileList getFileList(long parentId, GetFilesOrder order, GetFilesSort sort, int offset, int limit) throws ResourceException;

    ResultGetFileList getFileList(String fileType, GetFilesOrder order, GetFilesSort sort, int offset, int limit) throws ResourceException;

    NetDiskRoot getRoot(String bizId) throws ResourceException;

    /**
     * Searches by keyword, with updateTime passed as a string.
     */
    List<NetDiskDentry> searchFile(String keyword, String updateTime) throws ResourceException;
}
