/*
 * Maps `Record` to and from SQLite. It binds the nine fields into `ContentValues` or a statement
 * in a fixed column order and reads them back from a cursor by column name. It also builds the
 * `_id` primary-key condition used for existence checks and supplies the SQL text for table
 * creation and inserts. The binding positions, the placeholders in the insert SQL and
 * `Record_Table.getAllColumnProperties` must all list the columns in the same order.
 */
package com.nd.sdp.android.mixgateway.biz.statistics.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Record_Adapter extends ModelAdapter<Record> {

  /**
   * Creates an instance of {@link Record_Adapter} using a database
   * definition.
   */
  public Record_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    // The holder argument is not used; only the definition goes to the superclass.
    super(databaseDefinition);
  }


  @Override
  public final Class<Record> getModelClass() {
    return Record.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Record_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Record model) {
    // Nulls are put as-is, so a null field becomes a SQL NULL.
    values.put(Record_Table._id.getCursorKey(), model._id);

    values.put(Record_Table.mix_group_id.getCursorKey(), model.mixGroupId);

    values.put(Record_Table.url.getCursorKey(), model.url);

    values.put(Record_Table.request_begin.getCursorKey(), model.requestBegin);

    values.put(Record_Table.mix_request_begin.getCursorKey(), model.mixRequestBegin);

    values.put(Record_Table.mix_request_end.getCursorKey(), model.mixRequestEnd);

    values.put(Record_Table.request_end.getCursorKey(), model.requestEnd);

    values.put(Record_Table.request_content.getCursorKey(), model.requestContent);

    values.put(Record_Table.response_content.getCursorKey(), model.responseContent);

  }

  @Override
  public final void bindToContentValues(ContentValues values, Record model) {
    // Update values are the same as insert values, including `_id`.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Record model, int start) {
    // String columns bind NULL explicitly when empty. The long columns are primitives and always
    // get a number, 0 when unset.
    if (model._id != null) {
      sqLiteStatement.bindString(start + 1, model._id);
    } else {
      sqLiteStatement.bindNull(start + 1);
    }

    if (model.mixGroupId != null) {
      sqLiteStatement.bindString(start + 2, model.mixGroupId);
    } else {
      sqLiteStatement.bindNull(start + 2);
    }

    if (model.url != null) {
      sqLiteStatement.bindString(start + 3, model.url);
    } else {
      sqLiteStatement.bindNull(start + 3);
    }

    sqLiteStatement.bindLong(start + 4, model.getRequestBegin());

    sqLiteStatement.bindLong(start + 5, model.getMixRequestBegin());

    sqLiteStatement.bindLong(start + 6, model.getMixRequestEnd());

    sqLiteStatement.bindLong(start + 7, model.getRequestEnd());

    if (model.requestContent != null) {
      sqLiteStatement.bindString(start + 8, model.requestContent);
    } else {
      sqLiteStatement.bindNull(start + 8);
    }

    if (model.responseContent != null) {
      sqLiteStatement.bindString(start + 9, model.responseContent);
    } else {
      sqLiteStatement.bindNull(start + 9);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, Record model) {
    // With `start` 0 the fields go to positions 1 through 9, one for each `?` in the insert query.
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Record model) {
    // `getColumnIndex` gives -1 when the column is not in the result. The field is then reset to
    // null or 0 rather than left with an older value.
    int index__id = cursor.getColumnIndex("_id");
    if(index__id != -1 && !cursor.isNull(index__id)) {
      model._id = cursor.getString(index__id);
    } else {
      model._id = null;
    }

    int indexMixGroupId = cursor.getColumnIndex("mix_group_id");
    if(indexMixGroupId != -1 && !cursor.isNull(indexMixGroupId)) {
      model.mixGroupId = cursor.getString(indexMixGroupId);
    } else {
      model.mixGroupId = null;
    }

    int indexUrl = cursor.getColumnIndex("url");
    if(indexUrl != -1 && !cursor.isNull(indexUrl)) {
      model.url = cursor.getString(indexUrl);
    } else {
      model.url = null;
    }

    int indexRequestBegin = cursor.getColumnIndex("request_begin");
    if(indexRequestBegin != -1 && !cursor.isNull(indexRequestBegin)) {
      model.requestBegin = cursor.getLong(indexRequestBegin);
    } else {
      // A missing or NULL timestamp reads back as 0, the same value as a stage that never ran.
      model.requestBegin = 0;
    }

    int indexMixRequestBegin = cursor.getColumnIndex("mix_request_begin");
    if(indexMixRequestBegin != -1 && !cursor.isNull(indexMixRequestBegin)) {
      model.mixRequestBegin = cursor.getLong(indexMixRequestBegin);
    } else {
      model.mixRequestBegin = 0;
    }

    int indexMixRequestEnd = cursor.getColumnIndex("mix_request_end");
    if(indexMixRequestEnd != -1 && !cursor.isNull(indexMixRequestEnd)) {
      model.mixRequestEnd = cursor.getLong(indexMixRequestEnd);
    } else {
      model.mixRequestEnd = 0;
    }

    int indexRequestEnd = cursor.getColumnIndex("request_end");
    if(indexRequestEnd != -1 && !cursor.isNull(indexRequestEnd)) {
      model.requestEnd = cursor.getLong(indexRequestEnd);
    } else {
      model.requestEnd = 0;
    }

    int indexRequestContent = cursor.getColumnIndex("request_content");
    if(indexRequestContent != -1 && !cursor.isNull(indexRequestContent)) {
      model.requestContent = cursor.getString(indexRequestContent);
    } else {
      model.requestContent = null;
    }

    int indexResponseContent = cursor.getColumnIndex("response_content");
    if(indexResponseContent != -1 && !cursor.isNull(indexResponseContent)) {
      model.responseContent = cursor.getString(indexResponseContent);
    } else {
      model.responseContent = null;
    }
  }

  @Override
  public final boolean exists(Record model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary key. Any count above 0 means the row exists.
    return new Select(Method.count()).from(Record.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Record model) {
    ConditionGroup clause = ConditionGroup.clause();
        // The condition uses only `_id`, the table's sole primary key.
        clause.and(Record_Table._id.eq(model._id));
    return clause;
  }

  @Override
  public final Record newInstance() {
    return new Record();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return Record_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Columns are listed in the same order as the bindings in `bindToInsertStatement`.
    return "INSERT INTO `Record`(`_id`,`mix_group_id`,`url`,`request_begin`,`mix_request_begin`,`mix_request_end`,`request_end`,`request_content`,`response_content`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // `_id` TEXT is the primary key, so each request id has at most one row. The timestamps are
    // INTEGER.
    return "CREATE TABLE IF NOT EXISTS `Record`(`_id` TEXT,`mix_group_id` TEXT,`url` TEXT,`request_begin` INTEGER,`mix_request_begin` INTEGER,`mix_request_end` INTEGER,`request_end` INTEGER,`request_content` TEXT,`response_content` TEXT, PRIMARY KEY(`_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Record`(`_id`,`mix_group_id`,`url`,`request_begin`,`mix_request_begin`,`mix_request_end`,`request_end`,`request_content`,`response_content`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Record`";
  }
}
