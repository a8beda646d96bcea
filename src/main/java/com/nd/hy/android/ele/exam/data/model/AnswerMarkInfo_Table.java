/*
 * Declares one typed property for each of the eight AnswerMarkInfo columns, which the adapter uses
 * for its column list and name lookups. getProperty resolves a column name to its property by
 * comparing it with backtick-quoted names. PROPERTY_CONVERTER exposes that same lookup to content
 * provider code.
 */
package com.nd.hy.android.ele.exam.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class AnswerMarkInfo_Table {

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      // Delegates to getProperty, so an unknown column name throws here too rather than returning
      // null.
      return getProperty(columnName);
    }
  };

  public static final LongProperty primaryId = new LongProperty(AnswerMarkInfo.class, "primaryId");

  public static final Property<String> questionId = new Property<String>(AnswerMarkInfo.class, "questionId");

  public static final IntProperty questionVersion = new IntProperty(AnswerMarkInfo.class, "questionVersion");

  public static final IntProperty questionIndex = new IntProperty(AnswerMarkInfo.class, "questionIndex");

  public static final Property<String> examId = new Property<String>(AnswerMarkInfo.class, "examId");

  public static final Property<String> sessionId = new Property<String>(AnswerMarkInfo.class, "sessionId");

  public static final Property<String> userId = new Property<String>(AnswerMarkInfo.class, "userId");

  /**
   * Typed as Boolean, although the adapter stores the value as INTEGER 1 or 0.
   */
  public static final Property<Boolean> mark = new Property<Boolean>(AnswerMarkInfo.class, "mark");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, in the same column order as getCompiledStatementQuery.
    return new IProperty[]{primaryId,questionId,questionVersion,questionIndex,examId,sessionId,userId,mark};
  }

  public static BaseProperty getProperty(String columnName) {
    // The incoming name is passed through QueryBuilder.b before it is matched, and every case
    // below compares against the backtick-quoted form.
    columnName = QueryBuilder.b(columnName);
    switch (columnName) {
      case "`primaryId`": {
        return primaryId;
      }
      case "`questionId`": {
        return questionId;
      }
      case "`questionVersion`": {
        return questionVersion;
      }
      case "`questionIndex`": {
        return questionIndex;
      }
      case "`examId`": {
        return examId;
      }
      case "`sessionId`": {
        return sessionId;
      }
      case "`userId`": {
        return userId;
      }
      case "`mark`": {
        return mark;
      }
      default: {
        // Unknown names fail fast with an exception instead of yielding a null property.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
