/*
 * Works on the netdisk tree: it makes folders and files, reads entries, listings and roots,
 * renames, moves and deletes entries, and logs in and out. Server calls declare ResourceException,
 * and the calls that change entries also declare JSONException.
 */
package com.nd.android.sdp.netdisk.sdk.netdisklist;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * The netdisk's folders and files on the server; type is the source (NetDiskConfig.TYPE_*).
 */
public interface INetDiskList {
    NetDiskDentry addNewDir(long id, String dirname) throws ResourceException, JSONException;

    /**
     * Takes a string ID and the file's MD5 besides the parent ID and the name.
     */
    NetDiskDentry addNewFile(String id, long parentID, String fileName, String md5) throws ResourceException, JSONException;

    /**
     * The list forms of delete and move answer with a map from string keys to booleans. The
     * single-entry forms return a boolean or the moved dentry.
     */
    Map<String, Boolean> delete(List<NetDiskDentry> list, int type) throws ResourceException, JSONException;

    boolean delete(NetDiskDentry dentry, int type) throws ResourceException, JSONException;

    NetDiskDentry getDir(long id, int type) throws ResourceException;

    NetDiskDentry getFile(long id, int type) throws ResourceException;

    List<NetDiskDentry> getListNet(long id, int type) throws ResourceException;

    NetDiskRoot getRoot(int type) throws ResourceException;

    NetDiskDentry getRootDentry();

    void logIn();

    void logOut();

    NetDiskDentry move(NetDiskDentry dentry, long targetParentId) throws ResourceException, JSONException;

    Map<String, Boolean> move(List<NetDiskDentry> list, long targetParentId) throws ResourceException, JSONException;

    /**
     * Declares plain Exception, so callers must catch broadly.
     */
    NetDiskDentry quickUpload(String md5, String filename, NetDiskDentry targetDentry, String options) throws Exception;

    NetDiskDentry rename(NetDiskDentry dentry, String newName) throws ResourceException, JSONException;
}
