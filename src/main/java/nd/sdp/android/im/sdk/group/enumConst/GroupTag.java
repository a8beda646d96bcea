/*
 * Maps the integer tag codes carried on groups to enum constants and back. Two lookups differ only
 * in what an unknown code yields. Further checks cover the kinds that have guests and tag equality
 * that treats codes 10 and 11 as one tag.
 */
package nd.sdp.android.im.sdk.group.enumConst;

/**
 * 群tag值
 * 0 默认没有tag(当作 公开群)
 * 1 讨论组
 * 4 部门群(部门<加入时需要审核>)
 * 5 推荐群
 * 6 课程群
 * 7 AI服务
 * 8 班级群
 * 9 家校互动群
 * 10 名师群
 * 11 名师群(与10兼容)
 */

public enum GroupTag {
    /**
     * 群类型
     */
    GROUP(0),
    DISCUSSION(1), // 讨论组
    DEPARTMENT(4), // 部门 <加入时需要审核>
    RECOMMEND(5), // 推荐群
    COURSE(6), // 课程
    AiService(7), // AI助手
    CLASS_GROUP(8), // 班级群
    HOME_SCHOOL(9), // 家校群
    FAMOUS_TEACHER(10), // 名师群
    FAMOUS_TEACHER_JY(11); // 与FAMOUS_TEACHER视为同一tag


    private int value;

    GroupTag(int value) {
        this.value = value;
    }

    /**
     * Unknown codes, such as 2 or 3, fall back to GROUP (code 0) rather than null.
     */
    public static GroupTag getByValue(int value) {
        for (GroupTag tag : GroupTag.values()) {
            if (value ==  tag.value) {
                return tag;
            }
        }
        return GROUP;
    }

    /**
     * Same scan as getByValue, but an unmatched code returns null, so callers must null-check.
     */
    public static GroupTag getTag(int value) {
        for (GroupTag tag : GroupTag.values()) {
            if (tag.value == value) {
                return tag;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    /**
     * 是否有游客
     */
    public boolean hasGuest() {
         return (this.value == DEPARTMENT.value)
                 || (this.value == COURSE.value)
                 || (this.value == HOME_SCHOOL.value);
    }

    /**
     * 判断是否和value相等，FAMOUS_TEACHER和FAMOUS_TEACHER_JY视为相等
     */
    public boolean isSameGroupTag(int value) {
        if (value == getValue()) {
            return true;
        }

        // Only the pair 10/11 matches across different codes: FAMOUS_TEACHER.isSameGroupTag(11) is
        // true, while COURSE.isSameGroupTag(5) is false.
        return (this == FAMOUS_TEACHER && value == FAMOUS_TEACHER_JY.getValue())
                || (value ==  FAMOUS_TEACHER.getValue() && this == FAMOUS_TEACHER_JY);
    }
}
