/*
 * Maps VideoResource objects to and from rows of the SQLite table video_resource through DBFlow's
 * ModelAdapter contract. Writes take one of two paths: bindToInsertValues fills a ContentValues
 * keyed by column name, and bindToInsertStatement fills a prepared statement by placeholder
 * position in the column order of getInsertStatementQuery. Reads go through loadFromCursor, which
 * finds each column by name and fills a model from newInstance. The three list fields (files,
 * subtitles, attachments) are each stored as one TEXT value by a converter held in a field, and
 * decoded by the same converter on load. Row identity rests on the _id column alone, which
 * getPrimaryConditionClause and exists both use.
 */
package com.nd.hy.android.ele.platform.data.model;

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

import java.util.List;

public final class VideoResource_Adapter extends ModelAdapter<VideoResource> {
    /**
     * One converter per list column, created once for each adapter and shared by the insert,
     * statement and cursor paths. getDBValue encodes a list to the stored TEXT, and getModelValue
     * decodes it on load, so the same instance handles both directions.
     */
    private final VideoResource.FilesEntity.FilesConverter typeConverterFilesConverter = new VideoResource.FilesEntity.FilesConverter();

    private final VideoResource.SubtitlesEntity.SubtitlesConverter typeConverterSubtitlesConverter = new VideoResource.SubtitlesEntity.SubtitlesConverter();

    private final VideoResource.AttachmentsEntity.AttachmentsConver typeConverterAttachmentsConver = new VideoResource.AttachmentsEntity.AttachmentsConver();

    /**
     * Only databaseDefinition is passed on to ModelAdapter. The holder argument is not kept.
     */
    public VideoResource_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<VideoResource> getModelClass() {
        return VideoResource.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return VideoResource_Table.getAllColumnProperties();
    }

    /**
     * Fills ContentValues with all 17 columns, keyed by the cursor keys from VideoResource_Table.
     * Every nullable reference field gets an explicit putNull, so its key is always present and an
     * update clears the stored value instead of leaving it as it was. Int-valued getters are put
     * with no null check.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, VideoResource model) {
        // _id is the primary key. A null id is written as SQL NULL rather than left out of the
        // values.
        if (model.getVideoId() != null) {
            values.put(VideoResource_Table._id.getCursorKey(), model.getVideoId());
        } else {
            values.putNull(VideoResource_Table._id.getCursorKey());
        }
        values.put(VideoResource_Table.video_type.getCursorKey(), model.getVideoType());
        if (model.getTitle() != null) {
            values.put(VideoResource_Table.title.getCursorKey(), model.getTitle());
        } else {
            values.putNull(VideoResource_Table.title.getCursorKey());
        }
        values.put(VideoResource_Table.resource_status.getCursorKey(), model.getResourceStatus());
        values.put(VideoResource_Table.default_audio_index.getCursorKey(), model.getDefaultAudioIndex());
        values.put(VideoResource_Table.app_id.getCursorKey(), model.getAppId());
        values.put(VideoResource_Table.duration.getCursorKey(), model.getDuration());
        if (model.getFrontCoverUrl() != null) {
            values.put(VideoResource_Table.front_cover_url.getCursorKey(), model.getFrontCoverUrl());
        } else {
            values.putNull(VideoResource_Table.front_cover_url.getCursorKey());
        }
        values.put(VideoResource_Table.screenshot_interval.getCursorKey(), model.getScreenshotInterval());
        if (model.getScreenshotPath() != null) {
            values.put(VideoResource_Table.screenshot_path.getCursorKey(), model.getScreenshotPath());
        } else {
            values.putNull(VideoResource_Table.screenshot_path.getCursorKey());
        }
        values.put(VideoResource_Table.screenshot_width.getCursorKey(), model.getScreenshotWidth());
        values.put(VideoResource_Table.screenshot_height.getCursorKey(), model.getScreenshotHeight());
        if (model.getLinkDocumentId() != null) {
            values.put(VideoResource_Table.link_document_id.getCursorKey(), model.getLinkDocumentId());
        } else {
            values.putNull(VideoResource_Table.link_document_id.getCursorKey());
        }
        if (model.getLinkWordId() != null) {
            values.put(VideoResource_Table.link_word_id.getCursorKey(), model.getLinkWordId());
        } else {
            values.putNull(VideoResource_Table.link_word_id.getCursorKey());
        }
        // The converter runs only when the list is non-null. If the list is null, or the converter
        // returns null, the column is set to NULL. For example, when getFiles() returns null,
        // dBRefFiles stays null and files is stored as NULL.
        List<VideoResource.FilesEntity> refFiles = model.getFiles();
        String dBRefFiles = null;
        if (refFiles != null) {
            dBRefFiles = typeConverterFilesConverter.getDBValue(model.getFiles());
        }
        if (dBRefFiles != null) {
            values.put(VideoResource_Table.files.getCursorKey(), dBRefFiles);
        } else {
            values.putNull(VideoResource_Table.files.getCursorKey());
        }
        List<VideoResource.SubtitlesEntity> refSubtitles = model.getSubtitles();
        String dBRefSubtitles = null;
        if (refSubtitles != null) {
            dBRefSubtitles = typeConverterSubtitlesConverter.getDBValue(model.getSubtitles());
        }
        if (dBRefSubtitles != null) {
            values.put(VideoResource_Table.subtitles.getCursorKey(), dBRefSubtitles);
        } else {
            values.putNull(VideoResource_Table.subtitles.getCursorKey());
        }
        List<VideoResource.AttachmentsEntity> refAttachments = model.getAttachments();
        String dBRefAttachments = null;
        if (refAttachments != null) {
            dBRefAttachments = typeConverterAttachmentsConver.getDBValue(model.getAttachments());
        }
        if (dBRefAttachments != null) {
            values.put(VideoResource_Table.attachments.getCursorKey(), dBRefAttachments);
        } else {
            values.putNull(VideoResource_Table.attachments.getCursorKey());
        }
    }

    /**
     * Reuses the insert binding, so update values carry the same 17 keys, _id included.
     */
    @Override
    public final void bindToContentValues(ContentValues values, VideoResource model) {
        bindToInsertValues(values, model);
    }

    /**
     * Binds positions start+1 to start+17 in the same column order as getInsertStatementQuery,
     * because statement indices are 1-based. To add or reorder a column, change this method,
     * bindToInsertValues, loadFromCursor, the three query strings and
     * VideoResource_Table.getAllColumnProperties together, or the values land in the wrong
     * columns.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, VideoResource model,
            int start) {
        if (model.getVideoId() != null) {
            statement.bindString(start + 1, model.getVideoId());
        } else {
            statement.bindNull(start + 1);
        }
        // Int fields are bound with bindLong, which widens the value. A SQL NULL is never written
        // for these columns.
        statement.bindLong(start + 2, model.getVideoType());
        if (model.getTitle() != null) {
            statement.bindString(start + 3, model.getTitle());
        } else {
            statement.bindNull(start + 3);
        }
        statement.bindLong(start + 4, model.getResourceStatus());
        statement.bindLong(start + 5, model.getDefaultAudioIndex());
        statement.bindLong(start + 6, model.getAppId());
        statement.bindLong(start + 7, model.getDuration());
        if (model.getFrontCoverUrl() != null) {
            statement.bindString(start + 8, model.getFrontCoverUrl());
        } else {
            statement.bindNull(start + 8);
        }
        statement.bindLong(start + 9, model.getScreenshotInterval());
        if (model.getScreenshotPath() != null) {
            statement.bindString(start + 10, model.getScreenshotPath());
        } else {
            statement.bindNull(start + 10);
        }
        statement.bindLong(start + 11, model.getScreenshotWidth());
        statement.bindLong(start + 12, model.getScreenshotHeight());
        if (model.getLinkDocumentId() != null) {
            statement.bindString(start + 13, model.getLinkDocumentId());
        } else {
            statement.bindNull(start + 13);
        }
        if (model.getLinkWordId() != null) {
            statement.bindString(start + 14, model.getLinkWordId());
        } else {
            statement.bindNull(start + 14);
        }
        // With start 0, files binds at 15, subtitles at 16 and attachments at 17, which are the
        // last three placeholders of the insert query. Null handling is the same as in
        // bindToInsertValues.
        List<VideoResource.FilesEntity> refFiles = model.getFiles();
        String dBRefFiles = null;
        if (refFiles != null) {
            dBRefFiles = typeConverterFilesConverter.getDBValue(model.getFiles());
        }
        if (dBRefFiles != null) {
            statement.bindString(start + 15, dBRefFiles);
        } else {
            statement.bindNull(start + 15);
        }
        List<VideoResource.SubtitlesEntity> refSubtitles = model.getSubtitles();
        String dBRefSubtitles = null;
        if (refSubtitles != null) {
            dBRefSubtitles = typeConverterSubtitlesConverter.getDBValue(model.getSubtitles());
        }
        if (dBRefSubtitles != null) {
            statement.bindString(start + 16, dBRefSubtitles);
        } else {
            statement.bindNull(start + 16);
        }
        List<VideoResource.AttachmentsEntity> refAttachments = model.getAttachments();
        String dBRefAttachments = null;
        if (refAttachments != null) {
            dBRefAttachments = typeConverterAttachmentsConver.getDBValue(model.getAttachments());
        }
        if (dBRefAttachments != null) {
            statement.bindString(start + 17, dBRefAttachments);
        } else {
            statement.bindNull(start + 17);
        }
    }

    /**
     * Offset 0 puts _id at index 1, the first placeholder.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, VideoResource model) {
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Looks up each column by name instead of by fixed position, so a cursor that projects only
     * some columns still loads. A missing column (index -1) and a SQL NULL are treated alike: text
     * and list fields become null, and int fields become 0. For example, a row with a NULL
     * duration loads with duration 0, which cannot be told apart from a stored 0.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, VideoResource model) {
        // _id is read as a string, which matches its TEXT type in getCreationQuery.
        int index_id = cursor.getColumnIndex("_id");
        if (index_id != -1 &&  !cursor.isNull(index_id)) {
            model.setVideoId(cursor.getString(index_id));
        } else {
            model.setVideoId(null);
        }
        int index_video_type = cursor.getColumnIndex("video_type");
        if (index_video_type != -1 &&  !cursor.isNull(index_video_type)) {
            model.setVideoType(cursor.getInt(index_video_type));
        } else {
            model.setVideoType(0);
        }
        int index_title = cursor.getColumnIndex("title");
        if (index_title != -1 &&  !cursor.isNull(index_title)) {
            model.setTitle(cursor.getString(index_title));
        } else {
            model.setTitle(null);
        }
        int index_resource_status = cursor.getColumnIndex("resource_status");
        if (index_resource_status != -1 &&  !cursor.isNull(index_resource_status)) {
            model.setResourceStatus(cursor.getInt(index_resource_status));
        } else {
            model.setResourceStatus(0);
        }
        int index_default_audio_index = cursor.getColumnIndex("default_audio_index");
        if (index_default_audio_index != -1 &&  !cursor.isNull(index_default_audio_index)) {
            model.setDefaultAudioIndex(cursor.getInt(index_default_audio_index));
        } else {
            model.setDefaultAudioIndex(0);
        }
        int index_app_id = cursor.getColumnIndex("app_id");
        if (index_app_id != -1 &&  !cursor.isNull(index_app_id)) {
            model.setAppId(cursor.getInt(index_app_id));
        } else {
            model.setAppId(0);
        }
        int index_duration = cursor.getColumnIndex("duration");
        if (index_duration != -1 &&  !cursor.isNull(index_duration)) {
            model.setDuration(cursor.getInt(index_duration));
        } else {
            model.setDuration(0);
        }
        int index_front_cover_url = cursor.getColumnIndex("front_cover_url");
        if (index_front_cover_url != -1 &&  !cursor.isNull(index_front_cover_url)) {
            model.setFrontCoverUrl(cursor.getString(index_front_cover_url));
        } else {
            model.setFrontCoverUrl(null);
        }
        int index_screenshot_interval = cursor.getColumnIndex("screenshot_interval");
        if (index_screenshot_interval != -1 &&  !cursor.isNull(index_screenshot_interval)) {
            model.setScreenshotInterval(cursor.getInt(index_screenshot_interval));
        } else {
            model.setScreenshotInterval(0);
        }
        int index_screenshot_path = cursor.getColumnIndex("screenshot_path");
        if (index_screenshot_path != -1 &&  !cursor.isNull(index_screenshot_path)) {
            model.setScreenshotPath(cursor.getString(index_screenshot_path));
        } else {
            model.setScreenshotPath(null);
        }
        int index_screenshot_width = cursor.getColumnIndex("screenshot_width");
        if (index_screenshot_width != -1 &&  !cursor.isNull(index_screenshot_width)) {
            model.setScreenshotWidth(cursor.getInt(index_screenshot_width));
        } else {
            model.setScreenshotWidth(0);
        }
        int index_screenshot_height = cursor.getColumnIndex("screenshot_height");
        if (index_screenshot_height != -1 &&  !cursor.isNull(index_screenshot_height)) {
            model.setScreenshotHeight(cursor.getInt(index_screenshot_height));
        } else {
            model.setScreenshotHeight(0);
        }
        int index_link_document_id = cursor.getColumnIndex("link_document_id");
        if (index_link_document_id != -1 &&  !cursor.isNull(index_link_document_id)) {
            model.setLinkDocumentId(cursor.getString(index_link_document_id));
        } else {
            model.setLinkDocumentId(null);
        }
        int index_link_word_id = cursor.getColumnIndex("link_word_id");
        if (index_link_word_id != -1 &&  !cursor.isNull(index_link_word_id)) {
            model.setLinkWordId(cursor.getString(index_link_word_id));
        } else {
            model.setLinkWordId(null);
        }
        // Stored TEXT is decoded back to a list only when the column is present and non-NULL.
        // Otherwise the model's list is set to null, not to an empty list.
        int index_files = cursor.getColumnIndex("files");
        if (index_files != -1 &&  !cursor.isNull(index_files)) {
            model.setFiles(typeConverterFilesConverter.getModelValue(cursor.getString(index_files)));
        } else {
            model.setFiles(null);
        }
        int index_subtitles = cursor.getColumnIndex("subtitles");
        if (index_subtitles != -1 &&  !cursor.isNull(index_subtitles)) {
            model.setSubtitles(typeConverterSubtitlesConverter.getModelValue(cursor.getString(index_subtitles)));
        } else {
            model.setSubtitles(null);
        }
        int index_attachments = cursor.getColumnIndex("attachments");
        if (index_attachments != -1 &&  !cursor.isNull(index_attachments)) {
            model.setAttachments(typeConverterAttachmentsConver.getModelValue(cursor.getString(index_attachments)));
        } else {
            model.setAttachments(null);
        }
    }

    /**
     * Runs SELECT COUNT(*) FROM video_resource with the primary-key clause, and returns true when
     * the count is above zero.
     */
    @Override
    public final boolean exists(VideoResource model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(VideoResource.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Builds a single equality condition on _id from the model's video id. It is the only key
     * column declared in getCreationQuery.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(VideoResource model) {
        ConditionGroup clause =  ConditionGroup.clause();
        clause.and(VideoResource_Table._id.eq(model.getVideoId()));
        return clause;
    }

    /**
     * Creates the empty model that loadFromCursor then fills field by field.
     */
    @Override
    public final VideoResource newInstance() {
        return new VideoResource();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return VideoResource_Table.getProperty(name);
    }

    /**
     * Returns the same text as getInsertStatementQuery. Its 17 placeholders match the indices
     * bound in bindToInsertStatement.
     */
    @Override
    public final  String getCompiledStatementQuery() {
        return "INSERT INTO `video_resource`(`_id`,`video_type`,`title`,`resource_status`,`default_audio_index`,`app_id`,`duration`,`front_cover_url`,`screenshot_interval`,`screenshot_path`,`screenshot_width`,`screenshot_height`,`link_document_id`,`link_word_id`,`files`,`subtitles`,`attachments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * _id is a TEXT primary key, int fields are INTEGER, and the list fields are TEXT holding the
     * converters' output. Because of IF NOT EXISTS, running this on a database that already has
     * the table changes nothing, including its existing columns.
     */
    @Override
    public final  String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `video_resource`(`_id` TEXT,`video_type` INTEGER,`title` TEXT,`resource_status` INTEGER,`default_audio_index` INTEGER,`app_id` INTEGER,`duration` INTEGER,`front_cover_url` TEXT,`screenshot_interval` INTEGER,`screenshot_path` TEXT,`screenshot_width` INTEGER,`screenshot_height` INTEGER,`link_document_id` TEXT,`link_word_id` TEXT,`files` TEXT,`subtitles` TEXT,`attachments` TEXT, PRIMARY KEY(`_id`));";
    }

    @Override
    public final  String getInsertStatementQuery() {
        return "INSERT INTO `video_resource`(`_id`,`video_type`,`title`,`resource_status`,`default_audio_index`,`app_id`,`duration`,`front_cover_url`,`screenshot_interval`,`screenshot_path`,`screenshot_width`,`screenshot_height`,`link_document_id`,`link_word_id`,`files`,`subtitles`,`attachments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The name is returned backtick-quoted, matching the quoting used in the query strings above.
     */
    @Override
    public final  String getTableName() {
        return "`video_resource`";
    }
}
