/*
 * Binds the SearchRecord model to the Realm table class_SearchRecord, which has an int primary key
 * id and two nullable string columns, keyword and bizType. SearchRecordColumnInfo holds the column
 * indices, and each proxy reads and writes its row through ProxyState in the realmGet$/realmSet$
 * accessors. validateTable checks an existing file against this layout, and
 * getExpectedObjectSchemaInfo describes the layout for a new one. Static helpers bring data in
 * from JSON, from standalone objects (copy, copyOrUpdate) or straight into native rows (insert,
 * insertOrUpdate), and createDetachedCopy copies a row back out into a plain SearchRecord. A proxy
 * must be built while BaseRealm's thread-local object context holds its row, so callers set that
 * context, construct the proxy, then clear it.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.nd.sdp.slp.datastore.realmdata.SearchRecord;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索历史
 */

public class SearchRecordRealmProxy extends SearchRecord implements RealmObjectProxy, SearchRecordRealmProxyInterface {

    /**
     * Column indices of the three SearchRecord columns for one table, looked up by column name so
     * the accessors never depend on physical column order.
     */
    static final class SearchRecordColumnInfo extends ColumnInfo {
        long idIndex;
        long keywordIndex;
        long bizTypeIndex;

        /**
         * The count of 3 passed to the base class matches the three addColumnDetails calls below;
         * a new model field needs both a new index field and a higher count.
         */
        SearchRecordColumnInfo(SharedRealm sharedRealm, Table table) {
            super(3);
            this.idIndex = addColumnDetails(table, "id", RealmFieldType.INTEGER);
            this.keywordIndex = addColumnDetails(table, "keyword", RealmFieldType.STRING);
            this.bizTypeIndex = addColumnDetails(table, "bizType", RealmFieldType.STRING);
        }

        /**
         * Builds a copy of another info object, and the mutable flag is passed on to the base
         * class; copy(columnInfo, this) then fills in the three indices.
         */
        SearchRecordColumnInfo(ColumnInfo columnInfo, boolean mutable) {
            super(columnInfo, mutable);
            copy(columnInfo, this);
        }

        protected final ColumnInfo copy(boolean mutable) {
            return new SearchRecordColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to SearchRecordColumnInfo, so passing info for another model
         * class throws ClassCastException.
         */
        protected final void copy(ColumnInfo columnInfo, ColumnInfo columnInfo2) {
            SearchRecordColumnInfo searchRecordColumnInfo = (SearchRecordColumnInfo) columnInfo;
            SearchRecordColumnInfo searchRecordColumnInfo2 = (SearchRecordColumnInfo) columnInfo2;
            searchRecordColumnInfo2.idIndex = searchRecordColumnInfo.idIndex;
            searchRecordColumnInfo2.keywordIndex = searchRecordColumnInfo.keywordIndex;
            searchRecordColumnInfo2.bizTypeIndex = searchRecordColumnInfo.bizTypeIndex;
        }
    }

    /**
     * Filled in the static block below, in the order id, keyword, bizType, and wrapped as
     * unmodifiable so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private SearchRecordColumnInfo columnInfo;
    private ProxyState<SearchRecord> proxyState;

    static {
        List arrayList = new ArrayList();
        arrayList.add("id");
        arrayList.add("keyword");
        arrayList.add("bizType");
        FIELD_NAMES = Collections.unmodifiableList(arrayList);
    }

    /**
     * proxyState must already be non-null when this runs; realm$injectObjectContext fills it from
     * the thread-local object context, which is why every caller here sets that context before new
     * and clears it in a finally block.
     */
    SearchRecordRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Runs only once per proxy, guarded by the null check. It takes the realm, row, column info,
     * default-value flag and excluded fields from whatever BaseRealm.objectContext holds on the
     * current thread, so a stale or cleared context would bind the proxy to the wrong row or to
     * null.
     */
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
            this.columnInfo = (SearchRecordColumnInfo) realmObjectContext.getColumnInfo();
            this.proxyState = new ProxyState(this);
            this.proxyState.setRealm$realm(realmObjectContext.getRealm());
            this.proxyState.setRow$realm(realmObjectContext.getRow());
            this.proxyState.setAcceptDefaultValue$realm(realmObjectContext.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(realmObjectContext.getExcludeFields());
        }
    }

    /**
     * The column is stored as a long and cast down to int; checkIfValid first fails if the realm
     * is closed or used from the wrong thread.
     */
    public int realmGet$id() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.idIndex);
    }

    /**
     * While the proxy is being constructed this returns and writes nothing, because the primary
     * key is fixed when the row is created. After construction, any call throws, even one that
     * passes the current value.
     */
    public void realmSet$id(int i) {
        if (this.proxyState.isUnderConstruction()) {
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    public String realmGet$keyword() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.keywordIndex);
    }

    /**
     * While the proxy is under construction, the value is written only when the context accepts
     * default values, and it is written through the table with the default flag set. Otherwise the
     * call is ignored. After construction it writes directly to the row, with null mapped to
     * setNull.
     */
    public void realmSet$keyword(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.keywordIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.keywordIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        // Validity is checked only after construction, so writes made during construction skip the
        // closed-realm and thread check.
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.keywordIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.keywordIndex, str);
        }
    }

    /**
     * Returns null when the row holds null, since validateTable requires this column to be
     * nullable.
     */
    public String realmGet$bizType() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.bizTypeIndex);
    }

    /**
     * Same construction rules as realmSet$keyword: during construction the value is written only
     * when the context accepts defaults; afterwards null clears the column and other values are
     * written as strings.
     */
    public void realmSet$bizType(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.bizTypeIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.columnInfo.bizTypeIndex, row.getIndex(), str, true);
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.bizTypeIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.bizTypeIndex, str);
        }
    }

    /**
     * Describes the schema a new file should get. The three boolean flags on each property line up
     * with what validateTable checks: id is the primary key, indexed and non-null, while keyword
     * and bizType are none of these and stay nullable.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SearchRecord");
        builder.addProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addProperty("keyword", RealmFieldType.STRING, false, false, false);
        builder.addProperty("bizType", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks an existing file's table against the expected layout and returns fresh column
     * indices, or throws RealmMigrationNeededException at the first mismatch. The checks run in a
     * fixed order: table present, column count, primary key set and on id, id present, integer,
     * non-null and indexed, then keyword and bizType present, string and nullable.
     */
    public static SearchRecordColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.hasTable("class_SearchRecord")) {
            Table table = sharedRealm.getTable("class_SearchRecord");
            long columnCount = table.getColumnCount();
            // Extra columns are tolerated only when allowExtraColumns is true. For example, 4
            // columns with the flag set logs a debug line and goes on, 4 without it throws, and 2
            // always throws.
            if (columnCount != 3) {
                if (columnCount < 3) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 3 but was " + columnCount);
                } else if (allowExtraColumns) {
                    RealmLog.debug("Field count is more than expected - expected 3 but was %1$d", Long.valueOf(columnCount));
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 3 but was " + columnCount);
                }
            }
            // Maps each column name to its type, so the field checks below can look columns up by
            // name regardless of their position.
            Map hashMap = new HashMap();
            for (long j = 0; j < columnCount; j++) {
                hashMap.put(table.getColumnName(j), table.getColumnType(j));
            }
            SearchRecordColumnInfo searchRecordColumnInfo = new SearchRecordColumnInfo(sharedRealm, table);
            // A table without any primary key falls through to the exception after this block.
            if (table.hasPrimaryKey()) {
                if (table.getPrimaryKey() != searchRecordColumnInfo.idIndex) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field id");
                } else if (hashMap.containsKey("id")) {
                    if (hashMap.get("id") != RealmFieldType.INTEGER) {
                        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
                    } else if (table.isColumnNullable(searchRecordColumnInfo.idIndex)) {
                        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
                    } else if (table.hasSearchIndex(table.getColumnIndex("id"))) {
                        if (!hashMap.containsKey("keyword")) {
                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'keyword' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                        } else if (hashMap.get("keyword") != RealmFieldType.STRING) {
                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'keyword' in existing Realm file.");
                        } else if (!table.isColumnNullable(searchRecordColumnInfo.keywordIndex)) {
                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'keyword' is required. Either set @Required to field 'keyword' or migrate using RealmObjectSchema.setNullable().");
                        } else if (!hashMap.containsKey("bizType")) {
                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'bizType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                        } else if (hashMap.get("bizType") != RealmFieldType.STRING) {
                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'bizType' in existing Realm file.");
                        } else if (table.isColumnNullable(searchRecordColumnInfo.bizTypeIndex)) {
                            return searchRecordColumnInfo;
                        } else {
                            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'bizType' is required. Either set @Required to field 'bizType' or migrate using RealmObjectSchema.setNullable().");
                        }
                    } else {
                        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
                    }
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
            }
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        }
        // Reached when the file has no class_SearchRecord table at all.
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'SearchRecord' class is missing from the schema for this Realm.");
    }

    public static String getTableName() {
        return "class_SearchRecord";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, an existing row whose id matches the JSON id is wrapped in a proxy.
     * Otherwise a new row is created. Only keys present in the JSON are written, so an absent
     * keyword or bizType keeps the row's current value, while an explicit JSON null clears it.
     */
    public static SearchRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject jSONObject, boolean update) throws JSONException {
        List<String> excludeFields = Collections.emptyList();
        SearchRecordRealmProxy proxy = null;
        if (update) {
            Table table = realm.getTable(SearchRecord.class);
            long primaryKey = table.getPrimaryKey();
            long rowIndex = -1;
            // A null or missing id leaves rowIndex at -1, so the update lookup is skipped and a
            // new object is created below.
            if (!jSONObject.isNull("id")) {
                rowIndex = table.findFirstLong(primaryKey, jSONObject.getLong("id"));
            }
            if (rowIndex != -1) {
                BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
                try {
                    // The flag false means setters called during this construction do not write
                    // defaults; the row already exists.
                    realmObjectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(SearchRecord.class), false, Collections.<String>emptyList());
                    proxy = new SearchRecordRealmProxy();
                } finally {
                    // Cleared in finally so a failed construction does not leave this row in the
                    // thread-local context for the next proxy.
                    realmObjectContext.clear();
                }
            }
        }
        // A JSON null id asks for a null primary key, although the schema declares id non-null. A
        // non-integer id makes getInt throw JSONException.
        if (proxy == null) {
            if (jSONObject.has("id")) {
                if (jSONObject.isNull("id")) {
                    proxy = (SearchRecordRealmProxy) realm.createObjectInternal(SearchRecord.class, null, true, excludeFields);
                } else {
                    proxy = (SearchRecordRealmProxy) realm.createObjectInternal(SearchRecord.class, Integer.valueOf(jSONObject.getInt("id")), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here on the proxy is fully constructed, so these setters write to the row
        // immediately.
        if (jSONObject.has("keyword")) {
            if (jSONObject.isNull("keyword")) {
                proxy.realmSet$keyword(null);
            } else {
                proxy.realmSet$keyword(jSONObject.getString("keyword"));
            }
        }
        if (jSONObject.has("bizType")) {
            if (jSONObject.isNull("bizType")) {
                proxy.realmSet$bizType(null);
            } else {
                proxy.realmSet$bizType(jSONObject.getString("bizType"));
            }
        }
        return proxy;
    }

    /**
     * Reads the stream into a standalone SearchRecord, then copies it into the realm with
     * copyToRealm. Unknown keys are skipped, and the stream must be positioned at the start of an
     * object.
     */
    public static SearchRecord createUsingJsonStream(Realm realm, JsonReader jsonReader) throws IOException {
        SearchRecord searchRecord = new SearchRecord();
        jsonReader.beginObject();
        boolean hasPrimaryKey = false;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (nextName.equals("id")) {
                // The null is consumed before throwing, which leaves the reader at the next token.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
                ((SearchRecordRealmProxyInterface) searchRecord).realmSet$id(jsonReader.nextInt());
                hasPrimaryKey = true;
            } else if (nextName.equals("keyword")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((SearchRecordRealmProxyInterface) searchRecord).realmSet$keyword(null);
                } else {
                    ((SearchRecordRealmProxyInterface) searchRecord).realmSet$keyword(jsonReader.nextString());
                }
            } else if (!nextName.equals("bizType")) {
                // Any key other than id, keyword or bizType has its value skipped and is otherwise
                // ignored.
                jsonReader.skipValue();
            } else if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
                ((SearchRecordRealmProxyInterface) searchRecord).realmSet$bizType(null);
            } else {
                ((SearchRecordRealmProxyInterface) searchRecord).realmSet$bizType(jsonReader.nextString());
            }
        }
        jsonReader.endObject();
        // The copy into the realm happens only after the whole object is read, so a stream without
        // an id creates nothing.
        if (hasPrimaryKey) {
            return (SearchRecord) realm.copyToRealm(searchRecord);
        }
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }

    /**
     * Returns a managed SearchRecord for the given object. Map entries link source objects to
     * their managed results, so an object reached twice in one call gets the same result.
     */
    public static SearchRecord copyOrUpdate(Realm realm, SearchRecord searchRecord, boolean update, Map<RealmModel, RealmObjectProxy> map) {
        // An object managed by a Realm on another thread is refused outright, before any lookup.
        if ((searchRecord instanceof RealmObjectProxy) && ((RealmObjectProxy) searchRecord).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) searchRecord).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        } else if ((searchRecord instanceof RealmObjectProxy) && ((RealmObjectProxy) searchRecord).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) searchRecord).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return searchRecord;
        } else {
            BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
            RealmObjectProxy realmObjectProxy = map.get(searchRecord);
            if (realmObjectProxy != null) {
                return (SearchRecord) realmObjectProxy;
            }
            SearchRecordRealmProxy existingProxy = null;
            // With update true, the id decides the outcome. A matching row is wrapped and
            // overwritten by update(), and no match flips update to false so that copy() creates a
            // new row.
            if (update) {
                Table table = realm.getTable(SearchRecord.class);
                long findFirstLong = table.findFirstLong(table.getPrimaryKey(), ((SearchRecordRealmProxyInterface) searchRecord).realmGet$id());
                if (findFirstLong != -1) {
                    try {
                        realmObjectContext.set(realm, table.getUncheckedRow(findFirstLong), realm.schema.getColumnInfo(SearchRecord.class), false, Collections.<String>emptyList());
                        existingProxy = new SearchRecordRealmProxy();
                        // Recorded before the fields are written, so a repeated reference to the
                        // same source resolves to this proxy.
                        map.put(searchRecord, existingProxy);
                    } finally {
                        realmObjectContext.clear();
                    }
                } else {
                    update = false;
                }
            }
            // On the copy path update is always false here, so copy() is called with false.
            return update ? update(realm, existingProxy, searchRecord, map) : copy(realm, searchRecord, update, map);
        }
    }

    /**
     * Creates a new row keyed by the source's id and copies keyword and bizType into it. If the
     * source is already in the map, its mapped object is returned and no row is created.
     */
    public static SearchRecord copy(Realm realm, SearchRecord searchRecord, boolean update, Map<RealmModel, RealmObjectProxy> map) {
        RealmObjectProxy realmObjectProxy = map.get(searchRecord);
        if (realmObjectProxy != null) {
            return (SearchRecord) realmObjectProxy;
        }
        // The flag false means the new proxy does not accept default values, so its setters only
        // take effect once construction has finished.
        SearchRecord realmObject = (SearchRecord) realm.createObjectInternal(SearchRecord.class, Integer.valueOf(((SearchRecordRealmProxyInterface) searchRecord).realmGet$id()), false, Collections.<String>emptyList());
        // Added to the map before the fields are copied, so a nested reference back to this source
        // would find it.
        map.put(searchRecord, (RealmObjectProxy) realmObject);
        SearchRecordRealmProxyInterface searchRecordRealmProxyInterface = (SearchRecordRealmProxyInterface) searchRecord;
        SearchRecordRealmProxyInterface searchRecordRealmProxyInterface2 = (SearchRecordRealmProxyInterface) realmObject;
        searchRecordRealmProxyInterface2.realmSet$keyword(searchRecordRealmProxyInterface.realmGet$keyword());
        searchRecordRealmProxyInterface2.realmSet$bizType(searchRecordRealmProxyInterface.realmGet$bizType());
        return realmObject;
    }

    /**
     * Writes the object straight into a native row and returns that row's index. A row that
     * already has this id causes a duplicate-key exception rather than an overwrite. An object
     * already managed by this realm just returns its own row index.
     */
    public static long insert(Realm realm, SearchRecord searchRecord, Map<RealmModel, Long> map) {
        if ((searchRecord instanceof RealmObjectProxy) && ((RealmObjectProxy) searchRecord).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) searchRecord).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) searchRecord).realmGet$proxyState().getRow$realm().getIndex();
        }
        long nativeFindFirstInt;
        Table table = realm.getTable(SearchRecord.class);
        // The raw native table pointer is used with Table's static native calls below, which skips
        // the proxy layer.
        long nativePtr = table.getNativePtr();
        SearchRecordColumnInfo searchRecordColumnInfo = (SearchRecordColumnInfo) realm.schema.getColumnInfo(SearchRecord.class);
        long primaryKey = table.getPrimaryKey();
        SearchRecordRealmProxyInterface searchRecordRealmProxyInterface = (SearchRecordRealmProxyInterface) searchRecord;
        Number primaryKeyValue = Integer.valueOf(searchRecordRealmProxyInterface.realmGet$id());
        if (primaryKeyValue != null) {
            nativeFindFirstInt = Table.nativeFindFirstInt(nativePtr, primaryKey, searchRecordRealmProxyInterface.realmGet$id());
        } else {
            nativeFindFirstInt = -1;
        }
        // For example, inserting id 7 into a table with no id 7 creates a new row. If id 7 already
        // exists, throwDuplicatePrimaryKeyException is called instead of creating one.
        if (nativeFindFirstInt == -1) {
            nativeFindFirstInt = OsObject.createRowWithPrimaryKey(table, searchRecordRealmProxyInterface.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        map.put(searchRecord, Long.valueOf(nativeFindFirstInt));
        // Null strings are not written, so the new row keeps whatever value its columns start
        // with.
        String value = searchRecordRealmProxyInterface.realmGet$keyword();
        if (value != null) {
            Table.nativeSetString(nativePtr, searchRecordColumnInfo.keywordIndex, nativeFindFirstInt, value, false);
        }
        value = searchRecordRealmProxyInterface.realmGet$bizType();
        if (value != null) {
            Table.nativeSetString(nativePtr, searchRecordColumnInfo.bizTypeIndex, nativeFindFirstInt, value, false);
            return nativeFindFirstInt;
        }
        return nativeFindFirstInt;
    }

    /**
     * Bulk form of insert. Table, pointer, column info and primary key column are looked up once
     * for all elements. Each element follows the same single-object rules, including the
     * duplicate-key exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        while (true) {
            long nativeFindFirstInt;
            Table table = realm.getTable(SearchRecord.class);
            long nativePtr = table.getNativePtr();
            SearchRecordColumnInfo searchRecordColumnInfo = (SearchRecordColumnInfo) realm.schema.getColumnInfo(SearchRecord.class);
            long primaryKey = table.getPrimaryKey();
            while (it.hasNext()) {
                SearchRecord searchRecord = (SearchRecord) it.next();
                // An element already present in the map is skipped, so the same object appearing
                // twice in the iterator is written once.
                if (!map.containsKey(searchRecord)) {
                    if ((searchRecord instanceof RealmObjectProxy) && ((RealmObjectProxy) searchRecord).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) searchRecord).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        map.put(searchRecord, Long.valueOf(((RealmObjectProxy) searchRecord).realmGet$proxyState().getRow$realm().getIndex()));
                    } else {
                        SearchRecordRealmProxyInterface searchRecordRealmProxyInterface = (SearchRecordRealmProxyInterface) searchRecord;
                        Number primaryKeyValue = Integer.valueOf(searchRecordRealmProxyInterface.realmGet$id());
                        if (primaryKeyValue != null) {
                            nativeFindFirstInt = Table.nativeFindFirstInt(nativePtr, primaryKey, searchRecordRealmProxyInterface.realmGet$id());
                        } else {
                            nativeFindFirstInt = -1;
                        }
                        if (nativeFindFirstInt == -1) {
                            nativeFindFirstInt = OsObject.createRowWithPrimaryKey(table, searchRecordRealmProxyInterface.realmGet$id());
                        } else {
                            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                        }
                        map.put(searchRecord, Long.valueOf(nativeFindFirstInt));
                        String value = searchRecordRealmProxyInterface.realmGet$keyword();
                        if (value != null) {
                            Table.nativeSetString(nativePtr, searchRecordColumnInfo.keywordIndex, nativeFindFirstInt, value, false);
                        }
                        value = searchRecordRealmProxyInterface.realmGet$bizType();
                        if (value != null) {
                            Table.nativeSetString(nativePtr, searchRecordColumnInfo.bizTypeIndex, nativeFindFirstInt, value, false);
                        }
                    }
                }
            }
            return;
        }
    }

    /**
     * Like insert, but a row with a matching id is reused and overwritten instead of raising a
     * duplicate-key error. Both string columns are always written, so a null in the object clears
     * the stored value.
     */
    public static long insertOrUpdate(Realm realm, SearchRecord searchRecord, Map<RealmModel, Long> map) {
        if ((searchRecord instanceof RealmObjectProxy) && ((RealmObjectProxy) searchRecord).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) searchRecord).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) searchRecord).realmGet$proxyState().getRow$realm().getIndex();
        }
        long nativeFindFirstInt;
        Table table = realm.getTable(SearchRecord.class);
        long nativePtr = table.getNativePtr();
        SearchRecordColumnInfo searchRecordColumnInfo = (SearchRecordColumnInfo) realm.schema.getColumnInfo(SearchRecord.class);
        long primaryKey = table.getPrimaryKey();
        SearchRecordRealmProxyInterface searchRecordRealmProxyInterface = (SearchRecordRealmProxyInterface) searchRecord;
        if (Integer.valueOf(searchRecordRealmProxyInterface.realmGet$id()) != null) {
            nativeFindFirstInt = Table.nativeFindFirstInt(nativePtr, primaryKey, searchRecordRealmProxyInterface.realmGet$id());
        } else {
            nativeFindFirstInt = -1;
        }
        // Only a missing id creates a row. An existing row index from the lookup is used as-is.
        if (nativeFindFirstInt == -1) {
            nativeFindFirstInt = OsObject.createRowWithPrimaryKey(table, Integer.valueOf(searchRecordRealmProxyInterface.realmGet$id()));
        }
        map.put(searchRecord, Long.valueOf(nativeFindFirstInt));
        String value = searchRecordRealmProxyInterface.realmGet$keyword();
        if (value != null) {
            Table.nativeSetString(nativePtr, searchRecordColumnInfo.keywordIndex, nativeFindFirstInt, value, false);
        } else {
            // Unlike insert, a null here actively clears a value left by an earlier write.
            Table.nativeSetNull(nativePtr, searchRecordColumnInfo.keywordIndex, nativeFindFirstInt, false);
        }
        value = searchRecordRealmProxyInterface.realmGet$bizType();
        if (value != null) {
            Table.nativeSetString(nativePtr, searchRecordColumnInfo.bizTypeIndex, nativeFindFirstInt, value, false);
            return nativeFindFirstInt;
        }
        Table.nativeSetNull(nativePtr, searchRecordColumnInfo.bizTypeIndex, nativeFindFirstInt, false);
        return nativeFindFirstInt;
    }

    /**
     * Bulk form of insertOrUpdate, with the same lookups hoisted out of the loop and the same
     * overwrite-including-nulls behaviour for each element.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        while (true) {
            long nativeFindFirstInt;
            Table table = realm.getTable(SearchRecord.class);
            long nativePtr = table.getNativePtr();
            SearchRecordColumnInfo searchRecordColumnInfo = (SearchRecordColumnInfo) realm.schema.getColumnInfo(SearchRecord.class);
            long primaryKey = table.getPrimaryKey();
            while (it.hasNext()) {
                SearchRecord searchRecord = (SearchRecord) it.next();
                // Elements already in the map are skipped, which avoids writing the same object
                // twice in one call.
                if (!map.containsKey(searchRecord)) {
                    if ((searchRecord instanceof RealmObjectProxy) && ((RealmObjectProxy) searchRecord).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) searchRecord).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        map.put(searchRecord, Long.valueOf(((RealmObjectProxy) searchRecord).realmGet$proxyState().getRow$realm().getIndex()));
                    } else {
                        SearchRecordRealmProxyInterface searchRecordRealmProxyInterface = (SearchRecordRealmProxyInterface) searchRecord;
                        if (Integer.valueOf(searchRecordRealmProxyInterface.realmGet$id()) != null) {
                            nativeFindFirstInt = Table.nativeFindFirstInt(nativePtr, primaryKey, searchRecordRealmProxyInterface.realmGet$id());
                        } else {
                            nativeFindFirstInt = -1;
                        }
                        if (nativeFindFirstInt == -1) {
                            nativeFindFirstInt = OsObject.createRowWithPrimaryKey(table, searchRecordRealmProxyInterface.realmGet$id());
                        }
                        map.put(searchRecord, Long.valueOf(nativeFindFirstInt));
                        String value = searchRecordRealmProxyInterface.realmGet$keyword();
                        if (value != null) {
                            Table.nativeSetString(nativePtr, searchRecordColumnInfo.keywordIndex, nativeFindFirstInt, value, false);
                        } else {
                            Table.nativeSetNull(nativePtr, searchRecordColumnInfo.keywordIndex, nativeFindFirstInt, false);
                        }
                        value = searchRecordRealmProxyInterface.realmGet$bizType();
                        if (value != null) {
                            Table.nativeSetString(nativePtr, searchRecordColumnInfo.bizTypeIndex, nativeFindFirstInt, value, false);
                        } else {
                            Table.nativeSetNull(nativePtr, searchRecordColumnInfo.bizTypeIndex, nativeFindFirstInt, false);
                        }
                    }
                }
            }
            return;
        }
    }

    /**
     * Copies a managed row into a plain SearchRecord that is not bound to the realm. The map
     * caches copies by source together with the shallowest depth each was reached at.
     */
    public static SearchRecord createDetachedCopy(SearchRecord searchRecord, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> map) {
        // Past maxDepth nothing is copied. For example, currentDepth 2 with maxDepth 1 returns
        // null.
        if (currentDepth > maxDepth || searchRecord == null) {
            return null;
        }
        CacheData cacheData = map.get(searchRecord);
        SearchRecord searchRecord2;
        // The first visit creates the plain object and records the current depth before the fields
        // are filled.
        if (cacheData == null) {
            searchRecord2 = new SearchRecord();
            map.put(searchRecord, new CacheData(currentDepth, searchRecord2));
        } else if (currentDepth >= cacheData.minDepth) {
            return (SearchRecord) cacheData.object;
        } else {
            searchRecord2 = (SearchRecord) cacheData.object;
            // Reached at a shallower depth than before, for example 1 after 3. The cached object
            // is reused, its recorded depth is lowered, and the fields below are copied again.
            cacheData.minDepth = currentDepth;
        }
        SearchRecordRealmProxyInterface searchRecordRealmProxyInterface = (SearchRecordRealmProxyInterface) searchRecord2;
        SearchRecordRealmProxyInterface searchRecordRealmProxyInterface2 = (SearchRecordRealmProxyInterface) searchRecord;
        // The target is a plain SearchRecord, so realmSet$id here sets a field and not a managed
        // primary key.
        searchRecordRealmProxyInterface.realmSet$id(searchRecordRealmProxyInterface2.realmGet$id());
        searchRecordRealmProxyInterface.realmSet$keyword(searchRecordRealmProxyInterface2.realmGet$keyword());
        searchRecordRealmProxyInterface.realmSet$bizType(searchRecordRealmProxyInterface2.realmGet$bizType());
        return searchRecord2;
    }

    /**
     * Copies keyword and bizType from the second object onto the managed first one and returns the
     * first. The id is not copied, because its setter throws once construction is finished; the
     * caller matched the row by that same id.
     */
    static SearchRecord update(Realm realm, SearchRecord searchRecord, SearchRecord searchRecord2, Map<RealmModel, RealmObjectProxy> map) {
        SearchRecordRealmProxyInterface searchRecordRealmProxyInterface = (SearchRecordRealmProxyInterface) searchRecord;
        SearchRecordRealmProxyInterface searchRecordRealmProxyInterface2 = (SearchRecordRealmProxyInterface) searchRecord2;
        searchRecordRealmProxyInterface.realmSet$keyword(searchRecordRealmProxyInterface2.realmGet$keyword());
        searchRecordRealmProxyInterface.realmSet$bizType(searchRecordRealmProxyInterface2.realmGet$bizType());
        return searchRecord;
    }

    /**
     * Prints each field in braces, for example "SearchRecord =
     * proxy[{id:7},{keyword:abc},{bizType:null}]", with a null string shown as null.
     */
    public String toString() {
        // An invalid object, such as one in a closed realm, returns a fixed text before any
        // accessor can throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SearchRecord = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{keyword:");
        stringBuilder.append(realmGet$keyword() != null ? realmGet$keyword() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bizType:");
        stringBuilder.append(realmGet$bizType() != null ? realmGet$bizType() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Hashes the realm path, table name and row index, the same three values equals compares, so
     * proxies for the same row in the same file get equal hashes.
     */
    public int hashCode() {
        String path = this.proxyState.getRealm$realm().getPath();
        String name = this.proxyState.getRow$realm().getTable().getName();
        long index = this.proxyState.getRow$realm().getIndex();
        // For example, with a null path, a null name and row index 5: (0+527)*31 = 16337, times 31
        // = 506447, plus 5 gives 506452.
        return ((((((path != null ? path.hashCode() : 0) + 527) * 31) + (name != null ? name.hashCode() : 0)) * 31) + ((int) (index ^ (index >>> 32))));
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass equality means only another SearchRecordRealmProxy can be equal, never a plain
        // SearchRecord.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SearchRecordRealmProxy searchRecordRealmProxy = (SearchRecordRealmProxy) obj;
        String path = this.proxyState.getRealm$realm().getPath();
        String path2 = searchRecordRealmProxy.proxyState.getRealm$realm().getPath();
        if (path == null ? path2 != null : !path.equals(path2)) {
            return false;
        }
        String name = this.proxyState.getRow$realm().getTable().getName();
        String name2 = searchRecordRealmProxy.proxyState.getRow$realm().getTable().getName();
        if (name == null ? name2 != null : !name.equals(name2)) {
            return false;
        }
        // The file path and table name have already matched, so two proxies are equal when they
        // point at the same row index.
        return this.proxyState.getRow$realm().getIndex() == searchRecordRealmProxy.proxyState.getRow$realm().getIndex();
    }
}
