/*
 * Mutable set of stepper settings: the title, the bounds, the starting value, the step size, the
 * drawables, the input styling, the focus and callback flags, and the value-change listener. Every
 * setter returns this so calls can be chained, and no setter checks one value against another. The
 * copy constructor and newStepperArribute copy every field, but drawables and the listener stay
 * shared references.
 */
package com.nd.sdp.android.common.stepper;

import android.graphics.drawable.Drawable;

import com.nd.sdp.android.common.stepper.listener.OnStepperValueChangeListener;

public class StepperArribute {

    /**
     * 页面标题
     */
    private String dialogTitle;
    /**
     * 最小值
     */
    private int minStep = 1;
    /**
     * 最大值
     */
    private int maxStep = 99;
    /**
     * 初始值
     */
    private int initStep = 1;

    /**
     * 减按钮背景
     */
    private Drawable subBtnDrawable;
    /**
     * 加按钮背景
     */
    private Drawable addBtnDrawable;
    /**
     * 中间输入框背景
     */
    private Drawable inputDrawable;
    /**
     * 中间输入框最小宽度
     */
    private int inputMinWidth;
    /**
     * 中间输入框文字颜色
     */
    private int inputTextColor;
    /**
     * 中间输入框文字大小
     */
    private int inputTextSize;
    /**
     * 弹窗EidtText文字高亮背景色
     */
    private int inputSelectColor;

    /**
     * 是否可点击输入
     */
    private boolean isCanClickInput;
    /**
     * key_down(执行change)或者焦点move（不执行change）回调
     */
    private boolean isKeyDone;
    /**
     * 获取焦点是否全选
     */
    private boolean selectAllOnFocus = false;
    /**
     * 每次递增递减步长,并非每次 +1，-1
     */
    private int valueSlowStep = 1;
    /**
     * 是否立刻回调{@link OnStepperValueChangeListener#onValueChange(int)}
     */
    private boolean isImmediateCallBack = true;

    /**
     * {@link OnStepperValueChangeListener#onValueChange(int)}
     */
    private OnStepperValueChangeListener valueChangeListener;

    /**
     * Only this constructor sets these three to -1; inputMinWidth keeps 0. The field initializers
     * give minStep 1, maxStep 99, initStep 1, valueSlowStep 1 and isImmediateCallBack true.
     */
    public StepperArribute() {
        inputTextColor = -1;
        inputTextSize = -1;
        inputSelectColor = -1;
    }

    /**
     * Copies each of the 17 fields from the source, so the -1 defaults above are not applied. A
     * null argument throws NullPointerException at the first read.
     */
    public StepperArribute(StepperArribute arribute) {
        this.minStep = arribute.minStep;
        this.maxStep = arribute.maxStep;
        this.initStep = arribute.initStep;
        this.isCanClickInput = arribute.isCanClickInput;
        this.isKeyDone = arribute.isKeyDone;
        this.subBtnDrawable = arribute.subBtnDrawable;
        this.addBtnDrawable = arribute.addBtnDrawable;
        this.inputDrawable = arribute.inputDrawable;
        this.inputTextColor = arribute.inputTextColor;
        this.inputTextSize = arribute.inputTextSize;
        this.inputSelectColor = arribute.inputSelectColor;
        this.inputMinWidth = arribute.inputMinWidth;
        this.selectAllOnFocus = arribute.selectAllOnFocus;
        this.valueSlowStep = arribute.valueSlowStep;
        this.dialogTitle = arribute.dialogTitle;
        this.valueChangeListener = arribute.valueChangeListener;
        this.isImmediateCallBack = arribute.isImmediateCallBack;
    }

    /**
     * Nothing here keeps minStep <= initStep <= maxStep; each bound is stored as given.
     */
    public StepperArribute setMinStep(int minStep) {
        this.minStep = minStep;
        return this;
    }

    /**
     * Stored as given; zero or negative values are not rejected.
     */
    public StepperArribute setValueSlowStep(int valueSlowStep) {
        this.valueSlowStep = valueSlowStep;
        return this;
    }

    public StepperArribute setMaxStep(int maxStep) {
        this.maxStep = maxStep;
        return this;
    }

    /**
     * NdStepperDialog.setDefaultValue also writes this field on the attribute it holds.
     */
    public StepperArribute setInitStep(int initStep) {
        this.initStep = initStep;
        return this;
    }

    /**
     * NdStepperDialog.setParams reads this and passes it to the stepper's setCanClickInput.
     */
    public StepperArribute setCanClickInput(boolean isCanClickInput) {
        this.isCanClickInput = isCanClickInput;
        return this;
    }

    public StepperArribute setSubBtnDrawable(Drawable drawable) {
        this.subBtnDrawable = drawable;
        return this;
    }

    public StepperArribute setAddBtnDrawable(Drawable drawable) {
        this.addBtnDrawable = drawable;
        return this;
    }

    public StepperArribute setInputDrawable(Drawable drawable) {
        this.inputDrawable = drawable;
        return this;
    }

    public StepperArribute setInputTextColor(int textColor) {
        this.inputTextColor = textColor;
        return this;
    }

    public StepperArribute setInputTextSize(int textSize) {
        this.inputTextSize = textSize;
        return this;
    }

    public StepperArribute setInputMinWidth(int minWidth) {
        this.inputMinWidth = minWidth;
        return this;
    }

    public StepperArribute setInputSelectColor(int selectColor) {
        this.inputSelectColor = selectColor;
        return this;
    }

    public StepperArribute setSelectAllOnFocus(boolean selectAllOnFocus) {
        this.selectAllOnFocus = selectAllOnFocus;
        return this;
    }

    public OnStepperValueChangeListener getValueChangeListener() {
        return valueChangeListener;
    }

    /**
     * Copies made by newStepperArribute share this same listener object.
     */
    public StepperArribute setValueChangeListener(OnStepperValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
        return this;
    }

    public boolean isKeyDone() {
        return isKeyDone;
    }

    public StepperArribute setKeyDone(boolean keyDone) {
        isKeyDone = keyDone;
        return this;
    }

    /**
     * Null until setDialogTitle is called; NdStepperDialog.setParams passes it to the title
     * TextView as it is.
     */
    public String getDialogTitle() {
        return dialogTitle;
    }

    public StepperArribute setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
        return this;
    }

    public boolean isImmediateCallBack() {
        return isImmediateCallBack;
    }

    /**
     * Defaults to true; the copy constructor takes the source's value.
     */
    public StepperArribute setImmediateCallBack(boolean immediateCallBack) {
        isImmediateCallBack = immediateCallBack;
        return this;
    }

    /**
     * A copy whose primitive settings change on their own. For example, setMaxStep(10) on the copy
     * leaves maxStep at 99 here if this instance kept the default.
     */
    public StepperArribute newStepperArribute() {
        return new StepperArribute(this);
    }

    public int getMinStep() {
        return minStep;
    }

    public int getMaxStep() {
        return maxStep;
    }

    public int getInitStep() {
        return initStep;
    }

    public boolean isCanClickInput() {
        return isCanClickInput;
    }

    public Drawable getSubBtnDrawable() {
        return subBtnDrawable;
    }

    public Drawable getAddBtnDrawable() {
        return addBtnDrawable;
    }

    public Drawable getInputDrawable() {
        return inputDrawable;
    }

    public int getInputTextColor() {
        return inputTextColor;
    }

    public int getInputTextSize() {
        return inputTextSize;
    }

    public int getInputSelectColor() {
        return inputSelectColor;
    }

    public int getInputMinWidth() {
        return inputMinWidth;
    }

    public boolean isSelectAllOnFocus() {
        return selectAllOnFocus;
    }

    public int getValueSlowStep() {
        return valueSlowStep;
    }
}
