/*
 * Maps AnswerMarkInfo objects to rows of the AnswerMarkInfo SQLite table and back, as a DBFlow
 * ModelAdapter. Insert paths leave primaryId out so SQLite assigns it, and updateAutoIncrement
 * then writes the generated id back onto the model. Full-row paths put primaryId first and reuse
 * the insert binding with an offset. The order of values in each binding must match the column
 * list of the matching query string. loadFromCursor fills every field by column name and falls
 * back to a default when a column is absent or NULL.
 */
package com.nd.hy.android.ele.exam.data.model;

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

public final class AnswerMarkInfo_Adapter extends ModelAdapter<AnswerMarkInfo> {

  public AnswerMarkInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AnswerMarkInfo> getModelClass() {
    return AnswerMarkInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`AnswerMarkInfo`";
  }

  @Override
  public final void updateAutoIncrement(AnswerMarkInfo model, Number id) {
    // The generated row id arrives as a Number and is narrowed with longValue() to fit the long
    // primaryId field.
    model.setPrimaryId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(AnswerMarkInfo model) {
    return model.getPrimaryId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "primaryId";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return AnswerMarkInfo_Table.getAllColumnProperties();
  }

  /**
   * primaryId is left out here so the AUTOINCREMENT column gets its value from SQLite. Null string
   * fields are written as explicit SQL NULL rather than skipped, so each of the seven insert
   * columns always has an entry.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, AnswerMarkInfo model) {

    if (model.getQuestionId() != null) {
      values.put(AnswerMarkInfo_Table.questionId.e(), model.getQuestionId());
    } else {
      values.putNull(AnswerMarkInfo_Table.questionId.e());
    }

    values.put(AnswerMarkInfo_Table.questionVersion.e(), model.getQuestionVersion());
    values.put(AnswerMarkInfo_Table.questionIndex.e(), model.getQuestionIndex());

    if (model.getExamId() != null) {
      values.put(AnswerMarkInfo_Table.examId.e(), model.getExamId());
    } else {
      values.putNull(AnswerMarkInfo_Table.examId.e());
    }

    if (model.getSessionId() != null) {
      values.put(AnswerMarkInfo_Table.sessionId.e(), model.getSessionId());
    } else {
      values.putNull(AnswerMarkInfo_Table.sessionId.e());
    }

    if (model.getUserId() != null) {
      values.put(AnswerMarkInfo_Table.userId.e(), model.getUserId());
    } else {
      values.putNull(AnswerMarkInfo_Table.userId.e());
    }

    // The boolean is stored as 1 or 0 to match the INTEGER column type. loadFromCursor reads it
    // back as true only when the stored value equals 1.
    values.put(AnswerMarkInfo_Table.mark.e(), model.getMark() ? 1 : 0);
  }

  /**
   * Puts primaryId before the other values, so the result covers all eight columns of the full
   * row.
   */
  @Override
  public final void bindToContentValues(ContentValues values, AnswerMarkInfo model) {
    values.put(AnswerMarkInfo_Table.primaryId.e(), model.getPrimaryId());
    bindToInsertValues(values, model);
  }

  /**
   * Positions start+1 through start+7 follow the column order of getInsertStatementQuery. With
   * start 0 they fill placeholders 1 to 7, and a null string uses the one-argument call at the
   * same position so the later positions don't shift.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AnswerMarkInfo model, int start) {

    if (model.getQuestionId() != null) {
      statement.a(start + 1, model.getQuestionId());
    } else {
      statement.a(start + 1);
    }

    statement.a(start + 2, model.getQuestionVersion());
    statement.a(start + 3, model.getQuestionIndex());

    if (model.getExamId() != null) {
      statement.a(start + 4, model.getExamId());
    } else {
      statement.a(start + 4);
    }

    if (model.getSessionId() != null) {
      statement.a(start + 5, model.getSessionId());
    } else {
      statement.a(start + 5);
    }

    if (model.getUserId() != null) {
      statement.a(start + 6, model.getUserId());
    } else {
      statement.a(start + 6);
    }

    statement.a(start + 7, model.getMark() ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, AnswerMarkInfo model) {
    // primaryId takes position 1, and passing start 1 moves the other fields to positions 2 to 8.
    // For example, userId lands at 1+6 = 7, which matches the eight placeholders of
    // getCompiledStatementQuery.
    statement.a(1, model.getPrimaryId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Seven columns with no primaryId, in the same order that bindToInsertStatement and
    // bindToInsertValues use.
    return "INSERT INTO `AnswerMarkInfo`(`questionId`,`questionVersion`,`questionIndex`,`examId`,`sessionId`,`userId`,`mark`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AnswerMarkInfo`(`primaryId`,`questionId`,`questionVersion`,`questionIndex`,`examId`,`sessionId`,`userId`,`mark`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless. mark is declared INTEGER because it holds
    // the 0 or 1 written by the binding methods.
    return "CREATE TABLE IF NOT EXISTS `AnswerMarkInfo`(`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT,`questionId` TEXT,`questionVersion` INTEGER,`questionIndex` INTEGER,`examId` TEXT,`sessionId` TEXT,`userId` TEXT,`mark` INTEGER);";
  }

  /**
   * Each column is looked up by name, so a cursor that carries only some of the columns still
   * works. Any field whose column is missing (index -1) or NULL is reset to 0, null or false, so a
   * reused model object doesn't keep stale values.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, AnswerMarkInfo model) {

    int index_primaryId = cursor.getColumnIndex("primaryId");
    if (index_primaryId != -1 && !cursor.isNull(index_primaryId)) {
      model.setPrimaryId(cursor.getLong(index_primaryId));
    } else {
      model.setPrimaryId(0);
    }

    int index_questionId = cursor.getColumnIndex("questionId");
    if (index_questionId != -1 && !cursor.isNull(index_questionId)) {
      model.setQuestionId(cursor.getString(index_questionId));
    } else {
      model.setQuestionId(null);
    }

    int index_questionVersion = cursor.getColumnIndex("questionVersion");
    if (index_questionVersion != -1 && !cursor.isNull(index_questionVersion)) {
      model.setQuestionVersion(cursor.getInt(index_questionVersion));
    } else {
      model.setQuestionVersion(0);
    }

    int index_questionIndex = cursor.getColumnIndex("questionIndex");
    if (index_questionIndex != -1 && !cursor.isNull(index_questionIndex)) {
      model.setQuestionIndex(cursor.getInt(index_questionIndex));
    } else {
      model.setQuestionIndex(0);
    }

    int index_examId = cursor.getColumnIndex("examId");
    if (index_examId != -1 && !cursor.isNull(index_examId)) {
      model.setExamId(cursor.getString(index_examId));
    } else {
      model.setExamId(null);
    }

    int index_sessionId = cursor.getColumnIndex("sessionId");
    if (index_sessionId != -1 && !cursor.isNull(index_sessionId)) {
      model.setSessionId(cursor.getString(index_sessionId));
    } else {
      model.setSessionId(null);
    }

    int index_userId = cursor.getColumnIndex("userId");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }

    int index_mark = cursor.getColumnIndex("mark");
    if (index_mark != -1 && !cursor.isNull(index_mark)) {
      // Only a stored 1 counts as marked; 0, 2 or any other integer gives false.
      model.setMark(cursor.getInt(index_mark) == 1);
    } else {
      model.setMark(false);
    }
  }

  @Override
  public final boolean exists(AnswerMarkInfo model, DatabaseWrapper wrapper) {
    // A primaryId of 0 or less is taken as not yet inserted and returns false with no query.
    // Otherwise the query built from the primary key clause must give a result above zero.
    return model.getPrimaryId() > 0 && new Select(Method.a(new IProperty[0])).a(AnswerMarkInfo.class).a(getPrimaryConditionClause(model)).a(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(AnswerMarkInfo model) {
    // The clause holds a condition on primaryId alone, so row identity is the autoincremented id
    // and not the question, exam, session or user ids.
    ConditionGroup clause = ConditionGroup.i();
    clause.b(AnswerMarkInfo_Table.primaryId.a(model.getPrimaryId()));
    return clause;
  }

  @Override
  public final AnswerMarkInfo newInstance() {
    return new AnswerMarkInfo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return AnswerMarkInfo_Table.getProperty(name);
  }
}
