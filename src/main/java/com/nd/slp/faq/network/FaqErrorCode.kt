/*
 * Holds FEP-prefixed error code strings for FAQ delete and partner-answer failures.
 */
package com.nd.slp.faq.network

object FaqErrorCode {

    const val CAN_NOT_DELETE = "FEP/CAN_NOT_DELETE"
    const val PARTNER_ANSWER_NOT_EXIST = "FEP/PARTNER_ANSWER_NOT_EXIST"
}
