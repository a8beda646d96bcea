/*
 * Supplies the home page's empty, error and loading tip views. Each call returns a new EmptyTip,
 * ErrorTip or LoadingTip, so no tip instance is shared between callers.
 */
package com.nd.hy.android.problem.patterns.factory.tip;

import com.nd.hy.android.problem.patterns.view.tip.EmptyTip;
import com.nd.hy.android.problem.patterns.view.tip.ErrorTip;
import com.nd.hy.android.problem.patterns.view.tip.LoadingTip;
import com.nd.hy.android.problem.patterns.view.widget.ProblemExtra;

/**
 * <pre>
 * Description: 用于创建答题主页中的提示等Extra 视图
 * </pre>
 */
public class HomeTipFactory extends AbsTipFactory {
    @Override
    public ProblemExtra getEmptyExtra() {
        return new EmptyTip();
    }

    @Override
    public ProblemExtra getErrorExtra() {
        return new ErrorTip();
    }

    @Override
    public ProblemExtra getLoadingExtra() {
        return new LoadingTip();
    }
}
