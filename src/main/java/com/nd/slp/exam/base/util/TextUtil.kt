/*
 * Counts words for pure ASCII text and characters for any other text.
 */
package com.nd.slp.exam.base.util

import kotlin.jvm.JvmStatic

object TextUtil {
    /**
     * 判断字符串中是否全是ASCII字符
     *
     * @return 是否全是ASCII字符
     */
    private fun isEnglish(str: String): Boolean {
        val chars = str.toCharArray()

        // Any character above code 127 makes the text non-ASCII, so a single Chinese character
        // switches textCount to character counting.
        return if (chars.firstOrNull { it.toInt() > 127 } != null) {
            false
        } else {
            true
        }
    }

    /**
     * 计算字符串中英文单词数
     */
    private fun englishWordCount(str: String): Int {
        val chars = str.toCharArray()
        var count = 0
        var inWord = false
        for (aChar in chars) {
            // Each unbroken run of ASCII letters and digits counts once, and every other character
            // separates words, so "it's 42 cats" gives 4.
            if ('a' <= aChar && 'z' >= aChar || 'A' <= aChar && 'Z' >= aChar || '0' <= aChar && '9' >= aChar) {
                if (!inWord) {
                    count++
                    inWord = true
                }
            } else {
                if (inWord) {
                    inWord = false
                }
            }
        }

        return count
    }

    /**
     * 计算字数
     */
    @JvmStatic
    fun textCount(str: String?): Int {
        str?.let {
            val count = if (isEnglish(str)) {
                englishWordCount(str)
            } else {
                // Every character counts here, spaces and punctuation included, so "你好 ab" gives
                // 5.
                str.length
            }
            return count

        }
        return 0 // 表示未输入文字
    }
}
