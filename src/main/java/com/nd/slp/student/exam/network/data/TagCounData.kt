package com.nd.slp.student.exam.network.data

/**
 * One row of the wrong-question statistics (v2/user_questions/stat); nothing reads its fields.
 */
class TagCounData
