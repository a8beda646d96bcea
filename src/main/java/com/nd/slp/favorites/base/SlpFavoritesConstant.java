/*
 * Groups the string codes for favorite types, physical-health subtypes, score levels, exam
 * statuses and report types into nested interfaces and classes. The values are plain,
 * case-sensitive strings, and some appear in more than one group under different names.
 */
package com.nd.slp.favorites.base;

/**
 * 收藏夹常量
 */
public class SlpFavoritesConstant {

    /**
     * 收藏夹类型
     */
    public interface FavoriteType {

        /**
         * Interface fields are implicitly public static final, so these behave like the explicit
         * declarations in the classes below.
         */
        String MASTER               = "MASTER";                 //大师.
        String RESOURCE             = "RESOURCE";               //资源.
        String DAILYTEST            = "DAILYTEST";              //课时测试题.
        String UNITTEST             = "UNITTEST";               //单元测试题.
        String TERMTEST             = "TERMTEST";               //学期测试题.
        String QOMTEST              = "QOMTEST";                //综合测试卷.
        String FAQ_ANSWER           = "FAQ_ANSWER";             //有疑必答.

        /**
         * These three literals equal FavPhysicalHealthsType.COUNTRY, BRACELET and MOTOR_FUNCTION,
         * so constants from either group compare equal.
         */
        String PHYSICAL_HEALTH_COUNTRY     =     "PHYSICAL_HEALTH_COUNTRY";      //国家体质.
        String PHYSICAL_HEALTH_BRACELET    =     "PHYSICAL_HEALTH_BRACELET";     //手环.
        String MOTOR_FUNCTION              =     "MOTOR_FUNCTION";               //运动机能.
    }

    /**
     * 体质收藏夹类型
     */
    public static final class FavPhysicalHealthsType {

        public static final String COUNTRY  = "PHYSICAL_HEALTH_COUNTRY";    //国家体质
        public static final String BRACELET = "PHYSICAL_HEALTH_BRACELET";   //手环
        public static final String ALL      = "";                           //所有类型
        /**
         * SPORT_TECHNIQUE has no counterpart in FavoriteType.
         */
        public static final String SPORT_TECHNIQUE = "SPORT_TECHNIQUE";     //运动技术
        public static final String MOTOR_FUNCTION  = "MOTOR_FUNCTION";      //运动机能
    }

    /**
     * 体质收藏夹得分类型
     */
    public static final class FavPhysicalHealthsScoreLevel{

        /**
         * Unlike the other groups, these values are lowercase.
         */
        public static final String OUTSTANDING      = "outstanding";    //优秀
        public static final String GOOD             = "good";           //良好
        public static final String UP               = "up";             //及格
        public static final String NOT_UP           = "not_up";         //不及格
    }

    public interface ExamStatus{
        String READY = "Ready";                        //进入考试
        String SUBMIT = "Submit";                      //提交考试
        String REPORT_COMPLETED = "ReportCompleted";   //完成报告
        String UNJOIN_AND_FINISHED = "UnjoinAndFinished"; //未完成考试
    }

    public interface ReportType{
        /**
         * DAILYTEST, UNITTEST and TERMTEST equal the FavoriteType literals of the same names;
         * SIMULATIONTEST appears only here.
         */
        String DAILYTEST  = "DAILYTEST";          //考试类型：DAILYTEST,UNITTEST,TERMTEST,SIMULATIONTEST
        String UNITTEST  = "UNITTEST";
        String TERMTEST  = "TERMTEST";
        String SIMULATIONTEST  = "SIMULATIONTEST";
    }
}
