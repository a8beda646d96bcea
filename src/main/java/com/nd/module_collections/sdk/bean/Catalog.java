package com.nd.module_collections.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 收藏夹（收藏目录）。服务端字段由 Jackson 读写；本地表只记录条数与“有更新”标记，用于小红点。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@DatabaseTable(tableName = "collections_catalog_badge")
public class Catalog {
    @JsonProperty("catalog_id")
    @DatabaseField(id = true, columnName = "catalog_id")
    private String catalog_id;

    @JsonProperty("name")
    @DatabaseField(columnName = "name")
    private String name;

    @JsonProperty("source")
    @DatabaseField(columnName = "source")
    private String source;

    @JsonProperty("level")
    private Integer level;

    @JsonProperty("size")
    @DatabaseField(columnName = "size")
    private int size;

    @JsonIgnore
    @DatabaseField(columnName = "exist_new")
    private boolean existNew;

    @JsonIgnore
    private boolean select;

    public String getCatalog_id() {
        return catalog_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getLevel() {
        return level == null ? 0 : level;
    }

    public int getSize() {
        return size;
    }

    public boolean isExistNew() {
        return existNew;
    }

    public void setExistNew(boolean existNew) {
        this.existNew = existNew;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
