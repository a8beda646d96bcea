/*
 * Carries one password modification count through a Parcel as a single int, which CREATOR reads
 * back with readInt.
 */
package com.nd.slp.sdk.networkx.data

import android.os.Parcel
import android.os.Parcelable

data class UserUpdatePwdBean(
        var modify_count: Int = 0//密码修改此时
) : Parcelable {

    /**
     * 表述此parcel序列接口
     * CONTENTS_FILE_DESCRIPTOR：标识为文件描述符，默认为0
     * PARCELABLE_WRITE_RETURN_VALUE：标识此序列化对象必须要写入返回值
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 用来序列化
     *
     * Flags 的一个扩展。这里的标识只能是0(或者CONTENTS_FILE_DESCRIPTOR)
     * 和PARCELABLE_WRITE_RETURN_VALUE。所以一般Flags 的只传0
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(modify_count)
    }


    companion object CREATOR : Parcelable.Creator<UserUpdatePwdBean> {
        override fun createFromParcel(parcel: Parcel): UserUpdatePwdBean {
            // Reads exactly one int, matching the single writeInt in writeToParcel. Any new field
            // must be written and read at the same position.
            return UserUpdatePwdBean(parcel.readInt())
        }

        override fun newArray(size: Int): Array<UserUpdatePwdBean?> {
            return arrayOfNulls(size)
        }
    }

}
