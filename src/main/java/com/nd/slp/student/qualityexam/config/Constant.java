/*
 * Builds web page addresses for the quality exam by joining the base web address from the URL
 * manager, a hash-route template and a language query parameter. The templates mix two placeholder
 * styles: {n} indices in the MessageFormat style and %1$s for String.format. Only the
 * personal-data template is filled here; the others are returned with their placeholders intact.
 */
package com.nd.slp.student.qualityexam.config;

import android.content.Context;

import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.sdk.network.url.UrlManager;

public class Constant {

    /**
     * Keys naming date-range filter choices; each value equals its constant name.
     */
    public static final class DateFilterType {

        public static final String TYPE_7DAYS = "TYPE_7DAYS";
        public static final String TYPE_30DAYS = "TYPE_30DAYS";
        public static final String TYPE_90DAYS = "TYPE_90DAYS";
        public static final String TYPE_CUSTOM = "TYPE_CUSTOM";
        public static final String TYPE_ALL = "TYPE_ALL";
    }


    public static final class NO_COURSE_TYPE {
        public static final String STUS = "STUS";//学生无课
        public static final String TCHS = "TCHS";//老师无课
        public static final String NONE = "NONE";//无意义的默认值
    }


    public interface ReportType{
        String family = "family";//家***报告
        String mobile = "mobile";//移动***报告
    }

    private static final String QOM_REPORT_ADDRESS = "#!/report/student/main/index?mode=debug&client=phone&test_type=QOMTEST&user_id={0}&exam_id={1}&client_version=2";
    private static final String URL_QUALITY_USER_BASE_INFO = "#!/qomtest/student/baseinfo?mode=debug&client=phone&from_where=android&client_version=2";
    private static final String URL_QUALITY_PERSONAL_DATA_REPORT = "#!/qomtest/student/%1$s?mode=debug&client=phone&from_where=android&client_version=2";
    private static final String URL_QUALITY_EXAM = "#!/qomtest/student/answer?mode=debug&exam_status={0}&exam_id={1}&paper_id={2}&session_id={3}&is_collection={4}&favorite_id={5}&client=phone&from_where=android&client_version=2";
    public static String getReportAddress(Context context){
        return UrlManager.getBaseWeb() + QOM_REPORT_ADDRESS + "&" + SlpUrlTransferUtils.generateLanguageParam();
    }
    /**
     * 基本信息
     */
    public static String getUserBaseInfoUrl(Context context,String type){
        // The type fills the path segment, so "basic" yields
        // "#!/qomtest/student/basic?mode=debug..." after the base address. The language parameter
        // joins with "&" because the template already contains a "?".
        return UrlManager.getBaseWeb() + String.format(URL_QUALITY_PERSONAL_DATA_REPORT,type) + "&" + SlpUrlTransferUtils.generateLanguageParam();
    }

    /**
     * 试题页面
     */
    public static String getExamUrl(Context context){
        return UrlManager.getBaseWeb() + URL_QUALITY_EXAM + "&" + SlpUrlTransferUtils.generateLanguageParam();
    }
}
