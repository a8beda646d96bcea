/*
 * Database holder whose constructor registers converters for java.sql.Date, Calendar,
 * java.util.Date and Boolean in the inherited typeConverters map, then passes itself to a new g.
 * The converters are put first, so they are already in the map when g receives the holder.
 */
package com.raizlabs.android.dbflow.config;

public final class ExamDataGeneratedDatabaseHolder extends com.raizlabs.android.dbflow.config.DatabaseHolder {
public ExamDataGeneratedDatabaseHolder() {
      typeConverters.put(java.sql.Date.class, new com.raizlabs.android.dbflow.converter.SqlDateConverter());
        typeConverters.put(java.util.Calendar.class, new com.raizlabs.android.dbflow.converter.CalendarConverter());
        typeConverters.put(java.util.Date.class, new com.raizlabs.android.dbflow.converter.DateConverter());
        typeConverters.put(java.lang.Boolean.class, new com.raizlabs.android.dbflow.converter.BooleanConverter());
  // the database definition links itself to this holder in its constructor
  new g(this);
  }
}
