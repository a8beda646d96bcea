package com.nd.slp.exam.teacher.intf;

/**
 * Each show variant takes a Toast duration constant or a message, optionally with a timeout
 * callback.
 */
public interface ProgressDialogListener {
    /**
     * 显示系统默认的载入提示信息。
     *
     * @param duration 参考 Toast 定义的参数
     */
    public void showDefaultDialog(final int duration);

    /**
     * 显示系统默认的载入提示信息和超时监听器。
     *
     * @param duration 参考 Toast 定义的参数
     * @param listener  超时监听器
     */
    public void showDefaultDialog(final int duration, final OverTimeListener listener);


    /**
     * 显示系统默认的载入提示信息。
     *
     * @param msg
     */
    public void showDefaultDialog(final String msg);

    /**
     * 显示系统默认的载入提示信息，并提供超时监听器。
     *
     * @param msg      ToastMsg
     * @param listener 超时监听器
     */
    public void showDefaultDialog(final String msg, final OverTimeListener listener);

    /**
     * 隐藏系统默认的载入提示信息。
     */
    public void dismissDefaultDialog();
}
