/*
 * Holds one group member's role and permission names as mapped from JSON by Jackson, and carries
 * the same data between Android components as a Parcelable. Unknown JSON properties are ignored,
 * and null fields are left out when the object is written back to JSON. Parceling writes uid, role
 * id, role name and the permission array in that order, and the Parcel constructor reads them back
 * in the same order.
 */
package com.nd.module_cloudalbum.sdk.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Description : 群权限信息
 */

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(value= JsonInclude.Include.NON_NULL)
public class GroupMemberPermission implements Parcelable {
	@JsonProperty("uid")
	private String uid;
	/**
	 * The JSON key is spelled roleID while the field is roleId; this annotation maps one to the
	 * other.
	 */
	@JsonProperty("roleID")
	private int roleId;
	@JsonProperty("roleName")
	private String roleName;
	@JsonProperty("permissions")
	private String[] permissions;//所有权限

	public GroupMemberPermission(){}

	public String[] getPermissions() {
		return permissions;
	}

	public String getRoleName() {
		return roleName;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.uid);
		dest.writeInt(this.roleId);
		dest.writeString(this.roleName);
		// Any field added later must be written here and read back in the Parcel constructor at
		// the same position, or every field after it is read wrongly.
		dest.writeStringArray(this.permissions);
	}

	protected GroupMemberPermission(Parcel in) {
		this.uid = in.readString();
		this.roleId = in.readInt();
		this.roleName = in.readString();
		this.permissions = in.createStringArray();
	}

	public static final Parcelable.Creator<GroupMemberPermission> CREATOR = new Parcelable.Creator<GroupMemberPermission>() {
		@Override
		public GroupMemberPermission createFromParcel(Parcel source) {
			return new GroupMemberPermission(source);
		}

		@Override
		public GroupMemberPermission[] newArray(int size) {
			return new GroupMemberPermission[size];
		}
	};
}
