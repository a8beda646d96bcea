// Stand-in for the maker's local-database access (com.nd.smartcan.frame): an ORMLite DAO of the entity T, in one SQLite
// database of the app ("sdk_orm.db") whose tables are made on first use.
package com.nd.smartcan.frame.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/** Failures are logged and answered as false, 0 or null, as the callers expect no checked exception. */
public abstract class OrmDao<T, ID> {
    private static Helper sHelper;
    private Dao<T, ID> mDao;
    private ConnectionSource mSource;

    private static final class Helper extends OrmLiteSqliteOpenHelper {
        final Context mContext;

        Helper(Context context) {
            super(context, "sdk_orm.db", null, 1);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        }
    }

    @SuppressWarnings("unchecked")
    private Dao<T, ID> dao() throws SQLException {
        Context context = AppContextUtils.getContext();
        synchronized (OrmDao.class) {
            if (sHelper == null || sHelper.mContext != context) {
                sHelper = new Helper(context);
            }
            if (mDao == null || mSource != sHelper.getConnectionSource()) {
                mSource = sHelper.getConnectionSource();
                Class<T> entity = (Class<T>) entityClass(getClass());
                TableUtils.createTableIfNotExists(mSource, entity);
                mDao = DaoManager.createDao(mSource, entity);
            }
        }
        return mDao;
    }

    private static Type entityClass(Class<?> type) {
        while (type.getSuperclass() != OrmDao.class) {
            type = type.getSuperclass();
        }
        return ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    private static void log(SQLException e) {
        android.util.Log.w("OrmDao", e.getMessage(), e);
    }

    public boolean insert(T entity) {
        try {
            return dao().create(entity) == 1;
        } catch (SQLException e) {
            log(e);
            return false;
        }
    }

    public int update(T entity) {
        try {
            return dao().update(entity);
        } catch (SQLException e) {
            log(e);
            return 0;
        }
    }

    public int delete(ID id) {
        try {
            return dao().deleteById(id);
        } catch (SQLException e) {
            log(e);
            return 0;
        }
    }

    public List<T> queryForAll() {
        try {
            return dao().queryForAll();
        } catch (SQLException e) {
            log(e);
            return null;
        }
    }

    /** The rows whose column holds the value. */
    public List<T> query(String column, Object value) {
        try {
            return dao().queryForEq(column, value);
        } catch (SQLException e) {
            log(e);
            return null;
        }
    }

    /** The rows a raw SELECT answers, as entities; args fill its ? marks. */
    public List<T> query(String sql, String... args) {
        try {
            return dao().queryRaw(sql, dao().getRawRowMapper(), args).getResults();
        } catch (SQLException e) {
            log(e);
            return null;
        }
    }

    public int executeRaw(String sql) {
        try {
            return dao().executeRaw(sql);
        } catch (SQLException e) {
            log(e);
            return 0;
        }
    }

    /** The rows whose columns hold the given values. */
    public List<T> query(Map<String, Object> columnValues) {
        try {
            return dao().queryForFieldValues(columnValues);
        } catch (SQLException e) {
            log(e);
            return null;
        }
    }
}
