package com.nd.android.slp.student.partner.constant.subject;

import com.nd.android.slp.student.partner.entity.CodeTitleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The subject (course) code table that the server gave: a title's code.
 */
public class SubjectCodes {
    private static final List<CodeTitleInfo> CODES = new ArrayList<>();

    public static void setCodes(List<CodeTitleInfo> codes) {
        CODES.clear();
        CODES.addAll(codes);
    }

    /**
     * The code of the subject with this title, or "" when there is none.
     */
    public static String getCodeByTitle(String title) {
        for (CodeTitleInfo info : CODES) {
            if (info.getTitle().equals(title)) {
                return info.getCode();
            }
        }
        return "";
    }
}
