/*
 * Maps an exam type string to Android string resource ids, both for report titles and for the tips
 * shown when loading data fails. Both methods compare against the deprecated type constants.
 * Report titles fall back to a generic exam report title, while tips fall back to 0, meaning no
 * tip.
 */
package com.nd.slp.exam.teacher.constant.config;

import com.nd.slp.exam.teacher.constant.EMarkMode;
import com.nd.slp.exam.teacher.entity.ExamInfo;
import com.nd.slp.teacher.exam.R;

/**
 * 测试类型
 */
public class TestTypeConfig {

    /**
     * 期中考试
     */
    @Deprecated
    public final static String TT_TERMTEST = "TERMTEST";
    /**
     * 模拟考试 错误的命名 实际是统考
     */
    @Deprecated
    public final static String TT_SIMTEST = "SIMULATIONTEST";
    /**
     * 统考
     */
    @Deprecated
    public final static String TT_QOMTEST = "QOMTEST";
    /**
     * 同步练考试
     */
    @Deprecated
    public final static String TT_UNITTEST = "UNITTEST";

    @Deprecated
    public final static String TT_DAILYTEST = "DAILYTEST";

    /**
     * 定制化配置
     */
    public static int getReportTypeResId(String examType) {
        // Each branch calls equals on the constant, so a null examType falls through to the
        // generic report title instead of throwing; SIMULATIONTEST also lands there.
        int type;
        if (TT_TERMTEST.equals(examType)) {
            type = R.string.slp_te_term_test_report;
        } else if (TT_UNITTEST.equals(examType)) {
            type = R.string.slp_te_unit_test_report;
        } else if (TT_QOMTEST.equals(examType)) {
            type = R.string.slp_te_qom_test_report;
        } else if (TT_DAILYTEST.equals(examType)) {
            type = R.string.slp_te_daily_test;
        } else {
            type = R.string.slp_te_exam_report;
        }
        return type;
    }

    /**
     * 定制化配置
     * 加载错误时，显示的一些文案
     */
    public static int getLoadDataTipResId(ExamInfo examInfo) {
        // 0 is returned whenever no tip applies, so callers must read 0 as no tip rather than as a
        // resource id.
        int tip = 0;
        String type = examInfo.getExamType();
        // A null type gets no tip, since a String switch cannot take null.
        if (type == null) {
            return tip;
        }
        // SIMULATIONTEST and QOMTEST get no tip and return 0.
        switch (type) {
            case TestTypeConfig.TT_TERMTEST:
                //修改 期末统考 和 期中考试 区别标示
                if (EMarkMode.random.name().equals(examInfo.getMarkMode())) {
                    tip = R.string.slp_te_prompt_no_data_qom_test;
                } else {
                    tip = R.string.slp_te_prompt_no_data_term_test;
                }
                break;
            case TestTypeConfig.TT_UNITTEST:
                tip = R.string.slp_te_prompt_no_data_unit_test;
                break;
            case TestTypeConfig.TT_DAILYTEST:
                tip = R.string.slp_te_prompt_no_data_daily_test;
                break;
            default:
                break;
        }
        return tip;
    }
}
