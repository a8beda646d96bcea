package com.nd.hy.android.problem.patterns.factory.tip;

import com.nd.hy.android.problem.patterns.view.widget.ProblemExtra;

import java.io.Serializable;

/**
 * <pre>
 * Description: 提示模块工厂 抽象类
 * </pre>
 */
public abstract class AbsTipFactory implements Serializable {

    /**
     * Description: 获取没有数据默认显示的提示显示视图
     */
    public abstract ProblemExtra getEmptyExtra();

    /**
     * Description: 获取出错时显示的提示视图
     */
    public abstract ProblemExtra getErrorExtra();

    /**
     * Description: 获取loading显示的提示视图
     */
    public abstract ProblemExtra getLoadingExtra();
}
