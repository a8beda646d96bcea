// Stand-in for the maker's censor SDK: finds in a text the sensitive words that the censor service lists.
package com.nd.android.censorsdk

import com.nd.android.censorsdk.bean.CensorWordListAndIndex
import com.nd.android.censorsdk.bean.SensitiveCheckResult
import com.nd.smartcan.appfactory.AppFactory
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object SensitiveWordManager {
    val sensitiveWordDetector = SensitiveWordDetector()
}

/**
 * Reads {"words": [...], "need_tip": bool} from the censor service (the new_censor_url setting of
 * com.nd.sdp.sensitivewordfilter.sensitivewordfilter, path /sensitive_words) on each check; a list that can't be read
 * is an empty list.
 */
class SensitiveWordDetector {

    fun checkSensitiveWord(scene: String?, level: String?, content: String?): SensitiveCheckResult {
        val base = AppFactory.instance().configManager.getServiceBean("com.nd.sdp.sensitivewordfilter.sensitivewordfilter")
            .getProperty("new_censor_url", "")
        val connection = URL("$base/sensitive_words").openConnection() as HttpURLConnection
        val list = try {
            JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
        } catch (e: IOException) {
            JSONObject()
        }
        val words = list.optJSONArray("words")
        val found = ArrayList<CensorWordListAndIndex>()
        val text = content ?: ""
        for (i in 0 until (words?.length() ?: 0)) {
            val word = words!!.getString(i)
            var start = if (word.isEmpty()) -1 else text.indexOf(word)
            while (start >= 0) {
                found.add(CensorWordListAndIndex(word, intArrayOf(start, start + word.length)))
                start = text.indexOf(word, start + word.length)
            }
        }
        return SensitiveCheckResult(found.isNotEmpty(), found, list.optBoolean("need_tip", true))
    }
}
