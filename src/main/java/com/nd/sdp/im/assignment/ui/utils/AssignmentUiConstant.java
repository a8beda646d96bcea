/*
 * Holds shared constants for the assignment UI: CS thumbnail sizes, request codes for activity
 * results, intent and extra keys, the contact-chooser URI, and limits. MAX_FILE_COUNT bounds the
 * platter in AssignmentTileUtils.
 */
package com.nd.sdp.im.assignment.ui.utils;

import com.nd.smartcan.content.CsManager;

public final class AssignmentUiConstant {
    public AssignmentUiConstant() {
    }


    //上传文件后会获得三种缩略图，80  160   960
    public final static int DEFAULT_AVATAR_SIZE = CsManager.CS_FILE_SIZE.SIZE_80.getSize();//默认拉取头像80的缩略图

    /**
     * The three CS sizes come from the CsManager enum rather than literals. The comment above
     * lists them as 80, 160 and 960.
     */
    public final static int DEFAULT_THUMB_SIZE = CsManager.CS_FILE_SIZE.SIZE_160.getSize();//默认拉取160的缩略图

    public final static int DEFAULT_BIG_SIZE = CsManager.CS_FILE_SIZE.SIZE_960.getSize();//默认拉取960的缩略图

    /**
     * Zero stands for the original, unscaled size rather than a thumbnail.
     */
    public final static int DEFAULT_FULL_SIZE = 0;//原始大小

    public final static int MAX_LENGTH = 1000;

    /**
     * Request codes 4097 to 4101 are distinct so onActivityResult can tell the pickers apart.
     * AssignmentUiUtils declares the same values for the first four.
     */
    public static final int REQUEST_CODE_PICK_PHOTO = 4097;// 相册选择pic
    public static final int REQUEST_CODE_CHOOSE_CONTACT = 4098;// 选择联系人
    public final static int REQUEST_CODE_DEADLINE = 4099;// 截止时间
    public static final int REQUEST_CODE_REMIND_TIME = 4100;// 提醒时间
    public static final int REQUEST_CODE_PICK_FILE = 4101;// 路径获取文件

    //拉取任务信息
    public static final String KEY_TDL_TASK = "TDL_TASK";//路径关键字
    public final static String KEY_ASSIGNMENT_ID = "AssignmentID";//从外部传递过来的任务Id，查看任务详情要用
    public static final String KEY_SEQ_ID = "SeqID";//从外部传递过来的任务SeqId，查看任务详情要用
    public static final String KEY_SHOW_ENTRY = "ShowEntry";//从外部传递过来的跳转入口，查看任务详情要用

    public static final String CONTACT_CHOOSE_URI = "cmp://com.nd.social.im/contact_choose_multi";
    public final static String ENUMENDTIME = "ENUMENDTIME";// 截止时间
    public final static String ENUMREMINDTIME_LIST = "ENUMREMINDTIME_LIST";// 截止时间提醒

    public final static String ENUM_REMIND_TIME = "ENUM_REMIND_TIME";
    /**
     * Counts file tiles only. The add placeholder tile is excluded by
     * AssignmentTileUtils.getTileWithoutAdd.
     */
    public final static int MAX_FILE_COUNT = 9;
    public static final long ONE_MINUTES_MS = 60 * 1000;//一分钟的毫秒数
    /**
     * Expressed in seconds: 5 * 60 = 300. ONE_MINUTES_MS, by contrast, is in milliseconds.
     */
    public static final int HASTEN_INTERVAL = 5 * 60;//催办间隔，五分钟
    public static final int LIST_PAGE_SIZE = 20;//任务列表页pageSize

}
