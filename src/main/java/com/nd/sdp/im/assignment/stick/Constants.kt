package com.nd.sdp.im.assignment.stick

const val BIZ_CODE = "group_task"

const val PRIORITY = 12800
