package com.nd.slp.exam.teacher.constant;

/**
 * The state of an exam's report, as the mark list's report_status gives it.
 */
public enum ReportStatus {
    Creating(1),
    Created(2);

    private final int value;

    ReportStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
