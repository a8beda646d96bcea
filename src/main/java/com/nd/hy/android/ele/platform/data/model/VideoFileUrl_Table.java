/*
 * Declares typed column properties for the video_url table and resolves column names to them.
 * These serve both the adapter, through getAllColumnProperties and getProperty, and
 * content-provider queries, through PROPERTY_CONVERTER. getAllColumnProperties builds a new array
 * on each call, in the same column order as the adapter's SQL.
 */
package com.nd.hy.android.ele.platform.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class VideoFileUrl_Table {
  /**
   * Delegates to getProperty, so an unknown name throws IllegalArgumentException here as well.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return VideoFileUrl_Table.getProperty(propertyName);
    }
  };

  public static final LongProperty _id = new LongProperty(VideoFileUrl.class, "_id");

  public static final Property<String> video_id = new Property<String>(VideoFileUrl.class, "video_id");

  public static final Property<Integer> type = new Property<Integer>(VideoFileUrl.class, "type");

  public static final Property<Integer> quality = new Property<Integer>(VideoFileUrl.class, "quality");

  public static final Property<Integer> audioIndex = new Property<Integer>(VideoFileUrl.class, "audioIndex");

  /**
   * Typed as a list, although the column itself holds TEXT produced by StringListConverter.
   */
  public static final Property<List<String>> urls = new Property<List<String>>(VideoFileUrl.class, "urls");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{_id, video_id, type, quality, audioIndex, urls};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting makes a bare name such as type match the backticked case labels, and an already
    // quoted name also works. Matching is case-sensitive, so TYPE falls to the default branch and
    // throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`":{
        return _id;
      }
      case "`video_id`":{
        return video_id;
      }
      case "`type`":{
        return type;
      }
      case "`quality`":{
        return quality;
      }
      case "`audioIndex`":{
        return audioIndex;
      }
      case "`urls`":{
        return urls;
      }
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
