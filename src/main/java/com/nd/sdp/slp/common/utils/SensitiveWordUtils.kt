/*
 * Checks text with the censor SDK's sensitive word detector for a component name and detection
 * level, and can show a toast that names the flagged words.
 */
package com.nd.sdp.slp.common.utils

import android.content.Context
import android.widget.Toast

import com.nd.android.censorsdk.SensitiveWordManager
import com.nd.sdp.slp.common.R

import kotlin.jvm.JvmStatic

object SensitiveWordUtils {

    object DetectionLevel {
        const val NAME = "name"
        const val UGC = "ugc"
        const val STRICT = "strict"
    }

    @JvmOverloads
    @JvmStatic
    fun detect(context: Context, content: String, componentName: String, level: String = DetectionLevel.UGC,
               toastResult: Boolean = true): Boolean {
        val (isSensitive, censorWords) = SensitiveWordManager.sensitiveWordDetector.checkSensitiveWord(componentName, level, content)
        // Returns false unless the detector both flags the content and lists at least one word.
        if (censorWords.isNullOrEmpty() || !isSensitive) {
            return false
        }
        val stringBuilder = StringBuilder(context.getString(R.string.slp_sdk_common_sensitive_words_hint))

        // The words are joined with an ideographic comma, so words a and b give the hint text
        // followed by a、b. The list is non-empty here, so the last character removed below is
        // always that separator.
        censorWords.forEach { word ->
            stringBuilder.append(word.censorWord).append('\u3001')
        }
        stringBuilder.deleteCharAt(stringBuilder.length - 1)

        if (toastResult) {
            Toast.makeText(context, stringBuilder, Toast.LENGTH_SHORT).show()
        }

        return true
    }

}
