/*
 * Describes one group member by uid, role, role name and permission, filled from JSON by Jackson
 * and passed between Android components as a Parcelable. The parcel constructor and writeToParcel
 * must keep the same field order. Equality and hashing use only uid, so two members with the same
 * uid collapse into one entry in sets and maps.
 */
package com.nd.module_cloudalbum.sdk.bean.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupMember implements Parcelable{
    @JsonProperty("uid")
    private String uid;

    @JsonProperty("role")
    private String role;

    @JsonProperty("roleName")
    private String roleName;

    @JsonProperty("permission")
    private String permission;

    /**
     * Unlike the other fields it has no JsonProperty annotation, but it is still carried through
     * the parcel with them.
     */
    private boolean minRole;

    public GroupMember() {

    }

    /**
     * Reads in the exact order writeToParcel writes: uid, role, roleName, the minRole byte, then
     * permission. Changing one side without the other shifts every later value.
     */
    protected GroupMember(Parcel in) {
        uid = in.readString();
        role = in.readString();
        roleName = in.readString();
        minRole = in.readByte() != 0;
        permission = in.readString();
    }

    public String getPermission() {
        return permission;
    }

    public String getRole() {
        return role;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUid() {
        return uid;
    }

    public boolean isMinRole() {
        return minRole;
    }

    public void setMinRole(boolean minRole) {
        this.minRole = minRole;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(role);
        dest.writeString(roleName);
        // minRole travels as a single byte, 1 for true and 0 for false, and the constructor reads
        // any nonzero byte back as true.
        dest.writeByte((byte) (minRole ? 1 : 0));
        dest.writeString(permission);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupMember)) {
            return false;
        }
        // Compares uid only, so two members with equal uids but different roles or permissions are
        // equal.
        return uid.equals(((GroupMember) obj).uid);
    }

    @Override
    public int hashCode() {
        // Hashes uid alone so that it agrees with equals, and maps a null uid to 0.
        return uid == null ? 0 : uid.hashCode();
    }

    public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel in) {
            return new GroupMember(in);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };
}
