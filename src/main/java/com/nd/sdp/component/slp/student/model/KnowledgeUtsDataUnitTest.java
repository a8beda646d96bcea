/*
 * Plain bean of three strings, code, real_uts and uts_status, each behind a getter and setter. No
 * logic or validation is applied, so any value, including null, passes through unchanged.
 */
package com.nd.sdp.component.slp.student.model;

public class KnowledgeUtsDataUnitTest {

    private String code;
    /**
     * 单元测类型：实测uts、模拟zombie、新模拟simulation、历史题库real_uts--真实的单元测真题
     */
    private String real_uts;
    private String uts_status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUts_status() {
        return uts_status;
    }

    public void setUts_status(String uts_status) {
        this.uts_status = uts_status;
    }

    public String getReal_uts() {
        return real_uts;
    }

    public void setReal_uts(String real_uts) {
        this.real_uts = real_uts;
    }
}
