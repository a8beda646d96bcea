// Stand-in for the content-service SDK: a file entry of the content service, as its JSON document stores it.
package com.nd.smartcan.content.base.bean;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class Dentry {
    @SerializedName("dentry_id")
    private UUID dentryId;
    @SerializedName("path")
    private String path;
    @SerializedName("name")
    private String name;
    @SerializedName("scope")
    private int scope;
    @SerializedName("inode")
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
        private String md5;
        @SerializedName("size")
        private long size;
        @SerializedName("mime")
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

    public static class DentryBuilder {
        public Dentry build() {
            return new Dentry();
        }
    }
}
