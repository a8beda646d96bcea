/*
 * Database holder whose constructor puts converters for Calendar, java.util.Date, Boolean and
 * java.sql.Date into the inherited typeConverters map and then passes itself to a new i. The
 * converters are registered before i receives the holder.
 */
package com.raizlabs.android.dbflow.config;

public final class HighTechDataGeneratedDatabaseHolder extends DatabaseHolder {
public HighTechDataGeneratedDatabaseHolder() {
      typeConverters.put(java.util.Calendar.class, new com.raizlabs.android.dbflow.converter.CalendarConverter());
        typeConverters.put(java.util.Date.class, new com.raizlabs.android.dbflow.converter.DateConverter());
        typeConverters.put(java.lang.Boolean.class, new com.raizlabs.android.dbflow.converter.BooleanConverter());
        typeConverters.put(java.sql.Date.class, new com.raizlabs.android.dbflow.converter.SqlDateConverter());
  // the database definition links itself to this holder in its constructor
  new i(this);
  }
}
