/*
 * Supplies three-element event arrays through static methods grouped into nested Student and
 * Teacher classes, so callers need no instance. Each nested class has its own private helper that
 * puts its event id first, the shared PROP_MENU key second and the given menu label third. Labels
 * follow a section-item pattern, and several labels, such as the resource-centre one, appear in
 * both classes. Those shared labels differ only in the first element. Each call builds a new
 * array, so one caller's changes never reach another's result.
 */
package com.nd.sdp.slp.sdk.atlas.event;

/**
 * 平台模式事件
 */
public class PlatformFunctionEvents {
    /**
     * Used by both nested helpers as element 1, so changing it changes every array either class
     * returns.
     */
    public static final String PROP_MENU = "prop_menu";

    public static class Student {
        /**
         * Element 0 of every array returned by Student. It matches the event id string of
         * PlatformFunctionEnum.STUDENT, so arrays from either source carry the same first element.
         */
        private static final String STUDENT = "event_fun_student";

        public static String[] getShouYe_ImLiaoTian() {
            return getPropMenuEntity("首页-IM聊天");
        }

        public static String[] getShouYe_HuDongXueBan() {
            return getPropMenuEntity("首页-互动学伴");
        }

        public static String[] getShouYe_WenDaZhongXin() {
            return getPropMenuEntity("首页-问答中心");
        }

        public static String[] getZhenDuan_XueQiZongCe() {
            return getPropMenuEntity("诊断-学期总测");
        }

        public static String[] getZhenDuan_DanYuanWeiCe() {
            return getPropMenuEntity("在线诊断-单元微测");
        }

        public static String[] getZhenDuan_RiChangCePing() {
            return getPropMenuEntity("诊断-日常测评");
        }

        public static String[] getZhenDuan_SuZhiCePing() {
            return getPropMenuEntity("诊断-素质测评");
        }

        public static String[] getFenXi_ZhiShiDiTu() {
            return getPropMenuEntity("分析-知识地图");
        }

        public static String[] getFenXi_ChaYouJianDuan() {
            return getPropMenuEntity("分析-查优鉴短");
        }

        public static String[] getFenXi_BaoGaoFenXi() {
            return getPropMenuEntity("分析-报告分析");
        }

        public static String[] getShuangShi_ShuangShi() {
            return getPropMenuEntity("双师-双师");
        }

        public static String[] getWoDe_WoDeYunPan() {
            return getPropMenuEntity("我的-我的云盘");
        }

        public static String[] getWoDe_ShouCangJia() {
            return getPropMenuEntity("我的-收藏夹");
        }

        public static String[] getWoDe_YuYueJiLu() {
            return getPropMenuEntity("我的-预约记录");
        }

        public static String[] getWoDe_WoDeZuJi() {
            return getPropMenuEntity("我的-我的足迹");
        }

        public static String[] getWoDe_DiaoChaWenJuan() {
            return getPropMenuEntity("我的-调查问卷");
        }

        public static String[] getZiYuanZhongXin_ZiYuanZhongXin() {
            return getPropMenuEntity("资源中心-资源中心");
        }

        /**
         * Builds {STUDENT, PROP_MENU, value}. For example, getFenXi_ZhiShiDiTu() returns
         * {"event_fun_student", "prop_menu", "分析-知识地图"}. The label is not validated, so a null
         * value would simply be stored at index 2.
         */
        private static String[] getPropMenuEntity(String value) {
            return new String[]{STUDENT, PROP_MENU, value};
        }
    }

    public static class Teacher {
        /**
         * Element 0 of every array returned by Teacher. Because it differs from Student's id, a
         * label shared by both classes, such as "我的-收藏夹", still yields distinguishable arrays.
         */
        private static final String TEACHER = "event_fun_teacher";

        public static String[] getShouYe_ImLiaoTian() {
            return getPropMenuEntity("首页-IM聊天");
        }

        public static String[] getShouYe_WenDaZhongXin() {
            return getPropMenuEntity("首页-问答中心");
        }

        public static String[] getShouYe_PiYue() {
            return getPropMenuEntity("首页-批阅");
        }

        public static String[] getShouYe_DuXueJianCha() {
            return getPropMenuEntity("首页-督学检查");
        }

        public static String[] getPiYue_XueQiZongCe() {
            return getPropMenuEntity("批阅-学期总测");
        }

        public static String[] getPiYue_DanYuanWeiCe() {
            return getPropMenuEntity("批阅-单元微测");
        }

        public static String[] getPiYue_RiChangCePing() {
            return getPropMenuEntity("批阅-日常测评");
        }

        public static String[] getPiYue_SuiJiPiYue() {
            return getPropMenuEntity("批阅-随机批阅");
        }

        public static String[] getFenXi_ZhiShiDiTu() {
            return getPropMenuEntity("分析-知识地图");
        }

        public static String[] getFenXi_NengLiSuYang() {
            return getPropMenuEntity("分析-能力素养");
        }

        public static String[] getFenXi_DuXueJianCha() {
            return getPropMenuEntity("分析-督学检查");
        }

        public static String[] getShuangShi_ShuangShiWeiKe() {
            return getPropMenuEntity("双师-双师微课");
        }

        public static String[] getWoDe_ShouCangJia() {
            return getPropMenuEntity("我的-收藏夹");
        }

        public static String[] getZiYuanZhongXin_ZiYuanZhongXin() {
            return getPropMenuEntity("资源中心-资源中心");
        }

        /**
         * Same layout as Student's helper but with TEACHER first. For example, getShouYe_PiYue()
         * returns {"event_fun_teacher", "prop_menu", "首页-批阅"}, and getWoDe_ShouCangJia() differs
         * from Student's version only at index 0.
         */
        private static String[] getPropMenuEntity(String value) {
            return new String[]{TEACHER, PROP_MENU, value};
        }
    }
}
