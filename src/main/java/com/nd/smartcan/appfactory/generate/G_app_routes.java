/*
 * Builds a fixed, ordered table of page routes, where each key is a route address that callers may
 * request and each value is the address it is mapped to. The single createMap method fills a
 * LinkedHashMap with 31 string pairs and returns it, so iteration follows the order of the put
 * calls below. No state is kept between calls: each call builds and returns a new map.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Supplies its routes through the IJsonMapCreator contract, so callers only need createMap and
 * never touch the individual entries.
 */
public class G_app_routes implements IJsonMapCreator {
    @Override
    public Map<String, Object> createMap() {
        // The stack only ever holds the one map pushed below, and the rest of the method reaches
        // that map through peek.
        Stack<Object> stack = new Stack<>();
        // The initial capacity of 31 rounds up to a 32-slot table with a resize threshold of 24 at
        // the default 0.75 load factor, so the 31 entries below trigger one resize, to 64 slots.
        stack.push(new LinkedHashMap(31));
        // This is an unchecked cast of the raw map. It holds only because every key and value put
        // below is a String.
        Map<String, Object> prop = (Map<String, Object>) stack.peek();
        /* ^a 可跳转页面定义 */
			/*^a.1 首页*/
			prop.put("handler://com.nd.pbl.component.pbl-homepage/goToPage","property://com.nd.pbl.component.pbl-homepage/${other-page}");
			/*^a.2 收藏*/
			prop.put("cmp://com.nd.social.collection/collection_main_page", "online://com.nd.social.collection/main?_maf_left_button=back#/home");
			/*^a.3 聊天大厅*/
			prop.put("cmp://com.nd.social.im/chat_room_hall", "cmp://com.nd.sdp.component.imchatroom/chat_room_hall");
			// Keeps the chat_room path and only swaps the component host, just as the neighbouring
			// chat hall entries do.
			prop.put("cmp://com.nd.social.im/chat_room", "cmp://com.nd.sdp.component.imchatroom/chat_room");
			/*^a.5 添加聊天大厅成员*/
			prop.put("cmp://com.nd.social.im/select_room_member", "cmp://com.nd.sdp.component.imchatroom/select_room_member");
			/*^a.6 应用权限*/
			prop.put("cmp://com.nd.smartcan.appfactory.main_component/permission_list", "cmp://com.nd.sdp.component.permission/permission_list");
			// The query string on the target carries _maf_ flags along with the route. Only the
			// value's URI changes, not the key.
			prop.put("cmp://com.nd.social.notice/receivedNotice", "local://com.nd.sdp.component.h5-notice/index.html#/receivedNotice?_maf_left_button=back&_maf_allow_plays_inline=false");
			/*^a.8 已发通知详情*/
			prop.put("cmp://com.nd.social.notice/sendedDetail", "local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail?_maf_allow_plays_inline=false");
			/*^a.9 发表通知*/
			prop.put("cmp://com.nd.social.notice/postNotice", "local://com.nd.sdp.component.h5-notice/index.html#!/postNotice");
			/*^a.10 评论通知*/
			prop.put("cmp://com.nd.social.notice/feedBack", "local://com.nd.sdp.component.h5-notice/index.html#!/feedBack");
			/*^a.11 接收的通知详情*/
			prop.put("cmp://com.nd.social.notice/receivedDetail", "local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail?_maf_allow_plays_inline=false");
			/*^a.12 通知详情*/
			prop.put("cmp://com.nd.social.notice/detail", "local://com.nd.sdp.component.h5-notice/index.html#!/detail?_maf_left_button=back&_maf_allow_plays_inline=false");
			/*^a.13 考试信息*/
			prop.put("cmp://com.nd.slp.page-redirect/student.examinfo", "cmp://com.nd.sdp.component.slp.slp-student-exam/student.examinfo");
			/*^a.14 作业考试*/
			prop.put("cmp://com.nd.slp.page-redirect/micro_course.unit_exam", "cmp://com.nd.sdp.component.slp.slp-student-exam/exam_dispatcher");
			/*^a.15 考试列表*/
			prop.put("cmp://com.nd.sdp.component.slp.slp-student/evalutate", "cmp://com.nd.sdp.component.slp.slp-student-exam/exam_list");
			// The key's component differs from the target's, but the HistoryGroupFile path stays
			// the same.
			prop.put("cmp://com.nd.social.netdisk/HistoryGroupFile", "cmp://com.nd.sdp.grouphistoryfiles/HistoryGroupFile");
			// Unlike most entries, the target path (others) differs from the key's path
			// (me_HomePage).
			prop.put("cmp://com.nd.social.me/me_HomePage", "cmp://com.nd.pbl.pblcomponent/others");
			/*^a.18 双师服务*/
			prop.put("cmp://com.nd.sdp.component.slp.slp-student/double.teacher.service", "cmp://com.nd.sdp.component.slp-double-teacher-biz/mainpage");
			/*^a.19 问答中心*/
			prop.put("cmp://com.nd.sdp.component.slp.slp-student/anserCenter", "cmp://com.nd.sdp.component.slp.slp-biz-faq/faq_center");
			/*^a.20 问答详情*/
			prop.put("cmp://com.nd.slp.page-redirect/student.faq_adopt", "cmp://com.nd.sdp.component.slp.slp-biz-faq/question_detail");
			// The key and target share the friend_list path, and the following remark-name entry
			// keeps the same pairing.
			prop.put("cmp://com.nd.social.im/friend_list", "cmp://com.nd.sdp.friend/friend_list");
			/*^a.22 好友的备注名*/
			prop.put("cmp://com.nd.social.im/friend_remark_name", "cmp://com.nd.sdp.friend/friend_remark_name");
			/*^a.23 驳回*/
			prop.put("cmp://com.nd.social.alarmcomponent/refuse", "cmp://com.nd.social.remindcomponent/refuse");
			/*^a.24 通过*/
			prop.put("cmp://com.nd.social.alarmcomponent/accept", "cmp://com.nd.social.remindcomponent/accept");
			/*^a.25 待办列表*/
			prop.put("cmp://com.nd.social.alarmcomponent/biz_list", "cmp://com.nd.social.remindcomponent/biz_list");
			/*^a.26 待办详情*/
			prop.put("cmp://com.nd.social.alarmcomponent/detail", "cmp://com.nd.social.remindcomponent/detail");
			/*^a.27 通知详情*/
			prop.put("cmp://com.nd.social.alarmcomponent/alarm_detail", "cmp://com.nd.social.remindcomponent/alarm_detail");
			/*^a.28 字体大小*/
			prop.put("cmp://com.nd.social.im/fontsize_setting", "cmp://com.nd.sdp.component.appfontcomponent/fontsize_setting");
			/*^a.29 分析*/
			prop.put("cmp://com.nd.sdp.component.slp.slp-student/analyze", "cmp://com.nd.sdp.component.slp.slp-student/analysis");
			// The key and target share the same path segment but point at different components.
			prop.put("cmp://com.nd.slp.page-redirect/student.knowledge_recommend_resource", "cmp://com.nd.sdp.component.slp.slp-student/student.knowledge_recommend_resource");
			/*^a.31 题目*/
			prop.put("cmp://com.nd.slp.page-redirect/micro_course.question", "cmp://com.nd.sdp.component.slp.slp-student/micro_course.question");
        
        // Returns the map itself rather than a copy, so a caller's changes alter only this call's
        // newly built map.
        return prop;
    }
    
}
