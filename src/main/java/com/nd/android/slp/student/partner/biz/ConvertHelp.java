/*
 * Converts server entities into the shapes the partner screens use. toStringArrayList extracts
 * attachment URLs. toCoursePartnerFlatList flattens per-course recommendation lists into the
 * single mixed list that PartnerAdapter renders, where type 0 marks a course header and type 1 a
 * partner under that course.
 */
package com.nd.android.slp.student.partner.biz;

import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.android.slp.student.partner.entity.CoursePartnerFlatInfo;
import com.nd.android.slp.student.partner.entity.CoursePartnerInfo;
import com.nd.android.slp.student.partner.entity.PartnerInfo;
import com.nd.slp.exam.teacher.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public class ConvertHelp {

    public static ArrayList<String> toStringArrayList(List<AttachInfo> attachs) {
        // Empty or null input gives null, not an empty list, so callers must check for null.
        if (EmptyUtil.isEmpty(attachs)) {
            return null;
        }
        ArrayList<String> result = new ArrayList<>();
        for (AttachInfo info : attachs) {
            result.add(info.getUrl());
        }
        return result;
    }

    public static ArrayList<CoursePartnerFlatInfo> toCoursePartnerFlatList(List<CoursePartnerInfo>
                                                                                   coursePartners) {
        // As with toStringArrayList, empty input gives null.
        if (EmptyUtil.isEmpty(coursePartners)) {
            return null;
        }
        ArrayList<CoursePartnerFlatInfo> result = new ArrayList<>();
        final int length = coursePartners.size();
        for (int i = 0; i < length; i++) {
            CoursePartnerInfo info = coursePartners.get(i);
            final CoursePartnerFlatInfo infoCourse = new CoursePartnerFlatInfo();
            // Each header is added before its partners. For example, two courses, the first with
            // two recommendations and the second with none, give four items: header, partner,
            // partner, header.
            result.add(infoCourse);
            infoCourse.setType(0);
            infoCourse.setCourse(info.getCourse());
            // A course with no recommendations still gets its header row.
            if (EmptyUtil.isEmpty(info.getRecommend())) {
                continue;
            }
            for (PartnerInfo infoPartner : info.getRecommend()) {
                final CoursePartnerFlatInfo infoPartnerFlat = new CoursePartnerFlatInfo();
                result.add(infoPartnerFlat);
                infoPartnerFlat.setType(1);
                infoPartnerFlat.setCourse(info.getCourse());
                // Each partner row gets a new PartnerInfo holding only these five fields, so
                // fields not copied here are absent from the flat list.
                PartnerInfo partnerInfo = new PartnerInfo();
                partnerInfo.setCategory(infoPartner.getCategory());
                partnerInfo.setMicro_courses_count(infoPartner.getMicro_courses_count());
                partnerInfo.setReal_name(infoPartner.getReal_name());
                partnerInfo.setUser(infoPartner.getUser());
                partnerInfo.setUser_id(infoPartner.getUser_id());
                infoPartnerFlat.setPartnerInfo(partnerInfo);
            }
        }
        return result;
    }
}
