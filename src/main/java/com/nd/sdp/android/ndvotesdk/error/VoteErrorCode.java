package com.nd.sdp.android.ndvotesdk.error;

/**
 * 投票错误码
 */
public class VoteErrorCode {
    /**
     * 无效参数
     */
    public static final String INVALID_ARGUMENT_CODE = "VOTE/INVALID_ARGUMENT";

    /**
     * 无效圈子
     */
    public static final String INVALID_CIRCLE = "VOTE/INVALID_CIRCLE";

    /**
     * 无效截止日期
     */
    public static final String INVALID_DEADLINE_CODE = "VOTE/INVALID_DEADLINE";

    /**
     * 无效的只能投票属性
     */
    public static final String INVALID_ITEMATTR_CODE = "VOTE/INVALID_ITEMATTR";

    /**
     * 超出最大可设置属性数量
     */
    public static final String INVALID_ITEMATTR_NUM = "VOTE/INVALID_ITEMATTR_NUM";

    /**
     * 无效的投票方式
     */
    public static final String INVALID_ONCEVOTE_CODE = "VOTE/INVALID_ONCEVOTE";

    /**
     * 无效的结果公示
     */
    public static final String INVALID_RESSHOW_CODE = "VOTE/INVALID_RESSHOW";

    /**
     * 无效状态
     */
    public static final String INVALID_STATUS_CODE = "VOTE/INVALID_STATUS";

    /**
     * 无投票选项
     */
    public static final String INVALID_VOTEITEM = "VOTE/INVALID_VOTEITEM";


    /**
     * 投票选项不存在
     */
    public static final String ITEM_NOT_FOUND = "VOTE/VOTEIETM_NOT_FOUND";

    /**
     * 查询的投票属性不存在
     */
    public static final String ITEM_ATTR_NOT_FOUND = "VOTE/ITEM_ATTR_NOT_FOUND";

    /**
     * 投票消息不存在
     */
    public static final String VI_NOT_FOUND = "VOTE/VOTEINFO_NOT_FOUND";

    /**
     * 不允许发布投票
     */
    public static final String VI_DEADLINE_DENY = "VOTE/VI_DEADLINE_DENY";

    /**
     * 已经过了投票截止日期，不可再投
     */
    public static final String VI_FINISHED = "VOTE/VI_FINISHED";

    /**
     * 不允许重复投票
     */
    public static final String VI_NOT_ALLOWREVOTE = "VOTE/VI_NOT_ALLOWREVOTE";

    /**
     * 还没有到开始发布日期
     */
    public static final String VI_NOT_START = "VOTE/VI_NOT_START";

    /**
     * 投票状态不允许投票
     */
    public static final String VI_STATUS_DENY = "VOTE/VI_STATUS_DENY";

    /**
     * 投票用户到达最大投票数
     */
    public static final String VI_VOTENUM_LIMIT = "VOTE/VI_VOTENUM_LIMIT";

    /**
     * 投票的选项不属于当前投票消息
     */
    public static final String VI_VOTE_DENY = "VOTE/VI_VOTE_DENY";

    /**
     * 投票服务出现异常
     */
    public static final String POLL_OUT_OF_SEVICE = "VOTE/OUT_OF_SERVICE";
}
