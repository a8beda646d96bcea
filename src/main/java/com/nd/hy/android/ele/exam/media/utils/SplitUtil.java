/*
 * Splits strings in two ways: by a regex separator, optionally keeping the separators, and into
 * plain-text and media pieces cut at <audio ... </audio> and <video ... </video> blocks.
 */
package com.nd.hy.android.ele.exam.media.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SplitUtil {
    public static String[] split(String str, String splitsign, boolean isContainSign) {
        List<String> list = splitList(str, splitsign, isContainSign);
        // The array form returns the same pieces as splitList.
        return list.toArray(new String[list.size()]);
    }

    /**
     * The separator is compiled as a regex, so characters such as "." or "|" need escaping.
     */
    public static List<String> splitList(String str, String splitsign, boolean isContainSign) {
        // A null input is treated as an empty string, so the result is a list holding one empty
        // string.
        String s = str == null ? "" : str;
        Pattern p;
        p = Pattern.compile(splitsign);
        Matcher m = p.matcher(s);
        int lastIndex = 0;
        List<String> matchList = new ArrayList<>();
        // Example: "a,b" split on "," with isContainSign true gives ["a", ",", "b"]. With
        // isContainSign false it gives ["a", "b"].
        while (m.find()) {
            matchList.add(s.substring(lastIndex, m.start()));
            if (isContainSign) {
                matchList.add(m.group());
            }
            lastIndex = m.end();
        }
        // The tail after the last match is always added, so the list is never empty and can end
        // with "".
        matchList.add(s.substring(lastIndex));
        return matchList;
    }

    /**
     * Collects cut points at the start of each opening tag and the end of its closing tag, then
     * cuts the string between consecutive points. Each opening tag is expected to have a matching
     * closing tag after it.
     */
    public static String[] split(String str) {
        Pattern compile2 = Pattern.compile("<audio");
        Pattern compile3 = Pattern.compile("<video");
        Matcher matcher2 = compile2.matcher(str);
        Matcher matcher3 = compile3.matcher(str);
        Pattern compile4 = Pattern.compile("</audio>");
        Pattern compile5 = Pattern.compile("</video>");
        Matcher matcher4 = compile4.matcher(str);
        Matcher matcher5 = compile5.matcher(str);
        int audioIndex = 0;
        int videoIndex = 0;
        List<Integer> indexes = new ArrayList<>();
        List<String> result = new ArrayList<>();
        // Position 0 is seeded here, which is why a tag that starts at 0 is not added again.
        indexes.add(0);
        while (matcher2.find(audioIndex)) {
            // Finds the closing tag that follows this opening tag.
            matcher4.find(matcher2.start());
            if (matcher2.start() != 0) {
                indexes.add(matcher2.start());
            }
            if (matcher4.end() != str.length() - 1) {
                indexes.add(matcher4.end());
            }
            // The next search starts after this block's closing tag.
            audioIndex = matcher4.end();
        }

        // Video tags are scanned separately, so their points can fall between the audio points.
        // That is why the list is sorted afterwards.
        while (matcher3.find(videoIndex)) {
            matcher5.find(matcher3.start());
            if (matcher3.start() != 0) {
                indexes.add(matcher3.start());
            }
            if (matcher5.end() != str.length() - 1) {
                indexes.add(matcher5.end());
            }
            videoIndex = matcher5.end();
        }
        // Example: "x<audio>y</audio>" gives points 0, 1, 17, 17. The pieces are "x" and
        // "<audio>y</audio>", and the empty piece between 17 and 17 is skipped.
        indexes.add(str.length());
        indexes = sortAscending(indexes);
        for (int i = 0; i < indexes.size() - 1; i++) {
            String valueStr = str.substring(indexes.get(i), indexes.get(i + 1));
            if (!TextUtils.isEmpty(valueStr)) {
                result.add(valueStr);
            }
        }
        return result.toArray(new String[result.size()]);
    }

    /**
     * In-place bubble sort. It returns the same list object.
     */
    private static List<Integer> sortAscending(List<Integer> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.size() - 1 - i; j++) {
                if (list.get(j) > list.get(j + 1)) {
                    int temp = list.get(j);
                    list.set(j, list.get(j + 1));
                    list.set(j + 1, temp);
                }
            }
        }
        return list;
    }
}
