package com.nd.slp.exam.teacher.constant;

/**
 * @Description: TermTest 智能报告中单元测验状态
 */

public enum EUtsStateValidity
{
    invalid,// 该单元测验未下发
    not_enough,// 该单元测验未全班完成
    /**
     * Only valid means the whole class finished the unit test.
     */
    valid;//该单元测验已全班完成
}
