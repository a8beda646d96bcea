/*
 * Turns DaoException failures from the vote service into messages for the user, taken from the
 * app's string resources. getExceptionMessage is the entry point. For a DaoException it checks the
 * status code for a network failure first, then maps the extra error-info code through a fixed
 * table of known codes. A code that cannot be resolved, and any other Throwable, falls back to a
 * default string resource chosen by the caller. The Context comes from the AppFactory application,
 * so callers do not pass one.
 */
package com.nd.sdp.android.ndvote.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.ndvote.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;

public class ExceptionUtils {

    /**
     * The private constructor leaves the class with static methods only.
     */
    private ExceptionUtils() {
    }

    /**
     * Returns the raw error-info code, or "" when the exception or its extra info is null. The
     * code itself can still be null or empty if getCode returns that.
     */
    public static String getDaoExceptionErrCode(DaoException ex) {
        if(ex != null && ex.getExtraErrorInfo() != null) {
            return ex.getExtraErrorInfo().getCode();
        }
        return "";
    }

    /**
     * 获取错误消息，错误码形如：VOTE/XXXXXXX
     */
    public static String getDaoExceptionErrMsg(DaoException ex) {
        // Uses the common error string as the fallback, so an unknown code such as "VOTE/OTHER"
        // shows that generic text.
        return  getExceptionMessage(ex, R.string.ndvote_common_error);
    }

    /**
     * A null e, or a Throwable that is not a DaoException such as an IOException, fails instanceof
     * and leaves errorMsg null, which leads to the default resource.
     */
    public static String getExceptionMessage(Throwable e, int defaultMessageRes) {
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();

        String errorMsg = null;
        if (e instanceof DaoException) {
            errorMsg = getDisplayMessage(context, (DaoException) e);
        }

        // Null and empty messages both fall back to defaultMessageRes.
        return TextUtils.isEmpty(errorMsg) ? context.getString(defaultMessageRes) : errorMsg;
    }

    /**
     * Status codes 1001, 1002 and 1101 count as network errors. A null exception or null status
     * gives false.
     */
    private static boolean isNetworkError(DaoException e) {
        return e != null
                && e.getStatus() != null
                && (e.getStatus().getCode() == 1001
                || e.getStatus().getCode() == 1002
                || e.getStatus().getCode() == 1101);
    }

    private static String getDisplayMessage(Context context, DaoException e) {
        // The network check wins over the error code. A status of 1001 with code
        // "VOTE/VI_FINISHED" shows the network-error text.
        if (isNetworkError(e)) {
            return context.getString(R.string.ndvote_network_error);
        } else if (e != null && e.getExtraErrorInfo() != null && !TextUtils.isEmpty(e.getExtraErrorInfo().getCode())) {
            return getDisplayMessage(context, e.getExtraErrorInfo().getCode());
        } else {
            return null;
        }
    }

    /**
     * Looks up one code by exact, case-sensitive match and returns its localized text. An unlisted
     * code returns null, which getExceptionMessage turns into the default message.
     */
    private static String getDisplayMessage(Context context, String errorCode) {
        String msgStr = null;

        switch (errorCode) {
            case "VOTE/INVALID_ARGUMENT":
                msgStr = context.getString(R.string.ndvote_vote_invalid_argument);
                break;
            case "VOTE/INVALID_RESSHOW":
                msgStr = context.getString(R.string.ndvote_vote_invalid_resshow);
                break;
            case "VOTE/INVALID_ONCEVOTE":
                msgStr = context.getString(R.string.ndvote_vote_invalid_oncevote);
                break;
            case "VOTE/INVALID_STATUS":
                msgStr = context.getString(R.string.ndvote_vote_invalid_status);
                break;
            case "VOTE/INVALID_VOTEITEM":
                msgStr = context.getString(R.string.ndvote_vote_invalid_voteitem);
                break;
            case "VOTE/INVALID_ITEMATTR":
                msgStr = context.getString(R.string.ndvote_vote_invalid_itemattr);
                break;
            case "VOTE/INVALID_ITEMATTR_NUM":
                msgStr = context.getString(R.string.ndvote_vote_invalid_itemattr_num);
                break;
            case "VOTE/VI_STATUS_DENY":
                msgStr = context.getString(R.string.ndvote_vote_vi_status_deny);
                break;
            case "VOTE/VI_NOT_START":
                msgStr = context.getString(R.string.ndvote_vote_vi_not_start);
                break;
            case "VOTE/VI_FINISHED":
                msgStr = context.getString(R.string.ndvote_vote_vi_finished);
                break;
            case "VOTE/VI_VOTENUM_LIMIT":
                msgStr = context.getString(R.string.ndvote_vote_vi_votenum_limit);
                break;
            // This label falls through, so the POLL and VOTE not-found codes share the same
            // message.
            case "POLL/VOTEINFO_NOT_FOUND"://POLL 与 VOTE 两个错误码共用同一提示
            case "VOTE/VOTEINFO_NOT_FOUND":
                msgStr = context.getString(R.string.ndvote_vote_voteinfo_not_found);
                break;
            case "VOTE/VOTEIETM_NOT_FOUND":
                msgStr = context.getString(R.string.ndvote_vote_voteietm_not_found);
                break;
            case "VOTE/ITEM_ATTR_NOT_FOUND":
                msgStr = context.getString(R.string.ndvote_vote_item_attr_not_found);
                break;
            case "VOTE/SERVICE_NOT_FOUND":
                msgStr = context.getString(R.string.ndvote_vote_service_not_found);
                break;
            case "VOTE/VI_VOTE_DENY":
                msgStr = context.getString(R.string.ndvote_vote_vi_vote_deny);
                break;
            case "VOTE/VI_NOT_ALLOWREVOTE":
                msgStr = context.getString(R.string.ndvote_vote_vi_not_allowrevote);
                break;
            case "VOTE/INVALID_CIRCLE":
                msgStr = context.getString(R.string.ndvote_vote_invalid_circle);
                break;
            case "VOTE/INVALID_DEADLINE":
                msgStr = context.getString(R.string.ndvote_vote_invalid_deadline);
                break;
            case "VOTE/USER_NOT_LOGIN":
                msgStr = context.getString(R.string.ndvote_vote_user_not_login);
                break;
            case "VOTE/AUTH_INVALID_TOKEN":
                msgStr = context.getString(R.string.ndvote_vote_auth_invalid_token);
                break;
            case "VOTE/OUT_OF_SERVICE":
                msgStr = context.getString(R.string.ndvote_vote_out_of_service);
                break;
            case "VOTE/USER_ACCESS_DENIED":
                msgStr = context.getString(R.string.ndvote_vote_user_access_denied);
                break;
            case "VOTE/VOTEINFO_DELETED":
                msgStr = context.getString(R.string.ndvote_vote_voteinfo_deleted);
                break;
            case "VOTE/CREATE_VOTE_LIMIT":
                msgStr = context.getString(R.string.ndvote_vote_create_vote_limit);
                break;
            case "VOTE/CREATE_VOTE_FORBID":
                // This code maps to the "no grant" string rather than a resource with a matching
                // name.
                msgStr = context.getString(R.string.ndvote_vote_no_grant);
                break;
            case "VOTE/DRAFT_ID_NOT_EXIST":
                msgStr = context.getString(R.string.ndvote_vote_draft_id_not_exist);
                break;
            case "VOTE/VOTE_DEADLINE_TIME_INVALID":
                msgStr = context.getString(R.string.ndvote_vote_deadline_time_invalid);
                break;
            case "VOTE/VOTE_ONCE_MAX_INVALID":
                msgStr = context.getString(R.string.ndvote_vote_once_max_invalid);
                break;
            case "VOTE/GROUP_STATISTICS_ITEM_NAME_LENGTH_INVALID":
                msgStr = context.getString(R.string.ndvote_group_statistics_item_name_length_invalid);
                break;
            case "VOTE/VOTE_ITEM_SIZE_INVALID":
                msgStr = context.getString(R.string.ndvote_vote_item_size_invalid);
                break;
            case "VOTE/TITLE_LENGTH_INVALID":
                msgStr = context.getString(R.string.ndvote_title_length_invalid);
                break;
            case "VOTE/BUTTON_LABEL_LENGTH_LIMIT":
                msgStr = context.getString(R.string.ndvote_button_label_length_limit);
                break;
            case "VOTE/EFFECTIVE_NUMBER_GREATER_THAN_VOTE_LIMIT":
                msgStr = context.getString(R.string.ndvote_effective_number_greater_than_vote_limit);
                break;
            case "VOTE/DEAD_LINE_EMPTY":
                msgStr = context.getString(R.string.ndvote_dead_line_empty);
                break;
            case "VOTE/NO_GROUP_CREATE_PERMISSION":
                msgStr = context.getString(R.string.ndvote_no_group_create_permission);
                break;
            case "VOTE/NO_GROUP_MEMBER":
                msgStr = context.getString(R.string.ndvote_no_group_member);
                break;
            case "VOTE/RANGE_ROLE_TYPE_EMPTY":
                msgStr = context.getString(R.string.ndvote_range_role_type_empty);
                break;
            case "VOTE/RANGE_ROLE_TYPE_INVALID":
                msgStr =context.getString(R.string.ndvote_range_role_type_invalid);
                break;
            case "VOTE/CREATOR_VOTE_DISABLED":
                msgStr = context.getString(R.string.ndvote_creator_vote_disabled);
                break;
            case "VOTE/NO_CREATOR":
                msgStr = context.getString(R.string.ndvote_no_creator);
                break;
            case "VOTE/PERMISSION_DENIED_CODE":
                msgStr = context.getString(R.string.ndvote_permission_denied_code);
                break;
            case "VOTE/CONTENT_LENGTH_INVALID":
                // Content-length errors use the ndvote_instro_content_length_limit text.
                msgStr = context.getString(R.string.ndvote_instro_content_length_limit);
                break;
            // The only code outside the VOTE and POLL prefixes; it maps to the text about not
            // being a group member.
            case "IMG/ENTITY_NOT_IN_GROUP":
                msgStr = context.getString(R.string.ndvote_no_group_member_create);
                break;
            // Unlisted codes keep msgStr null.
            default:
                break;
        }

        return msgStr;
    }
}
