/*
 * Holds one related group's basic data, built from either of two database rows and passed between
 * Android components as a Parcelable. fromRelatedGroupDB and fromAidGroupDB copy the row columns
 * and turn the stored int codes into enum constants through getByValue; only the aid row supplies
 * a message id. Most setters are package-private, so code outside this package can change only the
 * operator, the flag and the status. equals and hashCode cover all eleven fields, and
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package nd.sdp.android.im.contact.group.local_model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.enumConst.RelatedGroupFlag;
import nd.sdp.android.im.sdk.group.enumConst.RelatedGroupStatus;

/**
  * 群某群的基本信息
  * 其中null都属于未赋值字段
  */
public class RelatedGroup implements Parcelable{
    /**
     *
     * 群Id
     */
    private long groupId;

    public long getGroupId() {
        return groupId;
    }

    /**
     * 操作人ID
     */
    private String operator;

    /**
     * 群会话ID
     */
    private String conversationId;

    /**
     * 群名
     */
    private String groupName;

    /**
     * 全拼序列
     */
    private String fullSequencer;

    /**
     * 简拼序列
     */
    private String simpleSequencer;

    /**
     * 本地关联群标识
     */
    private RelatedGroupFlag relatedGroupFlag;

    /**
     * 本地关联群状态
     */
    private RelatedGroupStatus relatedGroupStatus;

    /**
     * 群标签
     */
    private GroupTag tag;

    /**
     * 消息ID
     */
    private long messageId;

    /**
     * 通知消息
     */
    private String note;
    /**
     * The getters return the fields as stored, and the String and enum ones are null when never
     * assigned.
     */
    public String getOperator() {
        return operator;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFullSequencer() {
        return fullSequencer;
    }

    public String getSimpleSequencer() {
        return simpleSequencer;
    }

    public RelatedGroupFlag getRelatedGroupFlag() {
        return relatedGroupFlag;
    }

    public RelatedGroupStatus getRelatedGroupStatus() {
        return relatedGroupStatus;
    }

    public GroupTag getTag() {
        return tag;
    }

    public long getMessageId() {
        return messageId;
    }

    /**
     * Package-private, so only this package's code, such as the from* factories, can set the group
     * id.
     */
    void setGroupId(long pGroupId) {
        groupId = pGroupId;
    }

    /**
     * One of three public setters, along with setRelatedGroupFlag and setRelatedGroupStatus, which
     * callers outside the package may use after construction.
     */
    public void setOperator(String pOperator) {
        operator = pOperator;
    }

    void setConversationId(String pConversationId) {
        conversationId = pConversationId;
    }

    void setGroupName(String pGroupName) {
        groupName = pGroupName;
    }

    void setFullSequencer(String pFullSequencer) {
        fullSequencer = pFullSequencer;
    }

    void setSimpleSequencer(String pSimpleSequencer) {
        simpleSequencer = pSimpleSequencer;
    }

    public void setRelatedGroupFlag(RelatedGroupFlag pRelatedGroupFlag) {
        relatedGroupFlag = pRelatedGroupFlag;
    }

    public void setRelatedGroupStatus(RelatedGroupStatus pRelatedGroupStatus) {
        relatedGroupStatus = pRelatedGroupStatus;
    }

    void setTag(GroupTag pTag) {
        tag = pTag;
    }

    void setMessageId(long pMessageId) {
        messageId = pMessageId;
    }

    public String getNote() {
        return note;
    }

    void setNote(String pNote) {
        note = pNote;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // RelatedGroup, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        RelatedGroup that = (RelatedGroup) o;

        // Each negated ternary is a null-safe String equality, where two nulls match and a single
        // null does not. The enums compare by identity with ==, which also treats two nulls as
        // equal.
        return groupId == that.groupId
                && messageId == that.messageId
                && !(operator != null ? !operator.equals(that.operator) : that.operator != null)
                && !(conversationId != null ? !conversationId.equals(that.conversationId) : that.conversationId != null)
                && !(groupName != null ? !groupName.equals(that.groupName) : that.groupName != null)
                && !(fullSequencer != null ? !fullSequencer.equals(that.fullSequencer) : that.fullSequencer != null)
                && !(simpleSequencer != null ? !simpleSequencer.equals(that.simpleSequencer) : that.simpleSequencer != null)
                && relatedGroupFlag == that.relatedGroupFlag
                && relatedGroupStatus == that.relatedGroupStatus
                && tag == that.tag
                && !(note != null ? !note.equals(that.note) : that.note != null);

    }

    @Override
    public int hashCode() {
        int result;
        // Folds the 64-bit id into 32 bits by XORing its high half onto its low half. For example,
        // groupId 0x100000002 gives 0x100000003, and the int cast keeps 3.
        result = (int) (groupId ^ (groupId >>> 32));
        // Each further field multiplies the running value by 31 and adds its own hash, or 0 for
        // null. The same fields that equals compares feed in here, so equal objects hash alike.
        result = 31 * result + (operator != null ? operator.hashCode() : 0);
        result = 31 * result + (conversationId != null ? conversationId.hashCode() : 0);
        result = 31 * result + (groupName != null ? groupName.hashCode() : 0);
        result = 31 * result + (fullSequencer != null ? fullSequencer.hashCode() : 0);
        result = 31 * result + (simpleSequencer != null ? simpleSequencer.hashCode() : 0);
        result = 31 * result + (relatedGroupFlag != null ? relatedGroupFlag.hashCode() : 0);
        result = 31 * result + (relatedGroupStatus != null ? relatedGroupStatus.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        result = 31 * result + (int) (messageId ^ (messageId >>> 32));
        result = 31 * result + (note != null ? note.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels carry an m prefix that the field names do not have.
        return "RelatedGroup{" +
                "mGroupId=" + groupId +
                ", mOperator='" + operator + '\'' +
                ", mConversationId='" + conversationId + '\'' +
                ", mGroupName='" + groupName + '\'' +
                ", mFullSequencer='" + fullSequencer + '\'' +
                ", mSimpleSequencer='" + simpleSequencer + '\'' +
                ", mRelatedGroupFlag=" + relatedGroupFlag +
                ", mRelatedGroupStatus=" + relatedGroupStatus +
                ", mTag=" + tag +
                ", mMessageId=" + messageId +
                ", mNote='" + note + '\'' +
                '}';
    }

    /**
     * Never returns null, but it reads the argument at once, so a null row throws
     * NullPointerException. The int flag, status and tag columns are turned back into enums
     * through getByValue.
     */
    @NonNull
    public static RelatedGroup fromRelatedGroupDB(RelatedGroupDB pRelatedGroupDB) {
        RelatedGroup relatedGroup = new RelatedGroup();
        relatedGroup.setGroupId(pRelatedGroupDB.groupId);
        relatedGroup.setOperator(pRelatedGroupDB.operator);
        relatedGroup.setConversationId(pRelatedGroupDB.conversationId);
        relatedGroup.setGroupName(pRelatedGroupDB.groupName);
        relatedGroup.setFullSequencer(pRelatedGroupDB.fullSequencer);
        relatedGroup.setSimpleSequencer(pRelatedGroupDB.simpleSequencer);
        relatedGroup.setRelatedGroupFlag(RelatedGroupFlag.getByValue(pRelatedGroupDB.relatedGroupFlag));
        relatedGroup.setRelatedGroupStatus(RelatedGroupStatus.getByValue(pRelatedGroupDB.relatedGroupStatus));
        relatedGroup.setTag(GroupTag.getByValue(pRelatedGroupDB.tag));
        // This row type supplies no message id, so it is set to 0; only fromAidGroupDB carries a
        // real one.
        relatedGroup.setMessageId(0);
        relatedGroup.setNote(pRelatedGroupDB.note);
        return relatedGroup;
    }

    /**
     * Uses the same column-to-field mapping as fromRelatedGroupDB, except that messageId comes
     * from the row.
     */
    public static RelatedGroup fromAidGroupDB(AidGroupDB pAidGroupDB){
        RelatedGroup relatedGroup = new RelatedGroup();
        relatedGroup.setGroupId(pAidGroupDB.groupId);
        relatedGroup.setOperator(pAidGroupDB.operator);
        relatedGroup.setConversationId(pAidGroupDB.conversationId);
        relatedGroup.setGroupName(pAidGroupDB.groupName);
        relatedGroup.setFullSequencer(pAidGroupDB.fullSequencer);
        relatedGroup.setSimpleSequencer(pAidGroupDB.simpleSequencer);
        relatedGroup.setNote(pAidGroupDB.note);
        relatedGroup.setRelatedGroupFlag(RelatedGroupFlag.getByValue(pAidGroupDB.relatedGroupFlag));
        relatedGroup.setRelatedGroupStatus(RelatedGroupStatus.getByValue(pAidGroupDB.relatedGroupStatus));
        relatedGroup.setTag(GroupTag.getByValue(pAidGroupDB.tag));
        relatedGroup.setMessageId(pAidGroupDB.messageId);

        return relatedGroup;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor. Adding or
        // moving a field on one side only shifts every later value.
        dest.writeLong(this.groupId);
        dest.writeString(this.operator);
        dest.writeString(this.conversationId);
        dest.writeString(this.groupName);
        dest.writeString(this.fullSequencer);
        dest.writeString(this.simpleSequencer);
        // Enums are written as their ordinal, with -1 for null, so the writer and the reader must
        // see the same constant order in RelatedGroupFlag, RelatedGroupStatus and GroupTag.
        dest.writeInt(this.relatedGroupFlag == null ? -1 : this.relatedGroupFlag.ordinal());
        dest.writeInt(this.relatedGroupStatus == null ? -1 : this.relatedGroupStatus.ordinal());
        dest.writeInt(this.tag == null ? -1 : this.tag.ordinal());
        dest.writeLong(this.messageId);
        dest.writeString(this.note);
    }

    /**
     * Leaves every field at its default, 0 or null, until a factory or setter fills it.
     */
    public RelatedGroup() {
    }

    protected RelatedGroup(Parcel in) {
        this.groupId = in.readLong();
        this.operator = in.readString();
        this.conversationId = in.readString();
        this.groupName = in.readString();
        this.fullSequencer = in.readString();
        this.simpleSequencer = in.readString();
        int tmpMRelatedGroupFlag = in.readInt();
        // A value of -1 maps back to null; any other value indexes values(), so it must be an
        // ordinal written by writeToParcel.
        this.relatedGroupFlag = tmpMRelatedGroupFlag == -1 ? null : RelatedGroupFlag.values()[tmpMRelatedGroupFlag];
        int tmpMRelatedGroupStatus = in.readInt();
        this.relatedGroupStatus = tmpMRelatedGroupStatus == -1 ? null : RelatedGroupStatus.values()[tmpMRelatedGroupStatus];
        int tmpMTag = in.readInt();
        this.tag = tmpMTag == -1 ? null : GroupTag.values()[tmpMTag];
        this.messageId = in.readLong();
        this.note = in.readString();
    }

    /**
     * The Parcelable contract requires this field. The framework calls createFromParcel to rebuild
     * an instance and newArray to build arrays.
     */
    public static final Parcelable.Creator<RelatedGroup> CREATOR = new Parcelable.Creator<RelatedGroup>() {
        @Override
        public RelatedGroup createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which reads fields in writeToParcel's
            // order.
            return new RelatedGroup(source);
        }

        @Override
        public RelatedGroup[] newArray(int size) {
            // Returns an array of the requested size with every slot null, left for the caller to
            // fill.
            return new RelatedGroup[size];
        }
    };
}
