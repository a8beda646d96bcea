/*
 * Declares one typed DBFlow property per AnswerInfo column for use in queries, and resolves a
 * column name back to its property. getAllColumnProperties builds a new array on each call,
 * listing the columns in the same order as the CREATE TABLE statement. getProperty passes the name
 * through QueryBuilder.b and matches the result against back-quoted column names. A name that
 * matches no column raises IllegalArgumentException. PROPERTY_CONVERTER exposes the same lookup to
 * BaseContentProvider.
 */
package com.nd.hy.android.ele.exam.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class AnswerInfo_Table {
  /**
   * This delegates to getProperty, so an unknown name throws an exception rather than returning
   * null.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return AnswerInfo_Table.getProperty(name);
    }
  };

  public static final Property<String> questionId = new Property<String>(AnswerInfo.class, "questionId");

  public static final IntProperty questionVersion = new IntProperty(AnswerInfo.class, "questionVersion");

  public static final IntProperty costSecond = new IntProperty(AnswerInfo.class, "costSecond");

  /**
   * The property is typed as a list, but the adapter stores the value as TEXT through
   * StringListConverter.
   */
  public static final Property<List<String>> subAnswers = new Property<List<String>>(AnswerInfo.class, "subAnswers");

  public static final Property<String> answer = new Property<String>(AnswerInfo.class, "answer");

  public static final LongProperty primaryId = new LongProperty(AnswerInfo.class, "primaryId");

  public static final Property<String> examId = new Property<String>(AnswerInfo.class, "examId");

  public static final Property<String> sessionId = new Property<String>(AnswerInfo.class, "sessionId");

  public static final Property<String> userId = new Property<String>(AnswerInfo.class, "userId");

  /**
   * The property is typed as a list of attachments, but the column holds the TEXT produced by
   * AttachmentListConverter.
   */
  public static final Property<List<UserAnswerAttachment>> attachmentList = new Property<List<UserAnswerAttachment>>(AnswerInfo.class, "attachmentList");

  /**
   * The property is typed Boolean, while the column holds an INTEGER of 1 or 0.
   */
  public static final Property<Boolean> submitted = new Property<Boolean>(AnswerInfo.class, "submitted");

  public static final IProperty[] getAllColumnProperties() {
    // The order matches the CREATE TABLE columns, with primaryId sixth, and a new array each call
    // means changing one leaves later calls unaffected.
    return new IProperty[]{questionId,questionVersion,costSecond,subAnswers,answer,primaryId,examId,sessionId,userId,attachmentList,submitted};
  }

  public static BaseProperty getProperty(String columnName) {
    // The result of QueryBuilder.b must equal a case label exactly, such as "`answer`"; any other
    // result, including a difference in letter case, falls through to the default.
    switch (QueryBuilder.b(columnName)) {
      case "`questionId`": {
        return questionId;
      }
      case "`questionVersion`": {
        return questionVersion;
      }
      case "`costSecond`": {
        return costSecond;
      }
      case "`subAnswers`": {
        return subAnswers;
      }
      case "`answer`": {
        return answer;
      }
      case "`primaryId`": {
        return primaryId;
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
      case "`attachmentList`": {
        return attachmentList;
      }
      case "`submitted`": {
        return submitted;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
