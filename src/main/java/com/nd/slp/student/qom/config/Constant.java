/*
 * Holds string keys for quality categories, report types, date filters and no-course states, plus
 * builders for web page URLs. Each builder prepends UrlManager.getBaseWeb() to a hash-route
 * fragment and then appends "&" and the language parameter from SlpUrlTransferUtils, so every
 * returned URL ends with that language query pair.
 */
package com.nd.slp.student.qom.config;

import android.content.Context;

import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.sdk.network.url.UrlManager;

public class Constant {

    public static final class QualityCode {
        public static final String DEVELOPMENT_POTENTIAL = "development_potential";
        public static final String LEARNING_QUALITY = "learning_quality";
        public static final String MENTAL_HEALTH = "mental_health";
        public static final String CONGIZANCE_ABILITY = "cognizance_ability";
        public static final String PERSONALITY_CHARACTERISTICS = "personality_characteristics";
        public static final String CHINESE_READING = "chinese_reading";
        public static final String EDUCATIONAL_ENVIRONMENT = "educational_environment";
    }

    public interface ReportType {
        String mobile = "mobile";
        String family = "family";
    }

    /**
     * Each value is spelled exactly like its constant name.
     */
    public static final class DateFilterType {
        public static final String TYPE_7DAYS = "TYPE_7DAYS";
        public static final String TYPE_30DAYS = "TYPE_30DAYS";
        public static final String TYPE_90DAYS = "TYPE_90DAYS";
        public static final String TYPE_ALL = "TYPE_ALL";
        public static final String TYPE_CUSTOM = "TYPE_CUSTOM";
    }

    /**
     * As with DateFilterType, each value equals its constant name.
     */
    public static final class NO_COURSE_TYPE {
        public static final String STUS     =    "STUS";
        public static final String TCHS     =    "TCHS";
        public static final String NONE      =    "NONE";
    }

    /**
     * Route with a %1$s slot that String.format fills with the pid. The other routes here use {n}
     * slots, which the builders below leave in place.
     */
    private static final String URL_QUALITY_PERSONAL_DATA_REPORT = "#!/qomtest/student/%1$s?mode=debug&client=phone&from_where=android&client_version=2";
    private static final String QOM_REPORT_ADDRESS = "#!/report/student/main/index?mode=debug&client=phone&test_type=QOMTEST&user_id={0}&exam_id={1}&client_version=2";

    /**
     * Returns the report route with user_id={0} and exam_id={1} still unfilled, followed by the
     * language parameter.
     */
    public static String getReportAddress(Context context) {
        return UrlManager.getBaseWeb() + QOM_REPORT_ADDRESS
                + "&" + SlpUrlTransferUtils.generateLanguageParam();
    }


    /**
     * Example: pid "p1" gives base +
     * "#!/qomtest/student/p1?mode=debug&client=phone&from_where=android&client_version=2&" +
     * language parameter. String.format writes a null pid as the text "null" in the path.
     */
    public static String getUserBaseInfoUrl(Context context, String pid) {

        return UrlManager.getBaseWeb() + String.format(URL_QUALITY_PERSONAL_DATA_REPORT, pid)
                + "&" + SlpUrlTransferUtils.generateLanguageParam();
    }

    // quality exam web url
    private static final String URL_QUALITY_EXAM = "#!/qomtest/student/answer?mode=debug&exam_status={0}&exam_id={1}&paper_id={2}&session_id={3}&is_collection={4}" +
            "&favorite_id={5}&client=phone&from_where=android&client_version=2";
    // quality base info web url
    private static final String URL_QUALITY_USER_BASE_INFO = "#!/qomtest/student/baseinfo?mode=debug&client=phone&from_where=android&client_version=2";

    /**
     * Returns the answer route with its six slots {0} to {5} (exam_status, exam_id, paper_id,
     * session_id, is_collection, favorite_id) still unfilled, followed by the language parameter.
     */
    public static String getExamUrl(Context context) {
        return UrlManager.getBaseWeb() + URL_QUALITY_EXAM
                + "&" + SlpUrlTransferUtils.generateLanguageParam();
    }

}
