/*
 * Prepares question HTML for display. tagProcess repairs style attributes on the raw string, then
 * parses it with Jsoup and rewrites the media, span and latex elements in the DOM. It then
 * serializes only the body's inner HTML and turns latex tags into ${ and }$ delimiters. This order
 * matters, because the line-break cleanup needs latex elements while the delimiter swap works on
 * the serialized text. The other methods are public and can also be called alone.
 */
package com.nd.slp.exam.base.util

import com.nd.sdp.slp.common.utils.Log

import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

object HtmlTagUtil {

    const val TAG = "HtmlTagUtil"

    const val SPAN_CLASS_WAVE = "wave"
    const val SPAN_CLASS_DOT = "dot"

    @JvmStatic
    fun tagProcess(content: String?, csRefPath: String?): String? {
        if (content != null) {
            Log.d(TAG, "HTML处理前：$content")

            var html = fixHtmlTag(content)
            //修正获取body内所有包含元素
            val doc = Jsoup.parse(html)
            // With pretty printing off, Jsoup adds no indentation or line breaks to the output,
            // which would otherwise alter the text and the latex content.
            doc.outputSettings().prettyPrint(false)
            //video tag
            val videoElements = doc.select("video")
            addMediaResourceId(videoElements, csRefPath)
            //audio tag
            val audioElements = doc.select("audio")
            addMediaResourceId(audioElements, csRefPath)
            //对于span使用class控制样式进行处理
            replaceSpanClassTag(doc)
            //去除latex标签内的换行回车符
            replaceLatexLineBreak(doc)
            //取body内所有元素
            html = doc.body().html()

            Log.d(TAG, "HTML处理后：$html")
            // 替换公式标签
            return replaceLatexTag(html)
        } else {
            Log.e(TAG, "传入HTML内容为空，不做处理！")
            // Null input yields an empty string, not null.
            return ""
        }
    }

    @JvmStatic
    fun fixHtmlTag(content: String): String {
        var content = content
        // Matches from the whitespace before style=" to the next double quote. Since &quot; holds
        // no literal quote, style="font-family:&quot;Arial&quot;" is matched whole and becomes
        // style="font-family:Arial".
        val pattern = Pattern.compile("<*\\s+style\\s*=\".*?[^>\"]*\"")
        var matcher = pattern.matcher(content.toLowerCase())
        while (matcher.find()) {
            val tagContent = content.substring(matcher.start(), matcher.end())
            if (tagContent.contains("&quot;")) {
                val fixedContent = content.substring(matcher.start(), matcher.end()).replace("&quot;".toRegex(), "")
                // Every identical copy of the attribute is fixed at once. A fixed attribute holds
                // no &quot;, so the rescan from the start passes it and the loop ends.
                content = content.replace(content.substring(matcher.start(), matcher.end()), fixedContent)
                // 内容已变化，重新开始匹配
                matcher = pattern.matcher(content)
            }
        }
        return content
    }

    @JvmStatic
    fun addMediaResourceId(els: Elements?, csRefPath: String?) {
        if (els != null) {
            for (i in 0 until els.size) {
                val element = els[i]
                val src = element.attr("src")
                if (src != null) {
                    val splits = src.split("/".toRegex()).toTypedArray()
                    for (split in splits) {
                        // The first path segment ending in .pkg, in any letter case, gives the
                        // resourceid, and later .pkg segments are ignored; for src
                        // a/12345.pkg/v.mp4 it is 12345.
                        if (split.toLowerCase().endsWith(".pkg")) {
                            val names = split.split(".pkg".toRegex()).toTypedArray()
                            element.attr("resourceid", names[0])
                            break
                        }
                    }
                    // 适配transcoder返回的Video和Audio标签，将\${ref-path}替换成实际路径
                    element.attr("src", src.replace("\${ref-path}", csRefPath ?: ""))
                }

                // As with src, the literal ${ref-path} placeholder is replaced by csRefPath, or
                // removed when csRefPath is null.
                val poster = element.attr("poster")
                if (poster != null) {
                    element.attr("poster", poster.replace("\${ref-path}", csRefPath ?: ""))
                }
            }
        }
    }

    @JvmStatic
    fun replaceSpanClassTag(doc: Document) {
        val spanElements = doc.select("span")
        for (element in spanElements) {
            // Only a class attribute that equals wave or dot exactly is converted, so a span with
            // class "wave red" keeps its span tag.
            if (element.attributes() != null
                    && isSupportedSpanClass(element.attributes()["class"])) {
                element.tagName("spannable")
            }
        }
    }

    /**
     * 目前支持：
     * 1. "wave"
     * 2. "dot"
     */
    @JvmStatic
    fun isSupportedSpanClass(spanClass: String?): Boolean {
        return spanClass == SPAN_CLASS_WAVE || spanClass == SPAN_CLASS_DOT
    }

    @JvmStatic
    fun replaceLatexLineBreak(doc: Document) {
        val latexElements = doc.select("latex")
        for (element in latexElements) {
            val latex = element.html()
            // Carriage returns and line feeds are stripped from the markup inside each latex
            // element, so every formula ends up on one line.
            element.html(latex.replace("[\\r\\n]".toRegex(), ""))
        }
    }

    @JvmStatic
    fun replaceLatexTag(content: String?): String? {
        var content = content
        if (content != null) {
            var pattern = Pattern.compile("<[lL][aA][tT][eE][xX][^>]*>")
            var matcher = pattern.matcher(content)
            while (matcher.find()) {
                // Each pass replaces every identical opening tag and then rescans, and the loop
                // ends because ${ contains no latex tag. For example <latex type="1">a+b</latex>
                // becomes ${a+b}$ after both loops.
                val tagStr = content!!.substring(matcher.start(), matcher.end())
                content = content!!.replace(tagStr, "\${")
                matcher = pattern.matcher(content)
            }

            pattern = Pattern.compile("</[lL][aA][tT][eE][xX]>")
            matcher = pattern.matcher(content)
            while (matcher.find()) {
                val tagStr = content!!.substring(matcher.start(), matcher.end())
                content = content!!.replace(tagStr, "}$")
                matcher = pattern.matcher(content)
            }
        }
        return content
    }
}
