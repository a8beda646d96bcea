package com.nd.android.slp.doubleteacher.model;

import com.nd.android.slp.doubleteacher.model.question.QuestionCategoryInfo;
import java.util.List;

/**
 * The outline of a paper: its id and title and its parts, each with the ids of its questions.
 */
public class PaperSummaryInfo {
    private String paper_id;
    private String title;
    private List<QuestionCategoryInfo> parts;

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<QuestionCategoryInfo> getParts() {
        return parts;
    }

    public void setParts(List<QuestionCategoryInfo> parts) {
        this.parts = parts;
    }
}
