/*
 * Converts between rows of the per-user group statistics message table and GroupStatisticsDBMsg
 * objects, and gives the name of that table for the current user. getDbMsg reads one row from a
 * cursor that is already positioned on it, and uses getVoteItemList to turn the vote item column
 * from JSON back into a list; getJson does the reverse when a row is written. getTableName fills
 * the uid into the table name pattern, so every read and write goes to the table of whichever user
 * UserHelper reports at that moment.
 */
package com.nd.sdp.android.ndvotesdk.db;

import static com.nd.sdp.android.ndvotesdk.db.GroupStatisticsConst.TABLE_GROUP_STATISTICS_MSG;

import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nd.sdp.android.ndvotesdk.UserHelper;
import com.nd.sdp.android.ndvotesdk.bean.groupmsg.GroupStatisticsDBMsg;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.db.GroupStatisticsConst.MSG_TABLE_COLUMN;

import java.util.List;

public class GSDbUtil {


    /**
     * Reads the row the cursor currently points at, so the caller must move the cursor onto a row
     * first. Each column is looked up by name with getColumnIndexOrThrow, so a projection that
     * lacks any of these columns throws IllegalArgumentException instead of returning a partly
     * filled object.
     */
    public static GroupStatisticsDBMsg getDbMsg(Cursor cursor) {
        String convId = cursor.getString(cursor.getColumnIndexOrThrow(MSG_TABLE_COLUMN.CONV_ID));
        long msgId = cursor.getLong(cursor.getColumnIndexOrThrow(MSG_TABLE_COLUMN.MSG_ID));
        String cmd = cursor.getString(cursor.getColumnIndexOrThrow(MSG_TABLE_COLUMN.CMD));
        String voteId = cursor.getString(cursor.getColumnIndexOrThrow(MSG_TABLE_COLUMN.VOTE_ID));
        String voteTitle = cursor.getString(cursor.getColumnIndexOrThrow(MSG_TABLE_COLUMN.VOTE_TITLE));
        long uid = cursor.getLong(cursor.getColumnIndexOrThrow(MSG_TABLE_COLUMN.UID));
        int status = cursor.getInt(cursor.getColumnIndexOrThrow(MSG_TABLE_COLUMN.STATUS));
        int scopeType = cursor.getInt(cursor.getColumnIndexOrThrow(MSG_TABLE_COLUMN.SCOPE_TYPE));
        int scopeTypeSub = cursor.getInt(cursor.getColumnIndexOrThrow(MSG_TABLE_COLUMN.SCOPE_TYPE_SUB));
        String scopeId = cursor.getString(cursor.getColumnIndexOrThrow(MSG_TABLE_COLUMN.SCOPE_ID));
        int effectiveNumber = cursor.getInt(cursor.getColumnIndexOrThrow(MSG_TABLE_COLUMN.EFFECTIVE_NUMBER));
        int voteLimit = cursor.getInt(cursor.getColumnIndexOrThrow(MSG_TABLE_COLUMN.VOTE_LIMIT));
        String buttonLabel = cursor.getString(cursor.getColumnIndexOrThrow(MSG_TABLE_COLUMN.BUTTON_LABEL));
        int creatorJoin = cursor.getInt(cursor.getColumnIndexOrThrow(MSG_TABLE_COLUMN.CREATOR_JOIN));
        int anonymous = cursor.getInt(cursor.getColumnIndexOrThrow(MSG_TABLE_COLUMN.ANONYMOUS));
        int onceMax = cursor.getInt(cursor.getColumnIndexOrThrow(MSG_TABLE_COLUMN.ONCE_MAX));
        String voteItemString = cursor.getString(cursor.getColumnIndexOrThrow(MSG_TABLE_COLUMN.VOTE_ITEM_JSON));
        // A null or empty JSON column gives a null list here, not an empty one.
        List<VoteItem> voteItemList = getVoteItemList(voteItemString);
        return new GroupStatisticsDBMsg(convId, msgId, cmd, voteId, voteTitle, uid, status, scopeType, scopeTypeSub, scopeId, effectiveNumber, voteLimit, buttonLabel, creatorJoin, anonymous, onceMax, voteItemList);

    }

    /**
     * Serializes the items with fastjson for the VOTE_ITEM_JSON column; getVoteItemList parses
     * that text back into a list.
     */
    public static String getJson(List<VoteItem> voteItemList) {
        return JSON.toJSONString(voteItemList);
    }

    /**
     * For a uid of 12345 the pattern group_statistics_msg_%1$s yields group_statistics_msg_12345,
     * so each user gets a separate table in the same database file.
     */
    public static String getTableName() {
        return String.format(TABLE_GROUP_STATISTICS_MSG, String.valueOf(UserHelper.getUid()));
    }

    /**
     * Returns null for null or empty input; otherwise it parses the text as a JSON array of
     * VoteItem.
     */
    public static List<VoteItem> getVoteItemList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSONObject.parseArray(json, VoteItem.class);
    }
}
