/*
 * Maps AnswerInfo objects to and from rows of the AnswerInfo SQLite table for DBFlow. Writes take
 * one of two paths: ContentValues keyed by column name, or positional binds on a prepared
 * statement whose order must match the INSERT queries below. Reads copy each column from a Cursor
 * back into the model. primaryId is the autoincrementing key, so the insert forms leave it out for
 * SQLite to assign, while the full forms bind it first. The two list fields are stored as TEXT
 * through converter instances that this adapter holds, and submitted is stored as 1 or 0.
 */
package com.nd.hy.android.ele.exam.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.ele.exam.data.model.converter.AttachmentListConverter;
import com.nd.hy.android.ele.exam.data.model.converter.StringListConverter;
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

public final class AnswerInfo_Adapter extends ModelAdapter<AnswerInfo> {
  /**
   * The converters are created once per adapter and reused by every bind and load; each turns a
   * list into a single TEXT value and back.
   */
  private final AttachmentListConverter typeConverterAttachmentListConverter = new AttachmentListConverter();
  private final StringListConverter typeConverterStringListConverter = new StringListConverter();

  public AnswerInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_) {
    super(databaseDefinition_);
  }

  @Override
  public final Class<AnswerInfo> getModelClass() {
    return AnswerInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`AnswerInfo`";
  }

  @Override
  public final void updateAutoIncrement(AnswerInfo model, Number id) {
    // Writes the id that SQLite assigned back into the model after an insert, so that later key
    // lookups and exists() find the row.
    model.setPrimaryId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(AnswerInfo model) {
    return model.getPrimaryId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "primaryId";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return AnswerInfo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AnswerInfo model) {

    if (model.getQuestionId() != null) {
      values.put(AnswerInfo_Table.questionId.e(), model.getQuestionId());
    } else {
      values.putNull(AnswerInfo_Table.questionId.e());
    }

    values.put(AnswerInfo_Table.questionVersion.e(), model.getQuestionVersion());

    values.put(AnswerInfo_Table.costSecond.e(), model.getCostSecond());

    // The converter runs only for a non-null list, and a null result from the converter is also
    // stored as NULL.
    String refsubAnswers = null;
    if (model.getSubAnswers() != null) {
      refsubAnswers = typeConverterStringListConverter.getDBValue(model.getSubAnswers());
    }
    if (refsubAnswers != null) {
      values.put(AnswerInfo_Table.subAnswers.e(), refsubAnswers);
    } else {
      values.putNull(AnswerInfo_Table.subAnswers.e());
    }

    if (model.getAnswer() != null) {
      values.put(AnswerInfo_Table.answer.e(), model.getAnswer());
    } else {
      values.putNull(AnswerInfo_Table.answer.e());
    }

    if (model.getExamId() != null) {
      values.put(AnswerInfo_Table.examId.e(), model.getExamId());
    } else {
      values.putNull(AnswerInfo_Table.examId.e());
    }

    if (model.getSessionId() != null) {
      values.put(AnswerInfo_Table.sessionId.e(), model.getSessionId());
    } else {
      values.putNull(AnswerInfo_Table.sessionId.e());
    }

    if (model.getUserId() != null) {
      values.put(AnswerInfo_Table.userId.e(), model.getUserId());
    } else {
      values.putNull(AnswerInfo_Table.userId.e());
    }

    String refattachmentList = null;
    if (model.getAttachmentList() != null) {
      refattachmentList = typeConverterAttachmentListConverter.getDBValue(model.getAttachmentList());
    }
    if (refattachmentList != null) {
      values.put(AnswerInfo_Table.attachmentList.e(), refattachmentList);
    } else {
      values.putNull(AnswerInfo_Table.attachmentList.e());
    }

    // The boolean is stored as 1 or 0, and loadFromCursor maps only 1 back to true.
    values.put(AnswerInfo_Table.submitted.e(), model.getSubmitted() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, AnswerInfo model) {
    values.put(AnswerInfo_Table.primaryId.e(), model.getPrimaryId());
    bindToInsertValues(values, model);
  }

  /**
   * Binds the ten non-key columns at positions start+1 to start+10, in the column order of
   * getInsertStatementQuery. With start 0, questionId lands at index 1; with start 1, as
   * bindToStatement passes, it lands at index 2, after primaryId.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AnswerInfo
      model, int start) {

    if (model.getQuestionId() != null) {
      statement.bindString(start + 1, model.getQuestionId());
    } else {
      statement.bindNull(start + 1);
    }

    statement.bindLong(start + 2, model.getQuestionVersion());

    statement.bindLong(start + 3, model.getCostSecond());

    String refsubAnswers = null;
    if (model.getSubAnswers() != null) {
      refsubAnswers = typeConverterStringListConverter.getDBValue(model.getSubAnswers());
    }
    if (refsubAnswers != null) {
      statement.bindString(start + 4, refsubAnswers);
    } else {
      statement.bindNull(start + 4);
    }

    if (model.getAnswer() != null) {
      statement.bindString(start + 5, model.getAnswer());
    } else {
      statement.bindNull(start + 5);
    }

    if (model.getExamId() != null) {
      statement.bindString(start + 6, model.getExamId());
    } else {
      statement.bindNull(start + 6);
    }

    if (model.getSessionId() != null) {
      statement.bindString(start + 7, model.getSessionId());
    } else {
      statement.bindNull(start + 7);
    }

    if (model.getUserId() != null) {
      statement.bindString(start + 8, model.getUserId());
    } else {
      statement.bindNull(start + 8);
    }

    String refattachmentList = null;
    if (model.getAttachmentList() != null) {
      refattachmentList = typeConverterAttachmentListConverter.getDBValue(model.getAttachmentList());
    }
    if (refattachmentList != null) {
      statement.bindString(start + 9, refattachmentList);
    } else {
      statement.bindNull(start + 9);
    }

    statement.bindLong(start + 10, (model.getSubmitted() ? Long.valueOf(1L) : Long.valueOf(0L)));
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, AnswerInfo model) {
    // primaryId takes index 1 and every other column shifts by one, which matches the eleven
    // placeholders of getCompiledStatementQuery.
    statement.bindLong(1, model.getPrimaryId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // primaryId is omitted so that SQLite assigns it, and the ten placeholders match
    // bindToInsertStatement called with start 0.
    return "INSERT INTO `AnswerInfo`(`questionId`,`questionVersion`,`costSecond`,`subAnswers`,`answer`,`examId`,`sessionId`,`userId`,`attachmentList`,`submitted`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AnswerInfo`(`primaryId`,`questionId`,`questionVersion`,`costSecond`,`subAnswers`,`answer`,`examId`,`sessionId`,`userId`,`attachmentList`,`submitted`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // primaryId sits sixth in the table, but both INSERT queries name their columns, so binding
    // follows the query order and not this one.
    return "CREATE TABLE IF NOT EXISTS `AnswerInfo`(`questionId` TEXT,`questionVersion` INTEGER,`costSecond` INTEGER,`subAnswers` TEXT,`answer` TEXT,`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT,`examId` TEXT,`sessionId` TEXT,`userId` TEXT,`attachmentList` TEXT,`submitted` INTEGER);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, AnswerInfo model) {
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
    int index_costSecond = cursor.getColumnIndex("costSecond");
    if (index_costSecond != -1 && !cursor.isNull(index_costSecond)) {
      model.setCostSecond(cursor.getInt(index_costSecond));
    } else {
      model.setCostSecond(0);
    }
    int index_subAnswers = cursor.getColumnIndex("subAnswers");
    if (index_subAnswers != -1 && !cursor.isNull(index_subAnswers)) {
      model.setSubAnswers(typeConverterStringListConverter.getModelValue(cursor.getString(index_subAnswers)));
    } else {
      model.setSubAnswers(null);
    }
    int index_answer = cursor.getColumnIndex("answer");
    if (index_answer != -1 && !cursor.isNull(index_answer)) {
      model.setAnswer(cursor.getString(index_answer));
    } else {
      model.setAnswer(null);
    }
    int index_primaryId = cursor.getColumnIndex("primaryId");
    if (index_primaryId != -1 && !cursor.isNull(index_primaryId)) {
      model.setPrimaryId(cursor.getLong(index_primaryId));
    } else {
      model.setPrimaryId(0);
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
    int index_attachmentList = cursor.getColumnIndex("attachmentList");
    if (index_attachmentList != -1 && !cursor.isNull(index_attachmentList)) {
      model.setAttachmentList(typeConverterAttachmentListConverter.getModelValue(cursor.getString(index_attachmentList)));
    } else {
      model.setAttachmentList(null);
    }
    int index_submitted = cursor.getColumnIndex("submitted");
    if (index_submitted != -1 && !cursor.isNull(index_submitted)) {
      // Any stored value other than 1, such as 2, reads back as false.
      model.setSubmitted(cursor.getInt(index_submitted) == 1);
    } else {
      model.setSubmitted(false);
    }
  }

  @Override
  public final boolean exists(AnswerInfo model, DatabaseWrapper wrapper) {
    // A primaryId of 0 or below counts as never saved and skips the query; otherwise the select
    // built on getPrimaryConditionClause must return more than zero.
    return model.getPrimaryId() > 0 && new Select(Method.a(new IProperty[0]))
      .a(AnswerInfo.class).a(getPrimaryConditionClause(model)).a(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(AnswerInfo model) {
    // The row is matched on primaryId alone.
    ConditionGroup clause = ConditionGroup.i();
    clause.b(AnswerInfo_Table.primaryId.a(model.getPrimaryId()));
    return clause;
  }

  @Override
  public final AnswerInfo newInstance() {
    return new AnswerInfo();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return AnswerInfo_Table.getProperty(columnName);
  }
}
