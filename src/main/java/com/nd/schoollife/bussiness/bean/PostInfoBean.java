package com.nd.schoollife.bussiness.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.schoollife.ui.post.bean.AttachInfo;

import com.nd.schoollife.ui.post.bean.MyAward;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A post as the school-life screens show it: the forum's post, its counts, images, video attachment, the users who
 * praised it and its section. Cached posts are kept by user and list type (post_type: all, hot, subscribe).
 */
@DatabaseTable(tableName = "post_info")
public class PostInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField(columnName = "current_uid")
    private long currentUid;
    @DatabaseField(columnName = "post_type")
    private String postType;
    @DatabaseField(columnName = "main_post", dataType = DataType.SERIALIZABLE)
    private ForumPostInfo mainPost;
    private CmtIrtObjectCounter counter;
    private List<ForumImageInfo> imageList;
    private AttachInfo attachInfo;
    private List<Long> praiseUserList;
    private ForumSectionInfo forumSection;
    /** The handpick's heat, -1 when the post is not handpicked. */
    private long heat = -1;

    public ForumPostInfo getMainPost() {
        return mainPost;
    }

    public void setMainPost(ForumPostInfo mainPost) {
        this.mainPost = mainPost;
    }

    /** The forum post's id, null without a post. */
    public String getPostId() {
        return mainPost == null ? null : mainPost.getId();
    }

    public CmtIrtObjectCounter getCounter() {
        return counter;
    }

    public void setCounter(CmtIrtObjectCounter counter) {
        this.counter = counter;
    }

    public List<ForumImageInfo> getImageList() {
        return imageList;
    }

    public void setImageList(List<ForumImageInfo> imageList) {
        this.imageList = imageList;
    }

    public AttachInfo getAttachInfo() {
        return attachInfo;
    }

    public void setAttachInfo(AttachInfo attachInfo) {
        this.attachInfo = attachInfo;
    }

    public List<Long> getPraiseUserList() {
        return praiseUserList;
    }

    public void setPraiseUserList(List<Long> praiseUserList) {
        this.praiseUserList = praiseUserList;
    }

    public ForumSectionInfo getForumSection() {
        return forumSection;
    }

    public void setForumSection(ForumSectionInfo forumSection) {
        this.forumSection = forumSection;
    }

    public long getHeat() {
        return heat;
    }

    public void setHeat(long heat) {
        this.heat = heat;
    }

    private RewardInfo rewardInfo;

    public RewardInfo getRewardInfo() {
        return rewardInfo;
    }

    public void setRewardInfo(RewardInfo rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    /** Who rewarded a post (the first names shown), how many times, and whether the user did. */
    public static class RewardInfo implements Serializable {
        private String objectId;
        private List<String> personIds;
        private List<String> persons;
        private int times;
        private boolean awarded;
        private List<MyAward> myAwardeds;

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public List<String> getPersonIds() {
            return personIds;
        }

        public void setPersonIds(List<String> personIds) {
            this.personIds = personIds;
        }

        public List<String> getPersons() {
            return persons;
        }

        public void setPersons(List<String> persons) {
            this.persons = persons;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setAwarded(boolean awarded) {
            this.awarded = awarded;
        }

        public void setMyAwardeds(List<MyAward> myAwardeds) {
            this.myAwardeds = myAwardeds;
        }
    }

    private int sendStatus;
    private boolean isLocalPost;
    private ArrayList<ThreadInfoBean> threadPost;

    /** A post the forum answered, not an empty one. */
    public boolean isValidObject() {
        return mainPost != null;
    }

    /** A post being sent from this device: 0 sent, 1 sending, 2 failed. */
    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public boolean isLocalPost() {
        return isLocalPost;
    }

    public void setIsLocalPost(boolean isLocalPost) {
        this.isLocalPost = isLocalPost;
    }

    /** The post's latest comments, as its list row shows them. */
    public ArrayList<ThreadInfoBean> getThreadPost() {
        return threadPost;
    }

    public void setThreadPost(ArrayList<ThreadInfoBean> threadPost) {
        this.threadPost = threadPost;
    }
}
