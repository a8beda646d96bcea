/*
 * Maps VideoFileUrl objects to and from rows of the video_url table for DBFlow. Insert binding
 * writes the five data columns, full binding puts the _id key in front of them, and loadFromCursor
 * reads every column back. exists and getPrimaryConditionClause look rows up by _id. The urls list
 * is stored as a single TEXT value through StringListConverter, in both directions. Column
 * positions here must stay in step with VideoFileUrl_Table and with the SQL strings at the end of
 * the class.
 */
package com.nd.hy.android.ele.platform.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.ele.platform.data.model.converter.StringListConverter;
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

public final class VideoFileUrl_Adapter extends ModelAdapter<VideoFileUrl> {
  /**
   * One converter per adapter, shared by the write paths and loadFromCursor for the urls column.
   */
  private final StringListConverter stringListConverter = new StringListConverter();

  public VideoFileUrl_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<VideoFileUrl> getModelClass() {
    return VideoFileUrl.class;
  }

  @Override
  public final void updateAutoIncrement(VideoFileUrl model, Number id) {
    // Receives the key generated after an insert; longValue narrows any Number type to the model's
    // long id.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(VideoFileUrl model) {
    return model.getId();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return VideoFileUrl_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, VideoFileUrl model) {
    // A null field is written as an explicit null, so the ContentValues always carries all five
    // keys; an update built from them clears the column instead of leaving its old value.
    if (model.getVideoId() != null) {
      values.put(VideoFileUrl_Table.video_id.getCursorKey(), model.getVideoId());
    } else {
      values.putNull(VideoFileUrl_Table.video_id.getCursorKey());
    }

    if (model.getType() != null) {
      values.put(VideoFileUrl_Table.type.getCursorKey(), model.getType());
    } else {
      values.putNull(VideoFileUrl_Table.type.getCursorKey());
    }

    if (model.getQuality() != null) {
      values.put(VideoFileUrl_Table.quality.getCursorKey(), model.getQuality());
    } else {
      values.putNull(VideoFileUrl_Table.quality.getCursorKey());
    }

    if (model.getAudioIndex() != null) {
      values.put(VideoFileUrl_Table.audioIndex.getCursorKey(), model.getAudioIndex());
    } else {
      values.putNull(VideoFileUrl_Table.audioIndex.getCursorKey());
    }

    // The converter's result is checked separately from the list itself, so a list that converts
    // to null is still stored as SQL NULL.
    java.lang.String refUrls = null;
    if (model.getUrls() != null) {
      refUrls = stringListConverter.getDBValue(model.getUrls());
    }
    if (refUrls != null) {
      values.put(VideoFileUrl_Table.urls.getCursorKey(), refUrls);
    } else {
      values.putNull(VideoFileUrl_Table.urls.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, VideoFileUrl model) {
    // Only this full form writes _id; bindToInsertValues leaves it out so the database can assign
    // the autoincrement key.
    values.put(VideoFileUrl_Table._id.getCursorKey(), model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, VideoFileUrl model,
      int start) {
    // Parameters go to start+1 through start+5 in the order video_id, type, quality, audioIndex,
    // urls. With start 1 from bindToStatement they land on placeholders 2 to 6, after _id at 1,
    // which matches getCompiledStatementQuery.
    if (model.getVideoId() != null) {
      statement.bindString(start + 1, model.getVideoId());
    } else {
      statement.bindNull(start + 1);
    }

    if (model.getType() != null) {
      // Integer fields are bound through bindLong, which widens the value to a long.
      statement.bindLong(start + 2, model.getType());
    } else {
      statement.bindNull(start + 2);
    }

    if (model.getQuality() != null) {
      statement.bindLong(start + 3, model.getQuality());
    } else {
      statement.bindNull(start + 3);
    }

    if (model.getAudioIndex() != null) {
      statement.bindLong(start + 4, model.getAudioIndex());
    } else {
      statement.bindNull(start + 4);
    }

    java.lang.String refUrls = null;
    if (model.getUrls() != null) {
      refUrls = stringListConverter.getDBValue(model.getUrls());
    }
    if (refUrls != null) {
      statement.bindString(start + 5, refUrls);
    } else {
      statement.bindNull(start + 5);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, VideoFileUrl model) {
    // _id takes placeholder 1, and passing start 1 shifts the data columns to 2 through 6.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, VideoFileUrl model) {
    // getColumnIndex returns -1 when the cursor's projection lacks the column. A missing or NULL
    // _id becomes 0, while the other columns become null.
    int index__id = cursor.getColumnIndex("_id");
    if(index__id != -1 && !cursor.isNull(index__id)) {
      model.setId(cursor.getLong(index__id));
    } else {
      // An id of 0 makes exists return false without running any query.
      model.setId(0);
    }

    int indexVideoId = cursor.getColumnIndex("video_id");
    if(indexVideoId != -1 && !cursor.isNull(indexVideoId)) {
      model.setVideoId(cursor.getString(indexVideoId));
    } else {
      model.setVideoId(null);
    }

    int indexType = cursor.getColumnIndex("type");
    if(indexType != -1 && !cursor.isNull(indexType)) {
      model.setType(cursor.getInt(indexType));
    } else {
      model.setType(null);
    }

    int indexQuality = cursor.getColumnIndex("quality");
    if(indexQuality != -1 && !cursor.isNull(indexQuality)) {
      model.setQuality(cursor.getInt(indexQuality));
    } else {
      model.setQuality(null);
    }

    int indexAudioIndex = cursor.getColumnIndex("audioIndex");
    if(indexAudioIndex != -1 && !cursor.isNull(indexAudioIndex)) {
      model.setAudioIndex(cursor.getInt(indexAudioIndex));
    } else {
      model.setAudioIndex(null);
    }

    int indexUrls = cursor.getColumnIndex("urls");
    if(indexUrls != -1 && !cursor.isNull(indexUrls)) {
      // Reads the TEXT value back through the same converter, turning it into a list of strings.
      model.setUrls(stringListConverter.getModelValue(cursor.getString(indexUrls)));
    } else {
      model.setUrls(null);
    }
  }

  @Override
  public final boolean exists(VideoFileUrl model, DatabaseWrapper wrapper) {
    // Any id of 0 or below short-circuits to false. Otherwise a COUNT query filtered on _id
    // decides, so an id of 5 exists only if a row with _id 5 is present.
    return model.getId() > 0 && new Select(Method.count()).from(VideoFileUrl.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(VideoFileUrl model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(VideoFileUrl_Table._id.eq(model.getId()));
    return clause;
  }

  @Override
  public final VideoFileUrl newInstance() {
    return new VideoFileUrl();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return VideoFileUrl_Table.getProperty(name);
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Six placeholders including _id, meant to be paired with bindToStatement; the insert query
    // below drops _id and has five.
    return "INSERT INTO `video_url`(`_id`,`video_id`,`type`,`quality`,`audioIndex`,`urls`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The AUTOINCREMENT primary key on _id is what getAutoIncrementingColumnName and
    // updateAutoIncrement rely on.
    return "CREATE TABLE IF NOT EXISTS `video_url`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`video_id` TEXT,`type` INTEGER,`quality` INTEGER,`audioIndex` INTEGER,`urls` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `video_url`(`video_id`,`type`,`quality`,`audioIndex`,`urls`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned already wrapped in backticks, like the names inside the SQL strings.
    return "`video_url`";
  }
}
