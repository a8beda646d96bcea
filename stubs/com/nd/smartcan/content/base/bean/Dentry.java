// Stand-in for the content-service SDK: a file entry of the content service, as its JSON document stores it.
package com.nd.smartcan.content.base.bean;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.UUID;

public class Dentry {
    @SerializedName("dentry_id")
    @JsonProperty("dentry_id")
    private UUID dentryId;
    @SerializedName("path")
    @JsonProperty("path")
    private String path;
    @SerializedName("name")
    @JsonProperty("name")
    private String name;
    @SerializedName("scope")
    @JsonProperty("scope")
    private int scope;
    @SerializedName("inode")
    @JsonProperty("inode")
    private INode iNode;

    public UUID getDentryId() {
        return dentryId;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public INode getINode() {
        return iNode;
    }

    /** The stored file behind a dentry. */
    public static class INode {
        @SerializedName("md5")
    @JsonProperty("md5")
        private String md5;
        @SerializedName("size")
    @JsonProperty("size")
        private long size;
        @SerializedName("mime")
    @JsonProperty("mime")
        private String mime;

        public String getMd5() {
            return md5;
        }

        public long getSize() {
            return size;
        }

        public String getMIME() {
            return mime;
        }
    }

    /**
     * Uploads a local file to the data's remote path (within a content-service session) as this entry's name
     * and scope; the listener hears the outcome, the stored entry as its JSON document.
     */
    public void upload(String localPath, ExtendUploadData data, Context context, UUID session,
                       final IDataProcessListener listener) throws DaoException {
        final String remote = data.getFilePath();
        CSClient.upload("", localPath, remote, null, scope, new IUploadProcessListener() {
            @Override
            public void onNotifyProgress(String taskId, long currentSize, long totalSize, float percent) {
                listener.onNotifyProgress(remote, localPath, false, currentSize, totalSize);
            }

            @Override
            public void onNotifySuccess(String taskId, Dentry dentry) {
                listener.onNotifyPostExecute(remote, localPath, false, new Gson().toJson(dentry));
            }

            @Override
            public void onNotifyFail(String taskId, Exception e) {
                listener.onNotifyPostFail(remote, localPath, false, e);
            }
        });
    }

    public static class DentryBuilder {
        private final Dentry dentry = new Dentry();

        public DentryBuilder setName(String name) {
            dentry.name = name;
            return this;
        }

        public DentryBuilder setScope(int scope) {
            dentry.scope = scope;
            return this;
        }

        public Dentry build() {
            return dentry;
        }
    }
}
