/*
 * Groups exam error-code strings by feature area, each object holding only constants. Every value
 * is written as an area prefix, a slash and a code name, so two constants with the same name in
 * different areas, such as IMAGE_UPLOAD_FAILED, still hold different strings.
 */
package com.nd.slp.exam.base

/**
 * 考试资源的异常错误码静态类
 */
object ExamErrorCode {

    /**
     * 考试预览
     */
    object ExamPreview {

        /**
         * Differs from ExamAnswer.IMAGE_UPLOAD_FAILED only by its prefix, so codes must be
         * compared as whole strings.
         */
        const val IMAGE_UPLOAD_FAILED = "ExamPreview/IMAGE_UPLOAD_FAILED"
    }

    /**
     * 作答异常错误码
     */
    object ExamAnswer {

        const val IMAGE_PICKER_FAILED = "ExamAnswer/IMAGE_PICKER_FAILED"

        const val IMAGE_UPLOAD_FAILED = "ExamAnswer/IMAGE_UPLOAD_FAILED"

        const val IMAGE_LOAD_FAILED = "ExamAnswer/IMAGE_LOAD_FAILED"

        const val AUDIO_UPLOAD_FAILED = "ExamAnswer/AUDIO_UPLOAD_FAILED"

        /**
         * The restore, save, init and upload codes cover answer data, while the FILE codes below
         * cover the answer files themselves, including create, delete, lock and unlock.
         */
        const val QUESTION_ANSWER_DATA_RESTORE_FAILED = "ExamAnswer/QUESTION_ANSWER_DATA_RESTORE_FAILED"

        const val QUESTION_ANSWER_DATA_SAVE_FAILED = "ExamAnswer/QUESTION_ANSWER_DATA_SAVE_FAILED"

        const val QUESTION_ANSWER_DATA_INIT_FAILED = "ExamAnswer/QUESTION_ANSWER_DATA_INIT_FAILED"

        const val QUESTION_ANSWER_FILE_RESTORE_FAILED = "ExamAnswer/QUESTION_ANSWER_FILE_RESTORE_FAILED"

        const val QUESTION_ANSWER_DATA_UPLOAD_FAILED = "ExamAnswer/QUESTION_ANSWER_DATA_UPLOAD_FAILED"

        const val QUESTION_ANSWER_FILE_DELETE_FAILED = "ExamAnswer/QUESTION_ANSWER_FILE_DELETE_FAILED"

        const val QUESTION_ANSWER_FILE_CREATE_FAILED = "ExamAnswer/QUESTION_ANSWER_FILE_CREATE_FAILED"

        const val QUESTION_ANSWER_FILE_LOCK_FAILED = "ExamAnswer/QUESTION_ANSWER_FILE_LOCK_FAILED"

        const val QUESTION_ANSWER_FILE_UNLOCK_FAILED = "ExamAnswer/QUESTION_ANSWER_FILE_UNLOCK_FAILED"
    }

    /**
     * 习题资源
     */
    object ExamQuestion {

        const val IMAGE_UPLOAD_FAILED = "ExamQuestion/QUESTION_DATA_NULL"
    }

    /**
     * 习题批阅
     */
    object ExamMark {

        /**
         * EMPTY covers marking data that is missing, while FAILED covers a marking attempt that
         * did not succeed.
         */
        const val QUESTION_MARK_DATA_EMPTY = "ExamMark/QUESTION_MARK_DATA_EMPTY"

        const val QUESTION_MARK_FAILED = "ExamMark/QUESTION_MARK_FAILED"
    }

    /**
     * 考试总览
     */
    object ExamOverview {

        /**
         * The only code for the overview area, covering a failed paper load.
         */
        const val PAPER_LOAD_FAILED = "ExamOverview/PAPER_LOAD_FAILED"
    }

    /**
     * 消除 崩溃问题
     */
    object Crash {
        /**
         * Uses the Crash/ prefix, keeping this code apart from the feature-area groups above.
         */
        const val CHILD_ALREADY_HAS_A_PARENT = "Crash/CHILD_ALREADY_HAS_A_PARENT"; // java.lang.IllegalStateException: The specified child already has a parent. You must call removeView() on the child's parent first. 解决方案：页面ondestroy释放掉imagegetter占用的资源，就不会闪退
    }


}
