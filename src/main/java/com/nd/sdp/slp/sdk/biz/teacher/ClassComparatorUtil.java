/*
 * Orders SimpleClassInfo entries by grade, then by a four-digit year at the start of the class
 * name, then by class number, and sort applies this order to a list in place through
 * Collections.sort. Null entries go last.
 */
package com.nd.sdp.slp.sdk.biz.teacher;

import com.nd.sdp.slp.sdk.biz.teacher.entity.SimpleClassInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 班级排序工具
 */
public class ClassComparatorUtil implements Comparator<SimpleClassInfo> {

    @Override
    public int compare(SimpleClassInfo o1, SimpleClassInfo o2) {
        if (o1 == null) {
            return 1;
        }

        if (o2 == null) {
            return -1;
        }

        // Grades compare as strings unless both contain a digit run with a non-zero value; then
        // those first numbers decide, so "9年级" comes before "10年级" (9 - 10 = -1), even though the
        // string compare puts "10" first.
        int compare = o1.getGrade().compareTo(o2.getGrade());
        int grade1 = findDigit(o1.getGrade());
        int grade2 = findDigit(o2.getGrade());
        if (grade1 != 0 && grade2 != 0) {
            compare = grade1 - grade2;
        }

        if (compare == 0) {
            String year1 = findYear(o1.getClass_name());
            String year2 = findYear(o2.getClass_name());
            // A name with no leading year sorts before one that has it; two years compare as
            // four-digit strings, which matches their numeric order.
            if (year1 == null && year2 != null) {
                return -1;
            } else if (year1 != null && year2 == null) {
                return 1;
            } else if (year1 != null && year2 != null && (compare = year1.compareTo(year2)) != 0) {
                return compare;
            } else {
                // When grade and year are equal, class number decides, and the result is mapped to
                // -1, 0 or 1.
                compare = o1.getClass_number() - o2.getClass_number();
                if (compare == 0) {
                    return 0;
                } else if (compare < 0) {
                    return -1;
                } else {
                    return 1;
                }
            }
        } else {
            return compare;
        }
    }
    

    private int findDigit(String string) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(string);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            return Integer.parseInt(string.substring(start, end));
        }
        return 0;
    }

    private String findYear(String string) {
        Pattern pattern = Pattern.compile("\\d{4}");
        Matcher matcher = pattern.matcher(string);
        // Only a match at index 0 counts: for "A2019" the first match starts at 1, the loop ends
        // and null is returned.
        while (matcher.find() && matcher.start() == 0) {
            int start = matcher.start();
            int end = matcher.end();
            return string.substring(start, end);
        }
        return null;
    }
    
    public static void sort(List<SimpleClassInfo> simpleClassInfoList) {
        Collections.sort(simpleClassInfoList, new ClassComparatorUtil());
    }
    
}
