package com.nd.sdp.component.slp.health.config

/**
 * Groups constant codes for report states, sports-and-health item types and education periods.
 */
object HealthConstants {

    /**
     * These are integer status codes that follow the order to be created, then being created, then
     * created.
     */
    object ReportStatus {

        /**
         * 待创建
         */
        const val CREATE = 2

        /**
         * 创建中
         */
        const val CREATING = 3

        /**
         * 已创建
         */
        const val CREATED = 4
    }

    /**
     * These are string codes for sports-and-health assessment categories.
     */
    object SportsAndHealthCode {

        const val INVESTIGATION_HEALTH_STATUS = "health_condition"
        const val DIAGNOSIS_SOCIAL_ADAPTABILITY = "social_adaptability"
        const val LIFE_SKILLS_DIAGNOSIS = "life_skill"
    }

    object EduPeriod {
        const val JUNIOR = "P2"
        const val SENIOR = "P3"
    }
}
