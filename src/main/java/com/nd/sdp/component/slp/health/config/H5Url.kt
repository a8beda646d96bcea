package com.nd.sdp.component.slp.health.config

/**
 * URL path and query templates for web report and assessment pages. Most templates use positional
 * placeholders such as {0} and {1}, which are filled in order. The assessment route uses named
 * ${...} placeholders, escaped so that Kotlin keeps them as literal text.
 */
object H5Url {

    // 固定参数
    private const val REPORT_URL_COMMON_PARAMS =
        "&client=phone&mode=debug&client_version=3&from_where=android"

    /**
     * 执行评估
     */
    const val EXECUTE_ASSESSMENT =
        "/v1/router/execute_assessment?" +
            "is_mobile=true&isMigrated=false&sdp-app-id=\${sdp-app-id}&is_admin_url=false&__lang=\${lang}" +
            "&_maf_show_navigationbar=false&__mac=\${__mac}"

    const val REPORT_SPORT_MODELING =
        "#/{0}?" +
            "role={1}&type=sport_modeling&endpoint=mobile&exam_type={2}$REPORT_URL_COMMON_PARAMS"

    /**
     * Unlike the other report templates, this one starts with "#!/" rather than "#/", and its exam
     * name is placed in the query as given.
     */
    const val REPORT_CONSTITUTION_HEALTH_HAND = "#!/report/common/index?" +
        "report_type=physicalhealth&exam_id={0}&exam_name={1}&student_id={2}" +
        "&exam_type={3}&hide_nav=1&role={4}$REPORT_URL_COMMON_PARAMS"

    /**
     * 运动健康-体育与健康-国家标准
     */
    const val REPORT_CONSTITUTION_HEALTH_NATION =
        "#/{0}?role={1}&type=physical&endpoint=mobile&typeId={2}&gradeId={3}" +
            "&gradeName={4}$REPORT_URL_COMMON_PARAMS"

    /**
     * 运动健康-体育与健康-体测
     */
    const val REPORT_CONSTITUTION_HEALTH_PHYSICAL_EXAM =
        "#/{0}?role={1}&type=sport_skill&endpoint=mobile&typeId={2}" +
            "&studentId={3}$REPORT_URL_COMMON_PARAMS"

    /**
     * 运动健康-体育与健康-运动机能
     */
    const val REPORT_CONSTITUTION_HEALTH_SPORT_FUNC =
        "#/{0}?role={1}&type=sport_func&endpoint=mobile&typeId={2}$REPORT_URL_COMMON_PARAMS"

    /**
     * 运动健康-体育与健康-运动技能
     */
    const val REPORT_CONSTITUTION_HEALTH_SPORT_SKILL =
        "#/{0}?role={1}&type=new_sport_skill&endpoint=mobile&typeId={2}" +
            "&studentId={3}$REPORT_URL_COMMON_PARAMS"

}
