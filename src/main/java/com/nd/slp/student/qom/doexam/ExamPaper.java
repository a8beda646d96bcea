/*
 * Mutable holder of one paper's ids, name, status and flags, plus two lists that are created once,
 * never replaced and returned live by their getters. There are no setters for those lists, so
 * callers fill the guide steps and the parts by adding to the returned lists.
 */
package com.nd.slp.student.qom.doexam;

import com.nd.slp.student.qom.guidestep.BaseGuideStep;

import java.util.ArrayList;
import java.util.List;

/**
 * The paper of an exam session: its ids, the main guide step chain and the parts.
 */
public class ExamPaper {
    private String examId;
    private String sessionId;
    private String paperId;
    private String name;
    /**
     * A raw int; nothing here limits its values or gives them names.
     */
    private int status;
    /**
     * Defaults to false; its getter keeps the is-prefix form, giving isHasMarked.
     */
    private boolean hasMarked;
    private String qomExamType;
    /**
     * Final and created eagerly, so getGuideSteps never returns null and every caller shares the
     * same list; clearing it through one holder clears it for all of them.
     */
    private final List<BaseGuideStep> guideSteps = new ArrayList<>();
    /**
     * Same rule as guideSteps: one live list for the life of the paper, starting empty.
     */
    private final List<ExamPart> parts = new ArrayList<>();

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isHasMarked() {
        return hasMarked;
    }

    public void setHasMarked(boolean hasMarked) {
        this.hasMarked = hasMarked;
    }

    public String getQomExamType() {
        return qomExamType;
    }

    public void setQomExamType(String qomExamType) {
        this.qomExamType = qomExamType;
    }

    public List<BaseGuideStep> getGuideSteps() {
        return guideSteps;
    }

    public List<ExamPart> getParts() {
        return parts;
    }
}
