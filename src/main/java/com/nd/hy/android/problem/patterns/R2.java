/*
 * Gives each resource a second constant, in nested classes mirroring R's id, layout and string
 * groups. Each field copies the value of the R field of the same name.
 */
package com.nd.hy.android.problem.patterns;

/**
 * The problem frame's resources under the names that its views take them by: those of {@link R}.
 */
public final class R2 {

    private R2() {
    }

    /**
     * Each value is taken from R, so it always equals its R counterpart in the same build.
     */
    public static final class id {
        public static final int fl_tip = R.id.fl_tip;
        public static final int fl_top = R.id.fl_top;
        public static final int fl_bottom = R.id.fl_bottom;
        public static final int lv_body = R.id.lv_body;
        public static final int fl_body = R.id.fl_body;
        public static final int fl_cover_top = R.id.fl_cover_top;
        public static final int fl_cover_bottom = R.id.fl_cover_bottom;
        public static final int cb_option_order = R.id.cb_option_order;
        public static final int tv_option_order = R.id.tv_option_order;
        public static final int iv_option_result_mark = R.id.iv_option_result_mark;
        public static final int tv_option_content = R.id.tv_option_content;
        public static final int view_item_click = R.id.view_item_click;
    }

    public static final class layout {
        public static final int hy_pbm_fragment_quiz_body = R.layout.hy_pbm_fragment_quiz_body;
        public static final int hy_pbm_include_option_item = R.layout.hy_pbm_include_option_item;
    }

    public static final class string {
        public static final int hy_pbm_get_quiz_fail = R.string.hy_pbm_get_quiz_fail;
        public static final int hy_pbm_no_support_quiz_type = R.string.hy_pbm_no_support_quiz_type;
    }
}
