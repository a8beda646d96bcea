/*
 * A node in a course catalog tree: either a catalog entry or an activity, as given by node_type.
 * JSON-mapped fields sit beside UI state that the list sets (depth, arrowStatus, parentNode,
 * isSelect). Accessors reach through relations.activity and ext_info and turn a missing link into
 * a default. For the download interfaces node_id serves as both item id and uuid, and the resource
 * methods return fixed values that mark the node as not downloadable.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.nd.hy.android.course.download.model.ICatalogItem;
import com.nd.hy.android.course.download.model.IResourceItem;
import com.nd.hy.android.course.download.model.ResDownloadStatus;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Catalog Node V2.
 */
public class CatalogNodeV2 implements ICatalogItem, IResourceItem {
    private static final String TYPE_CATALOG = "catalog";
    /**
     * Compared case-insensitively with node_type in isActivity.
     */
    private static final String TYPE_ACTIVITY = "activity";

    /**
     * 设置折叠图标位置
     */
    public static final int ARROW_HIDE = -1;  //叶子节点，隐藏
    public static final int ARROW_CLOSE = 0;  //折叠
    public static final int ARROW_OPEN = 1; //展开

    public String node_id; //编号

    public String node_name; //名称

    public String node_type; //节点类型

    public NodeExtInfo ext_info; //扩展信息

    public String parent_node_id; //父编号

    public CatalogNodeRelationV2 relations; //与activity的关系

    public List<CatalogNodeV2> child_nodes; //子节点列表
    
    public StudyItemInfo studyItemInfo; //学习进度

    public int depth;  //层级，一级节点为1

    /**
     * isOpen and isClose compare against this field; ARROW_HIDE makes both return false.
     */
    public int arrowStatus = ARROW_HIDE; //设置折叠图标位置，初始值为隐藏

    public CatalogNodeV2 parentNode; //父章节

    public boolean isAttempt;  //游戏化标记

    public boolean isSelect; //当前播放状态

    /**
     * 判断是否是活动节点
     * @return 是否是活动节点
     */
    public boolean isActivity() {
        // The case-insensitive match also accepts "Activity"; a null node_type gives false.
        return TYPE_ACTIVITY.equalsIgnoreCase(node_type);
    }

    /**
     * 获取活动id
     * @return activity id
     */
    public String getActivityId() {
        // A null link anywhere in relations.activity gives "".
        try {
            return relations.activity.id;
        } catch (NullPointerException e) {
            return "";
        }
    }

    /**
     * 是否为任务包类型
     */
    public boolean isClassHourActivityType() {
        try {
            String type = relations.activity.type;
            // A missing activity or a null type gives false.
            return "x_class_hour_activity".equals(type);
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * 设置attempt
     * @param attempt 为true时清除游戏化标记，否则按活动配置设置
     */
    public void setAttempt(boolean attempt) {
        // Passing true clears the flag; passing false copies the activity's attempt setting. If
        // that chain is missing, isAttempt keeps its previous value.
        try {
            if (attempt) {
                isAttempt = false;
            } else {
                isAttempt = relations.activity.ext_info.attemp.isAttempt();
            }
        } catch (NullPointerException e) {
            //ignore
        }
    }


    public boolean isAttempt() {
        return isAttempt;
    }

    public int getMaxAttempt() {
        try {
            // Returns 0 when the attempt configuration is missing.
            return relations.activity.ext_info.attemp.max_attemp;
        } catch (NullPointerException e) {
            return 0;
        }
    }

    /**
     * 获取学习状态
     * <p>状态 0:未开始 1:进行中 2:已完成</p>
     *
     * @return int
     */
    public int getStatus() {
        // A node without study info counts as 0, i.e. not started, so isComplete is false for it.
        return studyItemInfo == null ? 0 : studyItemInfo.getStatus();
    }

    /**
     * 获取课程状态
     * @return 是否已完成
     */
    public boolean isComplete() {
        return 2 == getStatus();
    }

    public String getIconUrl() {
        try {
            return relations.activity.icon_url;
        } catch (NullPointerException e) {
            //ignore
        }
        return "";
    }

    public String getLength() {
        try {
            // content_tip may hold a placeholder "{name}"; the name is looked up as a string
            // resource in the app package and replaced by its text. For example, "Length {unit}"
            // becomes "Length " plus that resource's text. Only the first placeholder is handled.
            // An unknown name makes getString throw, which returns "".
            String time = relations.activity.ext_info.content_tip;
            if (time == null) return "";
            if (time.contains("{") && time.contains("}")) {
                time = time.substring(time.indexOf("{") + 1, time.indexOf("}"));
                int mResourceId = AppContextUtils.getContext().getResources().getIdentifier(time, "string",
                        AppContextUtils.getContext().getPackageName());
                String content = AppContextUtils.getContext().getString(mResourceId);
                // time was overwritten with the bare placeholder name above, so the full tip is
                // reloaded before the replacement.
                time = relations.activity.ext_info.content_tip;
                return time.replace("{" + time.substring(time.indexOf("{") + 1, time.indexOf("}")) + "}", content);
            } else {
                return time;
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns an empty list when the chain is missing, and null if the field itself is null.
     */
    public List<String> getUnlockTrigger() {
        try {
            return relations.activity.ext_info.unlock_trigger;
        } catch (NullPointerException e) {
            return new ArrayList<>();
        }
    }

    public List<String> getUnlockDepend() {
        try {
            return relations.activity.ext_info.unlock_expression;
        } catch (NullPointerException e) {
            return new ArrayList<>();
        }
    }

    public boolean isOpen() {
        return ARROW_OPEN == arrowStatus;
    }

    public boolean isClose() {
        return ARROW_CLOSE == arrowStatus;
    }

    /**
     * Reads the node's own ext_info, not the activity's; 0 when absent.
     */
    public long getTotalTime() {
        try {
            return ext_info.total_time;
        } catch (NullPointerException e) {
            return 0;
        }
    }


    @Override
    public String getItemId() {
        // getItemId and getUuid both return node_id, so the two identifiers never differ.
        return node_id;
    }

    @Override
    public String getUuid() {
        return node_id;
    }

    @Override
    public String getTitle() {
        return node_name;
    }

    @Override
    public String getResourceId() {
        // A catalog node has no separate resource id.
        return null;
    }

    /**
     * Has no null guard, unlike the other activity accessors: throws NullPointerException when
     * relations or activity is null.
     */
    public String getActivityType() {
        return relations.activity.type;
    }

    /**
     * Fixed answers for the resource interface: no download status, a size and type of 0, and not
     * downloadable; setDownloadStatus ignores its argument.
     */
    @Override
    public ResDownloadStatus getDownloadStatus() {
        return null;
    }

    @Override
    public void setDownloadStatus(ResDownloadStatus downloadStatus) {

    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public int getResourceType() {
        return 0;
    }

    @Override
    public boolean isDownloadable() {
        return false;
    }
}
