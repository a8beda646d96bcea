/*
 * Builds three-element string arrays that pair a client event id with the fixed key "prop_menu"
 * and a menu label written as section-item. Each constant stores its own event id, and every
 * public getter passes one label to the private helper. As a result, the same getter yields a
 * different first element for STUDENT and TEACHER. Nothing is cached, so every call allocates a
 * new array that the caller may modify freely.
 */
package com.nd.sdp.slp.sdk.atlas.event;

/**
 * 平台模式事件
 */
@Deprecated
public enum  PlatformFunctionEnum {

    STUDENT("event_fun_student"),//学生端打点
    TEACHER("event_fun_teacher");//教师端打点

    /**
     * Set once by the constructor and read only by getPropMenuEntity. It becomes element 0 of
     * every array this constant produces.
     */
    private String eventId;

    PlatformFunctionEnum(String eventId) {
        this.eventId = eventId;
    }

    /**
     * The order is fixed: index 0 is the event id, index 1 the property key, and index 2 the
     * label. For example, TEACHER.getZhiShiDiTu() yields {"event_fun_teacher", "prop_menu",
     * "能力建模-知识地图"}. The value is not checked, so a null label would be stored as is.
     */
    private String[] getPropMenuEntity(String value) {
        return new String[]{eventId, "prop_menu", value};
    }

    public String[] getXueQiZongCe() {
        return getPropMenuEntity("在线诊断-学期总测");
    }

    public String[] getDanYuanWeiCe() {
        return getPropMenuEntity("在线诊断-单元微测");
    }

    public String[] getSuZhiCePing() {
        return getPropMenuEntity("在线诊断-素质测评");
    }

    public String[] getRiChangCePing() {
        return getPropMenuEntity("在线诊断-日常测评");
    }

    public String[] getZuoYeXiTong() {
        return getPropMenuEntity("在线诊断-作业系统");
    }

    public String[] getZhiShiDiTu() {
        return getPropMenuEntity("能力建模-知识地图");
    }

    public String[] getNengLiSuYang() {
        return getPropMenuEntity("能力建模-能力素养");
    }

    public String[] getXinLiJianMo() {
        return getPropMenuEntity("能力建模-心理建模");
    }

    /*********************************************分析部分***********************************************/

    public String[] getWenTiFaXian() {
        return getPropMenuEntity("查优鉴短-问题发现");
    }

    public String[] getYouShiFenXi() {
        return getPropMenuEntity("查优鉴短-优势分析");
    }

    public String[] getYouShiZengQiang() {
        return getPropMenuEntity("查优鉴短-优势增强");
    }

    /*********************************************分析部分***********************************************/


    /*********************************************双师部分***********************************************/

    public String[] getShuangShiFuWu() {
        return getPropMenuEntity("双师学伴-双师服务");
    }

    public String[] getHuDongXueBan() {
        return getPropMenuEntity("双师学伴-互动学办");
    }

    public String[] getWenDaZhongXin() {
        return getPropMenuEntity("双师学伴-问答中心");
    }

    /*********************************************双师部分***********************************************/


    /**************************************资源中心部分**************************************/

    public String[] getZiYuanZhongXin() {
        return getPropMenuEntity("资源中心-资源中心");
    }

    /**************************************资源中心部分**************************************/


}
