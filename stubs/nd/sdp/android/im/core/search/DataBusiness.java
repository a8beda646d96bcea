// Stand-in for the maker's IM SDK: the message store, an in-memory SQLite table that selectors query.
package nd.sdp.android.im.core.search;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class DataBusiness {
    private final Map<String, SDPMessageImpl<?>> mMessages = new ConcurrentHashMap<>();
    private SQLiteDatabase mDb;

    private synchronized SQLiteDatabase db() {
        if (mDb == null) {
            mDb = SQLiteDatabase.create(null);
            mDb.execSQL("CREATE TABLE message (localMsgId TEXT PRIMARY KEY, conversationId TEXT, sender TEXT,"
                    + " flag INTEGER, recallFlag INTEGER, time INTEGER)");
        }
        return mDb;
    }

    public synchronized void save(SDPMessageImpl<?> message) {
        mMessages.put(message.getLocalMsgID(), message);
        ContentValues values = new ContentValues();
        values.put("localMsgId", message.getLocalMsgID());
        values.put("conversationId", message.getConversationId());
        values.put("sender", message.getSender());
        values.put("flag", message.getFlag());
        values.put("recallFlag", message.getRecallFlag());
        values.put("time", message.getTime());
        db().insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored messages that the selector's conditions pick, oldest first. */
    public synchronized List<ISDPMessage> findMessages(MessageSelector selector) {
        List<ISDPMessage> result = new ArrayList<>();
        String where = selector.getWhere();
        try (Cursor cursor = db().rawQuery("SELECT localMsgId FROM message"
                + (where.isEmpty() ? "" : " WHERE " + where) + " ORDER BY time", selector.getArgs())) {
            while (cursor.moveToNext()) {
                SDPMessageImpl<?> message = mMessages.get(cursor.getString(0));
                if (message != null) {
                    result.add(message);
                }
            }
        }
        return result;
    }

}
