/*
 * Holds, from JSON mapped by Jackson, a video id, a word id and the list of WordRelation entries
 * between them. @JsonProperty on the private fields lets Jackson read them directly, and the
 * relations list is accessed through getWordRelations and setWordRelations.
 */
package com.nd.hy.android.ele.platform.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class VideoWord {
    @JsonProperty
    private Integer videoId;

    @JsonProperty
    private Integer wordId;

    @JsonProperty
    private List<WordRelation> relations;

    public Integer getVideoId() {
        return videoId;
    }

    public Integer getWordId() {
        return wordId;
    }

    public List<WordRelation> getWordRelations() {
        return relations;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public void setWordId(Integer wordId) {
        this.wordId = wordId;
    }

    public void setWordRelations(List<WordRelation> relations) {
        this.relations = relations;
    }

}
