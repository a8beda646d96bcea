/*
 * Gives the app one shared entry point for network-disk operations: creating, deleting, moving and
 * renaming entries, fetching files, folders and listings, and quick upload by MD5. Most calls pass
 * straight to NetDiskDaoManager, some through its static methods and some through its instance.
 * getRoot adds a per-user cache in NetDiskRootManager, keyed by the current user's UID, so the
 * space query reaches the DAO only when that cache holds nothing for the user. logOut drops the
 * singleton, so the next getInstance builds a fresh object.
 */
package com.nd.android.sdp.netdisk.sdk.netdisklist.impl;

import android.text.TextUtils;

import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesOrder;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesSort;
import com.nd.android.sdp.netdisk.sdk.netdisklist.INetDiskList;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRootManager;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 网盘
 *
 */
public class NetDiskList implements INetDiskList {
    private static NetDiskList sInstance = null;
    private NetDiskList() {
    }

    /**
     * The first, unsynchronized test keeps later calls lock-free. The second test, inside the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static NetDiskList getInstance() {
        if (sInstance == null) {
            synchronized (NetDiskList.class) {
                if (sInstance == null) {
                    sInstance = new NetDiskList();
                }
            }
        }
        return sInstance;
    }
    @Override
    public NetDiskDentry addNewDir(long id, String dirname) throws ResourceException, JSONException {
        NetDiskDentry dentry = NetDiskDaoManager.addNewDir(id, dirname);
        return dentry;
    }

    @Override
    public NetDiskDentry addNewFile(String id, long parentID, String fileName, String md5) throws ResourceException, JSONException {
        // The DAO takes the parent id first and the stored file id second, the reverse of this
        // method's own parameter order.
        NetDiskDentry dentry = NetDiskDaoManager.addNewFile(parentID, id, fileName, md5);
        return dentry;
    }

    @Override
    public Map<String, Boolean> delete(List<NetDiskDentry> list, int type) throws ResourceException, JSONException {
        Map<String, Boolean> resultMap = NetDiskDaoManager.delete(list,type);
        return resultMap;
    }

    @Override
    public boolean delete(NetDiskDentry NetDiskDentry, int type) throws ResourceException, JSONException {
        return NetDiskDaoManager.delete(NetDiskDentry, type);
    }

    @Override
    public NetDiskDentry getDir(long id, int type) throws ResourceException {
        return NetDiskDaoManager.getInstance().getDir(id, type);
    }

    @Override
    public NetDiskDentry getFile(long id, int type) throws ResourceException {
        return NetDiskDaoManager.getInstance().getFile(id, type).buildNetDiskDentry();
    }

    @Override
    public List<NetDiskDentry> getListNet(long id, int depth) throws ResourceException {
        // Listings always come back ordered by update time, ascending, and depth is handed on to
        // the recursive fetch unchanged.
        return NetDiskDaoManager.getInstance().getListNetRecursion(id, GetFilesOrder.UPDATE_TIME, GetFilesSort.ASC, depth);
    }

    @Override
    public NetDiskRoot getRoot(int type) throws ResourceException{
        NetDiskRoot root = null;
        NetDiskRootManager rootManager = NetDiskRootManager.INSTANCE();
        String uid = ImUtil.getCurrentUserUid(); // 统一使用UID当成key
        root = rootManager.getRoot(uid);
        // A null result from the DAO is stored too. Because NetDiskRootManager.getRoot returns
        // null for it, the next call queries the DAO again.
        if (root == null) {
            NetDiskRoot netDiskRoot = NetDiskDaoManager.getInstance().getRoot(uid,type);

            root = netDiskRoot;
            rootManager.saveRoot(uid, root);
        }
        return root;
    }

    @Override
    public NetDiskDentry getRootDentry() {
        NetDiskDentry root = NetDiskDaoManager.getRoot();
        return root;
    }

    @Override
    public void logIn() {}

    @Override
    public void logOut() {
        // Only the singleton reference is cleared. Cached roots in NetDiskRootManager stay until
        // they are cleared there.
        sInstance = null;
    }

    @Override
    public NetDiskDentry move(NetDiskDentry dentry, long targetParentId)
            throws ResourceException, JSONException {
        NetDiskDentry netBoxDentry = NetDiskDaoManager.move(dentry, targetParentId);
        return netBoxDentry;
    }

    @Override
    public Map<String, Boolean> move(List<NetDiskDentry> list, long targetParentId)
            throws ResourceException, JSONException {
        Map<String, Boolean> map = NetDiskDaoManager.move(list, targetParentId);
        return map;
    }

    @Override
    public NetDiskDentry quickUpload(String md5, String filename, NetDiskDentry targetDentry, String options) throws Exception {
        Dentry dentry = NetDiskDaoManager.tryQuickUploadByMd5(md5, filename, options);
        // Quick upload counts as a hit only when the server returns a dentry with a non-empty id.
        // The file is then registered under targetDentry with that id. Otherwise null is returned
        // and targetDentry is never read.
        if (null != dentry && null != dentry.getDentryId() && ! TextUtils.isEmpty(dentry.getDentryId().toString())) {
            return addNewFile(dentry.getDentryId().toString(), targetDentry.getId(), filename, md5);
        }
       return null;
    }

    @Override
    public NetDiskDentry rename(NetDiskDentry NetDiskDentry, String newName)
            throws ResourceException, JSONException {
        NetDiskDentry netBoxDentry = NetDiskDaoManager.rename(NetDiskDentry, newName);
        return netBoxDentry;
    }

}
