/*
 * Wraps ORMLite DAOs from VoteSQLiteOpenHelper to create, look up, query and update VoteInfo
 * records along with the VoteResult each one carries. The class is used as a lazily created
 * singleton, although its constructor is public. Each method catches and logs SQLException, so
 * callers get null or an unchanged object instead of an exception.
 */
package com.nd.sdp.android.ndvotesdk.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.smartcan.appfactory.AppFactory;

import java.sql.SQLException;
import java.util.List;

public class VoteDbService {

    private static final String TAG = "FlowInteractProvider";
    private VoteSQLiteOpenHelper mSQLiteDatabase;
    private Context mContext;

    private static volatile VoteDbService sInstance;

    public VoteDbService() {
        mContext = AppFactory.instance().getApfConfig().getContext();
        mSQLiteDatabase = VoteSQLiteOpenHelper.getInstance(mContext);
    }

    public static VoteDbService instance() {
        if (sInstance == null) {
            synchronized (VoteDbService.class) {
                if (sInstance == null) {
                    sInstance = new VoteDbService();
                }
            }
        }
        return sInstance;
    }

    /**
     * The result is saved first and the instance that comes back is set on voteInfo, so the
     * VoteInfo saved next refers to the stored result. createIfNotExists leaves an existing row
     * with the same id as it is and returns that row. Any SQLException makes the method return
     * null.
     */
    public VoteInfo createVote(VoteInfo voteInfo) {
        try {
            Dao<VoteResult, String> voteResultDao = mSQLiteDatabase.getDao(VoteResult.class);
            VoteResult createResult = voteResultDao.createIfNotExists(voteInfo.getResult());
            voteInfo.setResult(createResult);
            Dao<VoteInfo, String> voteInfoDao = mSQLiteDatabase.getDao(VoteInfo.class);
            voteInfo = voteInfoDao.createIfNotExists(voteInfo);

        } catch (SQLException e) {
            Log.e(TAG, "create vote fail", e);
            voteInfo = null;
        }

        return voteInfo;
    }

    /**
     * Looks the vote up by id; the result is null both when no row has that id and when the query
     * fails.
     */
    public VoteInfo queryVoteInfo(String voteId) {
        VoteInfo voteInfo = null;
        try {
            Dao<VoteInfo, String> voteInfoDao = mSQLiteDatabase.getDao(VoteInfo.class);
            voteInfo = voteInfoDao.queryForId(voteId);
        } catch (SQLException e) {
            Log.e(TAG, "update vote fail, e: " + e);
        }
        return voteInfo;
    }

    /**
     * Selects the votes flagged need_process_finish within the given scope. The quoted strings are
     * database column names and must match the field mappings on VoteInfo. When the query fails
     * the method returns null, not an empty list.
     */
    public List<VoteInfo> queryVoteNeedProcessFinish(String scopeId) {
        List<VoteInfo> voteList = null;
        try {
            Dao<VoteInfo, String> voteInfoDao = mSQLiteDatabase.getDao(VoteInfo.class);
            // 构建查询器
            QueryBuilder<VoteInfo, String> queryBuilder = voteInfoDao.queryBuilder();
            // where 语句构建
            Where<VoteInfo, String> voteInfoWhere = queryBuilder.where();
            voteInfoWhere
                    .eq("need_process_finish", true)
                    .and()
                    .eq("scope_id", scopeId);
            PreparedQuery<VoteInfo> preparedQuery = queryBuilder.prepare();
            // 执行查找
            voteList = voteInfoDao.query(preparedQuery);
        } catch (SQLException e) {
            Log.e(TAG, "query need process finish vote fail.", e);
        }
        return voteList;

    }

    /**
     * Returns the argument it was given in every case; a failed update is only logged.
     */
    public VoteInfo updateVote(VoteInfo voteInfo) {
        try {
            Dao<VoteInfo, String> voteInfoDao = mSQLiteDatabase.getDao(VoteInfo.class);
            voteInfoDao.update(voteInfo);
        } catch (SQLException e) {
            Log.e(TAG, "update vote fail, e: " + e);
        }
        return voteInfo;
    }
}
