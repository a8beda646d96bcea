/*
 * Keeps the local t_flower_data table of flowers sent between two users in step with incoming
 * records and rebate actions, through the ORMLite DAO from SendFlowerDbHelper. Incoming lists pass
 * through insertOrUpdateList, which runs insertOrUpdateOne on each record inside one transaction.
 * That method merges a record with rows of the same sender and receiver, or with rows going the
 * other way, depending on its status (-1, 0 or 1) and failed flag. updateRebateStatus and
 * revertRebateData move the current user's received rows between status -1 and 0, and
 * getRebateFlowerData pages through rows still at -1 by amount bucket. The raw UPDATE statements
 * find a row by fuid, tuid, failed, status and last_time together, so every row sharing those
 * values is changed.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.nd.android.backpacksystem.sdk.bean.SendFlowerData;
import com.nd.android.backpacksystem.sdk.bean.SendFlowerPostData;
import com.nd.android.backpacksystem.sdk.contants.GlobalSetting;
import com.nd.android.backpacksystem.sdk.helper.SendFlowerDbHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no state apart from the singleton; every method fetches the DAO from SendFlowerDbHelper on
 * each call.
 */
public class SendFlowerDataDao {
    /**
     * Amount buckets for getRebateFlowerData: ONE_LEVEL matches amount 1, SECOND_LEVEL 2 through
     * 10 inclusive, and THIRD_LEVEL 11 and above.
     */
    public static final int ONE_LEVEL = 0;
    public static final int SECOND_LEVEL = 1;
    public static final int THIRD_LEVEL = 2;
    private static SendFlowerDataDao sInstance = null;

    private SendFlowerDataDao(){

    }

    /**
     * Builds the single instance lazily. The lock is taken only while sInstance is still null, and
     * the second null check stops two threads that both passed the first check from creating two
     * instances.
     */
    public static SendFlowerDataDao getInstance(){
        if (sInstance == null){
            synchronized (SendFlowerDataDao.class){
                if (sInstance == null)
                    sInstance = new SendFlowerDataDao();
            }
        }

        return sInstance;
    }

    // earliest reverse-direction record (not awaiting rebate) at or after this record's time
    private SendFlowerData hasRebateData(final SendFlowerData data) throws SQLException{
        // Ascending order on last_time makes queryForFirst return the oldest match. Null means no
        // such reverse row, and insertOrUpdateOne then merges with same-direction rows instead.
        return SendFlowerDbHelper.getInstance().getDao()
                .queryBuilder().orderBy("last_time", true).where()
                .eq("fuid", data.getToUid())
                .and().eq("tuid", data.getFromUid())
                .and().eq("failed", 0)
                .and().ne("status", -1)
                .and().ge("last_time", data.getLastTime())
                .queryForFirst();
    }

    /**
     * Both helpers return the affected row count from ORMLite, which every caller here ignores.
     */
    private int insertOne(final SendFlowerData data) throws SQLException{
        return SendFlowerDbHelper.getInstance().getDao().create(data);
    }

    private int deleteOne(final SendFlowerData data) throws SQLException{
        return SendFlowerDbHelper.getInstance().getDao().delete(data);
    }

    /**
     * Routes a record by its failed flag and status. A successful record with a nonzero status is
     * merged with existing rows. A status-0 record settles older reverse rows and is stored. A
     * failed record with a positive rebate total is retried once as a pending (-1) record. The
     * record object itself may have its status, amount, last time or failed flag changed before it
     * is stored.
     */
    private void insertOrUpdateOne(final SendFlowerData data) throws SQLException{
        if(data == null) {
            return;
        }

        final int failed = data.getFailed();
        final int status = data.getStatus();
        if (failed == 0 && status != 0){
            if (1 == status){
                // reverse records awaiting rebate: store this one as settled (status 0) and drop them
                List<SendFlowerData> deleteList = SendFlowerDbHelper.getInstance().getDao().queryBuilder()
                        .where()
                        .eq("fuid", data.getToUid())
                        .and().eq("tuid", data.getFromUid())
                        .and().eq("failed", 0)
                        .and().eq("status", -1)
                        .and().le("last_time", data.getLastTime())
                        .query();
                // No reverse row to settle, so the record is folded into the same-direction
                // status-1 row if there is one.
                if (deleteList == null || deleteList.isEmpty()){
                    final List<SendFlowerData> updateList = SendFlowerDbHelper.getInstance().getDao().queryBuilder()
                            .where()
                            .eq("fuid", data.getFromUid())
                            .and().eq("tuid", data.getToUid())
                            .and().eq("failed", 0)
                            .and().eq("status", 1)
                            .query();

                    if (updateList == null || updateList.isEmpty()){
                        insertOne(data);
                    } else if (1 == updateList.size()){
                        final SendFlowerData updateData = updateList.get(0);
                        // Existing amount 3 at time 100 plus incoming amount 2 at time 90 gives
                        // amount 5, and since 100 - 90 > 0 the stored time stays 100. The WHERE
                        // clause uses the old last_time, so the existing row is still matched
                        // while its time changes.
                        final int totalMount = updateData.getMount()+data.getMount();
                        long latestTime = data.getLastTime();
                        if (0L < (updateData.getLastTime() - data.getLastTime()))
                            latestTime = updateData.getLastTime();

                        SendFlowerDbHelper.getInstance().getDao().updateRaw(
                                "UPDATE t_flower_data SET amount="+
                                        totalMount+ ",last_time="+latestTime+
                                        " WHERE fuid=?"
                                        + " and tuid=?"
                                        + " and failed=" + updateData.getFailed()
                                        + " and status=" + updateData.getStatus()
                                        + " and last_time=" + updateData.getLastTime(),
                                updateData.getFromUid(), updateData.getToUid()
                        );
                    } else {
                        // Several status-1 rows for the pair: all are removed and only the
                        // incoming record is inserted, with its own amount.
                        for (final SendFlowerData updateData : updateList){
                            if (updateData != null){
                                deleteOne(updateData);
                            }
                        }
                        insertOne(data);
                    }
                } else {
                    // The settled record is inserted before the reverse rows are deleted; both
                    // steps share the caller's transaction when reached through
                    // insertOrUpdateList.
                    data.setStatus(0);
                    insertOne(data);

                    for (final SendFlowerData updateData : deleteList){
                        if (updateData != null){
                            deleteOne(updateData);
                        }
                    }
                }
            } else {
                //insert SendFlowerData with status != 1
                SendFlowerData exists = hasRebateData(data);
                // No newer reverse row outside status -1 was found, so the record merges with
                // pending rows of its own direction, starting with those not newer than it.
                if (exists == null){
                    List<SendFlowerData> updateList = SendFlowerDbHelper.getInstance().getDao()
                            .queryBuilder().where()
                            .eq("fuid", data.getFromUid())
                            .and().eq("tuid", data.getToUid())
                            .and().eq("failed", 0)
                            .and().eq("status", -1)
                            .and().le("last_time", data.getLastTime())
                            .query();
                    if (updateList == null || updateList.isEmpty()){
                        // Only newer pending rows can remain; the oldest of them is taken.
                        SendFlowerData exists2 = SendFlowerDbHelper.getInstance().getDao()
                                .queryBuilder().where()
                                .eq("fuid", data.getFromUid())
                                .and().eq("tuid", data.getToUid())
                                .and().eq("failed", 0)
                                .and().eq("status", -1)
                                .and().ge("last_time", data.getLastTime())
                                .queryForFirst();

                        if (exists2 == null){
                            // A nonzero rebate total replaces the record's own amount; for
                            // example, amount 1 with rebate total 4 is stored as 4.
                            if (data.getRebateTotalAmount() != 0){
                                data.setMount(data.getRebateTotalAmount());
                            }
                            insertOne(data);
                        } else {
                            // Merging sums the amounts (2 + 3 = 5) and keeps the newer row's time.
                            // With a nonzero rebate total, neither row is touched and the record
                            // is dropped.
                            if (data.getRebateTotalAmount() == 0){
                                data.setMount(data.getMount()+exists2.getMount());
                                data.setLastTime(exists2.getLastTime());
                                deleteOne(exists2);
                                insertOne(data);
                            }
                        }
                    } else if (data.getRebateTotalAmount() == 0) {
                        // Older pending rows are summed into the record: a record of 2 with rows
                        // of 1 and 4 is stored as 7, at the record's own last time, which is not
                        // earlier than theirs.
                        int totalMount = data.getMount();
                        for (final SendFlowerData existed : updateList){
                            totalMount += existed.getMount();
                            deleteOne(existed);
                        }

                        data.setMount(totalMount);
                        insertOne(data);
                    } else if (1 == updateList.size()){
                        final SendFlowerData existed = updateList.get(0);
                        SendFlowerDbHelper.getInstance().getDao().updateRaw(
                                "UPDATE t_flower_data SET amount="+
                                        data.getRebateTotalAmount()+ ",last_time="+data.getLastTime()+
                                        " WHERE fuid=?"
                                        + " and tuid=?"
                                        + " and failed=" + existed.getFailed()
                                        + " and status=" + existed.getStatus()
                                        + " and last_time=" + existed.getLastTime(),
                                existed.getFromUid(), existed.getToUid()
                        );
                    } else {
                        // Several older pending rows with a nonzero rebate total are removed, and
                        // the record is inserted with its own amount, not the rebate total.
                        for (final SendFlowerData existed : updateList){
                            if (existed != null){
                                deleteOne(existed);
                            }
                        }

                        insertOne(data);
                    }
                } else if (1 == exists.getStatus()){
                    SendFlowerDbHelper.getInstance().getDao().updateRaw(
                            "UPDATE t_flower_data SET status="+
                                    0+
                                    " WHERE fuid=?"
                                    + " and tuid=?"
                                    + " and failed=" + exists.getFailed()
                                    + " and status=" + exists.getStatus()
                                    + " and last_time=" + exists.getLastTime(),
                            exists.getFromUid(), exists.getToUid()
                    );
                }
            }
        } else {
            // Reached when failed is nonzero or status is 0. Only a status-0 record is stored
            // here, whatever its failed flag, after every older non-failed reverse row not yet at
            // 0 is set to 0.
            if (status == 0){
                List<SendFlowerData> updateList = SendFlowerDbHelper.getInstance().getDao()
                        .queryBuilder()
                        .where()
                        .eq("fuid", data.getToUid())
                        .and().eq("tuid", data.getFromUid())
                        .and().eq("failed", 0)
                        .and().ne("status", 0)
                        .and().le("last_time", data.getLastTime())
                        .query();

                for (final SendFlowerData updateData : updateList){
                    if (updateData != null){
                        SendFlowerDbHelper.getInstance().getDao().updateRaw(
                                "UPDATE t_flower_data SET status="+
                                        0+
                                        " WHERE fuid=?"
                                        + " and tuid=?"
                                        + " and failed=" + updateData.getFailed()
                                        + " and status=" + updateData.getStatus()
                                        + " and last_time=" + updateData.getLastTime(),
                                updateData.getFromUid(), updateData.getToUid()
                        );
                    }
                }

                insertOne(data);
            }

            // This recursion runs at most once: with failed 0 and status -1 the call takes the
            // merge branch above and cannot reach here again. The caller's object is changed in
            // place, and a status-0 record has already been inserted as failed before this point.
            if (1 == failed && data.getRebateTotalAmount() > 0){
                data.setFailed(0);
                data.setStatus(-1);
                insertOrUpdateOne(data);
            }
        }
    }

    /**
     * A null or empty list does nothing. Otherwise one transaction covers the whole list, so an
     * exception from any record rolls all of them back and reaches the caller as an SQLException.
     */
    public void insertOrUpdateList(final List<SendFlowerData> list) throws SQLException{
        if(list == null || list.isEmpty()) {
            return;
        }

        final TransactionManager tm = new TransactionManager(SendFlowerDbHelper.getInstance().getConnectionSource());
        tm.callInTransaction(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Records are applied in list order, and later ones see rows written by earlier
                // ones, so the order changes the result.
                for (final SendFlowerData data : list){
                    insertOrUpdateOne(data);
                }

                return true;
            }
        });
    }

    /**
     * Removes every row in which the user is either sender or receiver.
     */
    public void deleteOneUserFlowerData(final String uid) throws SQLException{
        final DeleteBuilder deleteBuilder = SendFlowerDbHelper.getInstance().getDao().deleteBuilder();
        final Where where = deleteBuilder.where();
        where.eq("fuid", uid).or().eq("tuid", uid);
        deleteBuilder.delete();
    }

    /**
     * Sets pending rows (-1) sent to the current user by each item's sender to 0, whatever their
     * time or failed flag. Items from all post data objects are gathered first so that a single
     * transaction covers them.
     */
    public void updateRebateStatus(List<SendFlowerPostData> datas) throws SQLException {
        if (datas == null || datas.isEmpty()){
            return;
        }

        final List<SendFlowerPostData.SendFlowerPostDataItem> itemList = new ArrayList<>();
        for (SendFlowerPostData data : datas){
            List<SendFlowerPostData.SendFlowerPostDataItem> items = data.getItems();
            // Post data without items adds nothing to the batch.
            if (items != null && !items.isEmpty()){
                itemList.addAll(items);
            }
        }

        final TransactionManager tm = new TransactionManager(SendFlowerDbHelper.getInstance().getConnectionSource());
        tm.callInTransaction(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                for (SendFlowerPostData.SendFlowerPostDataItem postData : itemList){
                    if (postData != null){
                        UpdateBuilder builder = SendFlowerDbHelper.getInstance().getDao().updateBuilder();
                        builder.updateColumnValue("status", 0);
                        Where where = builder.where();
                        where.eq("fuid", postData.getUid())
                                .and().eq("tuid", GlobalSetting.getCurrentUserUid())
                                .and().eq("status", -1);

                        builder.update();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Reverses updateRebateStatus for one post data, but more narrowly: a row returns to -1 only
     * if its last_time equals the item's, so other settled rows from the same sender stay at 0.
     */
    public void revertRebateData(SendFlowerPostData data) throws SQLException{
        if (data == null || data.getItems() == null || data.getItems().isEmpty()){
            return;
        }

        final List<SendFlowerPostData.SendFlowerPostDataItem> itemList = data.getItems();
        final TransactionManager tm = new TransactionManager(SendFlowerDbHelper.getInstance().getConnectionSource());
        tm.callInTransaction(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                for (SendFlowerPostData.SendFlowerPostDataItem itemData : itemList){
                    if(itemData != null){
                        UpdateBuilder builder = SendFlowerDbHelper.getInstance().getDao().updateBuilder();
                        builder.updateColumnValue("status", -1);
                        Where where = builder.where();
                        where.eq("fuid", itemData.getUid()).and()
                                .eq("tuid", GlobalSetting.getCurrentUserUid()).and()
                                .eq("status", 0).and()
                                .eq("last_time", itemData.getLastTime());

                        builder.update();
                    }
                }

                return true;
            }
        });
    }

    /**
     * Returns pending, non-failed rows received by toUid, newest first. pageIndex is used directly
     * as the row offset: pageIndex 20 with pageSize 20 returns rows 21 to 40, and pageIndex 1
     * skips a single row.
     */
    public List<SendFlowerData> getRebateFlowerData(String toUid, long pageIndex, long pageSize, @SendFlowerLevel int level) throws SQLException{
        StringBuilder builder = new StringBuilder();
        builder.append("select ");
        builder.append("fuid");
        builder.append(",");
        builder.append("tuid");
        builder.append(",");
        builder.append("amount");
        builder.append(",");
        builder.append("last_time");
        builder.append(",");
        builder.append("status");
        builder.append(",");
        builder.append("failed");
        builder.append(",");
        builder.append("birth");
        builder.append(" from ");
        builder.append("t_flower_data");
        builder.append(" where ");
        builder.append("tuid");
        builder.append(" = ?");
        builder.append(" and ");
        builder.append("failed");
        builder.append("=0 and ");
        builder.append("status");
        builder.append("=-1");

        // A level outside the three constants adds no amount filter.
        if (ONE_LEVEL == level){
            builder.append(" and ");
            builder.append("amount");
            builder.append(" = 1");
        } else if(SECOND_LEVEL == level){
            builder.append(" and ");
            builder.append("amount");
            builder.append(" between 2 and 10");
        } else if (level == THIRD_LEVEL){
            builder.append(" and ");
            builder.append("amount");
            builder.append(" >= 11");
        }

        builder.append(" order by ").append("last_time").append(" desc ");

        builder.append(" limit ").append(pageSize).append(" offset ").append(pageIndex);

        // toUid is bound to the single ? parameter. The mapper reads columns by position, so it
        // must follow the order of the select list above.
        GenericRawResults<SendFlowerData> rawResults = SendFlowerDbHelper.getInstance().getDao().queryRaw(builder.toString(),
                new RawRowMapper<SendFlowerData>() {
                    @Override
                    public SendFlowerData mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
                        SendFlowerData data = new SendFlowerData();
                        data.setFromUid(resultColumns[0]);
                        data.setToUid(resultColumns[1]);
                        data.setMount(Integer.parseInt(resultColumns[2]));
                        data.setLastTime(Long.parseLong(resultColumns[3]));
                        data.setStatus(Integer.parseInt(resultColumns[4]));
                        data.setFailed(Integer.parseInt(resultColumns[5]));
                        data.setBirth(resultColumns[6]);
                        return data;
                    }
                }, toUid);

        List<SendFlowerData> list = new ArrayList<>();
        for (SendFlowerData data : rawResults){
            list.add(data);
        }

        return list;
    }

    /**
     * Sets birth on every row of the pair with the given status and failed flag, whatever its
     * last_time, and returns the number of rows changed.
     */
    public int updateBirth(SendFlowerData flowerData) throws SQLException{
        int result = SendFlowerDbHelper.getInstance().getDao().updateRaw(
                "UPDATE t_flower_data SET "+
                        "birth= ? " +
                        " WHERE fuid=?"
                        + " and tuid=?"
                        + " and status=" + flowerData.getStatus()
                        + " and failed=" + flowerData.getFailed(),
                flowerData.getBirth(), flowerData.getFromUid(), flowerData.getToUid()
        );

        return result;
    }

    /**
     * Marks the level argument of getRebateFlowerData. It is kept only in source and has no
     * members, so any int is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SendFlowerLevel {}
}
