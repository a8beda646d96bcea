/*
 * Deprecated enum that maps each exam category to the string code returned by getExamType, so Unit
 * gives UNITTEST.
 */
package com.nd.slp.student.exam;

@Deprecated
public enum ExamType {
    Term("TERMTEST"),
    Unit("UNITTEST"),
    Mental("QOMTEST"),
    Daily("DAILYTEST"),
    Physical("PHYSICAL"),
    SimulationTest("SIMULATIONTEST")
    ;
    private String examType;

    ExamType(String value) {
        this.examType = value;
    }

    public String getExamType() {
        return examType;
    }

}
