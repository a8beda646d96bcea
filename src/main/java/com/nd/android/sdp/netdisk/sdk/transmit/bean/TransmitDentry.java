/*
 * Describes one upload or download as a Parcelable record: type, state, sizes, target folder or
 * dentry id, local path and a transmit id that serves as its identity. Instances come from
 * TransmitDentryBuilder or from a Parcel, since the no-argument constructor is private. builder()
 * stamps the current time when no positive creation time was given. When no transmit id was set,
 * it derives one by hashing the parent id or dentry id, the local path and the type with MD5,
 * falling back to a random UUID. equals compares transmit ids only, and DownloadUploadUtil keys
 * uploads by the same upload id formula.
 */
package com.nd.android.sdp.netdisk.sdk.transmit.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nd.android.sdp.netdisk.sdk.common.util.CommonUtil;

import java.security.MessageDigest;
import java.util.UUID;

public class TransmitDentry implements Parcelable
{
    /**
     * Transfer types; the numeric value is also appended as the last part of the hashed string in
     * the id generators.
     */
    public static final int TRANSMIT_TYPE_DOWNLOAD = 0;
    public static final int TRANSMIT_TYPE_UPLOAD = 1;


    public static final int TRANSMIT_STATE_TRANSMITING = 0; //传输中
    public static final int TRANSMIT_STATE_PAUSE = 1;   //暂停
    public static final int TRANSMIT_STATE_SUCCESS = 2; //成功
    public static final int TRANSMIT_STATE_FAILD = 3;   //失败

    /**
     * Stays -1 until setId is called.
     */
    private long mId = -1;
    private String mTransmitId;
    private long mParentId = -1;//目标文件夹 id
    private String mDentryId;
    private String mLocalPath;
    private boolean mOriginal;
    private int mState;
    private long mSize;
    private long mTransmitSize;
    private long mCreateTime;
    /**
     * Not set by the builder, so it starts at 0; it is still carried through the Parcel.
     */
    private float mSpeed;
    private int mType;

    /**
     * Private, so outside code builds instances through TransmitDentryBuilder or CREATOR.
     */
    private TransmitDentry()
    {

    }

    public void setId(long id)
    {
        mId = id;
    }

    public void setState(int state)
    {
        mState = state;
    }

    public void setSpeed(float speed)
    {
        mSpeed = speed;
    }

    public int getState()
    {
        return mState;
    }

    public float getSpeed()
    {
        return mSpeed;
    }

    public String getLocalPath()
    {
        return mLocalPath;
    }

    public boolean isOriginal()
    {
        return mOriginal;
    }

    public long getId()
    {
        return mId;
    }

    public long getSize()
    {
        return mSize;
    }


    public long getTransmitSize()
    {
        return mTransmitSize;
    }

    public long getParentId()
    {
        return mParentId;
    }

    public String getDentryId()
    {
        return mDentryId;
    }

    public void setSize(long size)
    {
        mSize = size;
    }

    public void setTransmitSize(long transmitSize)
    {
        mTransmitSize = transmitSize;
    }

    public void setParentId(long parentId)
    {
        mParentId = parentId;
    }

    public void setDentryId(String dentryId)
    {
        mDentryId = dentryId;
    }

    public void setLocalPath(String localPath)
    {
        mLocalPath = localPath;
    }

    public void setOriginal(boolean original)
    {
        mOriginal = original;
    }

    public long getCreateTime()
    {
        return mCreateTime;
    }

    public void setCreateTime(long createTime)
    {
        mCreateTime = createTime;
    }

    public String getTransmitId()
    {
        return mTransmitId;
    }

    public void setTransmitId(String transmitId)
    {
        mTransmitId = transmitId;
    }

    public int getType()
    {
        return mType;
    }

    public void setType(int transmitType)
    {
        mType = transmitType;
    }

    public static class TransmitDentryBuilder
    {
        private long mId = -1;
        private long mParentId = -1;//目标文件夹 id
        private String mDentryId;
        private String mLocalPath;
        private boolean mOriginal;
        /**
         * -1 is the unset value; builder() treats any value <= 0 as unset.
         */
        private long mCreateTime = -1;
        private int mState;
        private long mSize;
        private long mTransmitSize;
        private String mTransmitId;
        private int mType;

        /**
         * Unlike the other setters, this and setTransmitId return void, so they cannot be chained.
         */
        public void setCreateTime(long createTime)
        {
            mCreateTime = createTime;
        }

        public void setTransmitId(String transmitId)
        {
            mTransmitId = transmitId;
        }

        public TransmitDentryBuilder setState(int state)
        {
            mState = state;
            return this;
        }

        public TransmitDentryBuilder setId(long id)
        {
            mId = id;
            return this;
        }

        public TransmitDentryBuilder setSize(long size)
        {
            mSize = size;
            return this;
        }

        public TransmitDentryBuilder setTransmitSize(long transmitSize)
        {
            mTransmitSize = transmitSize;
            return this;
        }

        public TransmitDentryBuilder setParentId(long parentId)
        {
            mParentId = parentId;
            return this;
        }

        public TransmitDentryBuilder setDentryId(String dentryId)
        {
            mDentryId = dentryId;
            return this;
        }

        public TransmitDentryBuilder setLocalPath(String localPath)
        {
            mLocalPath = localPath;
            return this;
        }

        public TransmitDentryBuilder setOriginal(boolean original)
        {
            mOriginal = original;
            return this;
        }

        public TransmitDentryBuilder setType(int transmitType)
        {
            mType = transmitType;
            return this;

        }

        public TransmitDentry builder()
        {
            TransmitDentry entry = new TransmitDentry();
            entry.setId(mId);
            entry.setParentId(mParentId);
            entry.setDentryId(mDentryId);
            entry.setLocalPath(mLocalPath);
            entry.setOriginal(mOriginal);
            entry.setState(mState);
            entry.setSize(mSize);
            entry.setTransmitSize(mTransmitSize);
            entry.setType(mType);
            // Any non-positive time, including the -1 default or an explicit 0, is replaced with
            // the current wall-clock milliseconds.
            if (mCreateTime <= 0)
            {
                entry.setCreateTime(System.currentTimeMillis());
            }
            else
            {
                entry.setCreateTime(mCreateTime);
            }
            entry.setTransmitId(mTransmitId);
            // A null or empty id is derived from the type, ids and path; a caller-supplied id is
            // kept verbatim.
            if (TextUtils.isEmpty(entry.getTransmitId()))
            {
                // Must run after setType, setParentId, setDentryId and setLocalPath above, since
                // generateTransmitId reads those fields.
                entry.generateTransmitId();
            }
            return entry;
        }
    }

    void generateTransmitId()
    {
        // Types other than download and upload leave mTransmitId as it was, which here is null or
        // empty, so the UUID fallback below applies.
        switch (mType)
        {
            case TRANSMIT_TYPE_DOWNLOAD:
                mTransmitId = generateDownloadTransmitId(mDentryId, mLocalPath);
                break;
            case TRANSMIT_TYPE_UPLOAD:
                mTransmitId = generateUploadTransmitId(mParentId, mLocalPath);
                break;
        }

        // Also covers a digest failure, where the generators return an empty string.
        if (TextUtils.isEmpty(mTransmitId))
        {
            mTransmitId = UUID.randomUUID().toString();
        }
    }

    public static String generateUploadTransmitId(long parentId, String localPath)
    {
        String valueTag = "_";
        String result = "";
        try
        {
            StringBuffer ogrStr = new StringBuffer();
            // Hashes "<parentId>_<localPath>_1". For example, parentId 42 and path /a.txt give
            // "42_/a.txt_1", and a null path becomes "42_null_1" through string concatenation. The
            // same inputs always give the same id, which lets DownloadUploadUtil find an upload
            // again.
            ogrStr.append(parentId + valueTag)
                    .append(localPath + valueTag)
                    .append(TRANSMIT_TYPE_UPLOAD);

            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset; the digest bytes are turned into a
            // string by CommonUtil.byteArrayToHexString.
            result = CommonUtil.byteArrayToHexString(md.digest(ogrStr.toString().getBytes()));

        }
        catch (Exception e)
        {
            // On failure the empty initial result is returned instead of throwing.
            e.printStackTrace();
        }
        return result;
    }

    public static String generateDownloadTransmitId(String dentryId, String localPath)
    {
        String valueTag = "_";
        String result = "";
        try
        {
            StringBuffer ogrStr = new StringBuffer();
            // Same scheme keyed by dentry id: dentry d1 and path /a.txt hash "d1_/a.txt_0", and a
            // null dentry id yields "null_/a.txt_0".
            ogrStr.append(dentryId + valueTag)
                    .append(localPath + valueTag)
                    .append(TRANSMIT_TYPE_DOWNLOAD);

            MessageDigest md = MessageDigest.getInstance("MD5");
            result = CommonUtil.byteArrayToHexString(md.digest(ogrStr.toString().getBytes()));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field
     * needs the same change in both.
     */
    protected TransmitDentry(Parcel in)
    {
        mTransmitId = in.readString();
        mId = in.readLong();
        mParentId = in.readLong();
        mDentryId = in.readString();
        mLocalPath = in.readString();
        mOriginal = in.readByte() != 0;
        mSize = in.readLong();
        mTransmitSize = in.readLong();
        mType = in.readInt();
        mState = in.readInt();
        mSpeed = in.readFloat();
        mCreateTime = in.readLong();
    }

    public static final Creator<TransmitDentry> CREATOR = new Creator<TransmitDentry>()
    {
        @Override
        public TransmitDentry createFromParcel(Parcel in)
        {
            return new TransmitDentry(in);
        }

        @Override
        public TransmitDentry[] newArray(int size)
        {
            return new TransmitDentry[size];
        }
    };

    @Override
    public int describeContents()
    {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mTransmitId);
        dest.writeLong(mId);
        dest.writeLong(mParentId);
        dest.writeString(mDentryId);
        dest.writeString(mLocalPath);
        dest.writeByte((byte) (mOriginal ? 1 : 0));
        dest.writeLong(mSize);
        dest.writeLong(mTransmitSize);
        dest.writeInt(mType);
        dest.writeInt(mState);
        dest.writeFloat(mSpeed);
        dest.writeLong(mCreateTime);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        if (!(o instanceof TransmitDentry))
        {
            return false;
        }
        TransmitDentry transmitDentry = (TransmitDentry) o;
        // Identity is the transmit id alone, so two entries with different states or sizes but the
        // same id are equal. The argument's transmit id must be non-null for this call.
        return transmitDentry.getTransmitId().equals(mTransmitId);
    }
}
