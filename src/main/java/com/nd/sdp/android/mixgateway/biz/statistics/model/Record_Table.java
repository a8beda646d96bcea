/*
 * Typed column handles for the `Record` table. Query code uses them to build conditions, such as
 * `_id.eq(id)` or `request_end.eq(0L)`. The class also lists every column in binding order and
 * maps a column name back to its handle, and the content-provider converter goes through that
 * lookup.
 */
package com.nd.sdp.android.mixgateway.biz.statistics.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Record_Table {
  /**
   * Lets a content provider turn a column name into its property by delegating to `getProperty`.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }

  };

  public static final Property<String> _id = new Property<String>(Record.class, "_id");

  public static final Property<String> mix_group_id = new Property<String>(Record.class, "mix_group_id");

  public static final Property<String> url = new Property<String>(Record.class, "url");

  /**
   * Each timestamp column is a `LongProperty`, which lets callers compare against numeric values
   * such as `0L`.
   */
  public static final LongProperty request_begin = new LongProperty(Record.class, "request_begin");

  public static final LongProperty mix_request_begin = new LongProperty(Record.class, "mix_request_begin");

  public static final LongProperty mix_request_end = new LongProperty(Record.class, "mix_request_end");

  public static final LongProperty request_end = new LongProperty(Record.class, "request_end");

  public static final Property<String> request_content = new Property<String>(Record.class, "request_content");

  public static final Property<String> response_content = new Property<String>(Record.class, "response_content");

  public static final IProperty[] getAllColumnProperties() {
    // Same order as the adapter's binding positions and the insert SQL.
    return new IProperty[]{_id,mix_group_id,url,request_begin,mix_request_begin,mix_request_end,request_end,request_content,response_content};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first means "url" and "`url`" both become "`url`" and match the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`mix_group_id`": {
        return mix_group_id;
      }
      case "`url`": {
        return url;
      }
      case "`request_begin`": {
        return request_begin;
      }
      case "`mix_request_begin`": {
        return mix_request_begin;
      }
      case "`mix_request_end`": {
        return mix_request_end;
      }
      case "`request_end`": {
        return request_end;
      }
      case "`request_content`": {
        return request_content;
      }
      case "`response_content`": {
        return response_content;
      }
      default: {
        // Any name that is not one of the nine columns throws `IllegalArgumentException` instead
        // of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
