/*
 * A compound stepper control: plus and minus image buttons around an EditText that holds an
 * integer bounded by minStep and maxStep. Configuration flows from XML attributes into a
 * StepperArribute built in initBuilder and passed to apply. apply copies it into fields, refreshes
 * the views through initParams and forwards it to the default dialog listener. The value changes
 * along three paths. Holding a button makes onTouch post UpdateRunnable, which calls updateUI and
 * is reposted while held. Typing reaches updateUI through the TextWatcher. The keyboard Done
 * action and the dialog confirm both end in inputMinJudge. All paths share initStep as the current
 * value, and updateInputValue snapshots the previous value and button states, which
 * valueChangeCallback and setStepperViewEnable read.
 */
package com.nd.sdp.android.common.stepper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.common.stepper.R;
import com.nd.sdp.android.common.stepper.StepperArribute;
import com.nd.sdp.android.common.stepper.listener.DefaultInputClickListener;
import com.nd.sdp.android.common.stepper.listener.OnStepperInputClickListener;
import com.nd.sdp.android.common.stepper.listener.OnStepperValueChangeListener;
import com.nd.sdp.android.common.stepper.utils.StepperConstant;
import com.nd.sdp.android.common.stepper.utils.StepperUtils;

import java.lang.ref.WeakReference;

/**
 * 公共组件-步进器
 */
public class NdStepperView extends LinearLayout implements View.OnTouchListener, TextView.OnEditorActionListener {
    public static final String TAG = "NdStepperView";

    /**
     * Current configuration. apply stores the passed object itself here, and setMinStep,
     * setMaxStep and setStepperValueChangeListener write back into it.
     */
    private StepperArribute stepperArribute;
    // 最小值
    private int minStep = 1;
    // 最大值
    private int maxStep = 99;

    // 初始值
    private int initStep = 1;

    private Drawable addBtnDrawable;
    private Drawable subBtnDrawable;
    private Drawable inputDrawable;
    private String dialogTitle;

    private ImageView ivAdd;
    private ImageView ivSub;
    private EditText etInput;
    private OnStepperValueChangeListener valueChangeListener;

    private boolean isCanClickInput = true;         // 是否可以直接点击修改步长
    private boolean isKeyDone = true;               // 是否可以直接点击键盘完成更改步长

    // 步长缓慢增加的时候，增长步长
    private int valueSlowStep = 1;
    /**
     * -1 marks text color, size and highlight color as unset, and initParams and apply skip them
     * in that case.
     */
    private int inputTextColor = -1;
    private int inputTextSize = -1;
    private int inputSelectColor = -1;              // 选中高亮的颜色
    private boolean selectAllOnFocus = true;        // 点击选中所有文字

    // 当前值施是否立即更改 true：更改后立即触发回调 false：输入失去焦点后，且步值更改后触发回调
    private boolean isImmediateCallBack = true;

    // 弹框配置监听
    private OnStepperInputClickListener inputClickListener;

    // 上一次步值（用于判断失去焦点的时候，步值是否有变）
    private int tempStep;
    // 上次按钮是否可以点击变量
    private boolean tempSubEnable;
    /**
     * Button enabled states saved by updateInputValue after each value write. setStepperViewEnable
     * restores them on re-enable, so a button at its limit stays disabled.
     */
    private boolean tempAddEnable;

    private Context context;

    // 是否触摸，
    private boolean stepTouch = false;  // 手指是否一直触摸加减号
    /**
     * Set on ACTION_DOWN and never reset on release, so a runnable that is already posted still
     * steps in the last pressed direction.
     */
    private int status = StepperConstant.STATUS_NORMAL;         // 加减号按钮状态(add/sub/normal)
    private long startTime = 0;         // 计时始时间点(手指触摸按钮的时间)
    private int inputMinWidth;          // 输入框最小宽度

    public NdStepperView(Context context) {
        super(context);
        initView(context, null);
    }

    public NdStepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NdStepperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Attributes are read only when attrs is given. Otherwise the field defaults stand and
     * inputMinWidth stays 0. initBuilder runs before initListener, so text written during setup
     * does not reach the TextWatcher, and the dialog listener created in initListener reads an
     * attribute object that already exists.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_nd_stepper_view, this, true);
        ivAdd = (ImageView) findViewById(R.id.iv_stepper_add);
        ivSub = (ImageView) findViewById(R.id.iv_stepper_sub);

        etInput = (EditText) findViewById(R.id.et_stepper_content);

        // 获取自定义样式，并取出
        if (attrs != null) {
            // 输入框默认最小长度
            inputMinWidth = context.getResources().getDimensionPixelOffset(R.dimen.nd_stepper_view_input_minwidth);

            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NdStepperView);
            if (array != null) {
                addBtnDrawable = array.getDrawable(R.styleable.NdStepperView_ndsvAddBtnDrawable);
                subBtnDrawable = array.getDrawable(R.styleable.NdStepperView_ndsvSubBtnDrawable);
                inputDrawable = array.getDrawable(R.styleable.NdStepperView_ndsvInputDrawable);
                minStep = array.getInteger(R.styleable.NdStepperView_ndsvMinStep, minStep);
                maxStep = array.getInteger(R.styleable.NdStepperView_ndsvMaxStep, maxStep);
                initStep = array.getInteger(R.styleable.NdStepperView_ndsvInitStep, initStep);
                valueSlowStep = array.getInteger(R.styleable.NdStepperView_ndsvValueSlowStep, valueSlowStep);
                isCanClickInput = array.getBoolean(R.styleable.NdStepperView_ndsvCanClickInput, isCanClickInput);
                dialogTitle = array.getString(R.styleable.NdStepperView_ndsvDialogTitle);
                selectAllOnFocus = array.getBoolean(R.styleable.NdStepperView_ndsvSelectAllOnFocus, selectAllOnFocus);
                isKeyDone = array.getBoolean(R.styleable.NdStepperView_ndsvKeyDone, isKeyDone);
                inputTextColor = array.getColor(R.styleable.NdStepperView_ndsvInputTextColor, context.getResources().getColor(R.color.nd_stepper_view_input_text_color));
                inputSelectColor = array.getColor(R.styleable.NdStepperView_ndsvInputSelectColor, context.getResources().getColor(R.color.nd_stepper_view_input_hight_color));
                inputTextSize = (int) array.getDimension(R.styleable.NdStepperView_ndsvInputTextSize, inputTextSize);
                inputMinWidth = array.getDimensionPixelSize(R.styleable.NdStepperView_ndsvInputMinWidth, inputMinWidth);

                array.recycle();
            }
        }

        initBuilder();
        initListener();
        updateRunnable = new UpdateRunnable(this);
    }

    /**
     * view 初始化 StepperArribute，并应用
     */
    private void initBuilder() {
        // The assignment inside the call sets stepperArribute before apply runs. The setMinStep
        // and setMaxStep calls inside apply need this, because they write into that field.
        apply(stepperArribute = new StepperArribute()
                .setAddBtnDrawable(addBtnDrawable)
                .setSubBtnDrawable(subBtnDrawable)
                .setDialogTitle(dialogTitle)
                .setCanClickInput(isCanClickInput)
                .setKeyDone(isKeyDone)
                .setMinStep(minStep)
                .setMaxStep(maxStep)
                .setInitStep(initStep)
                .setInputDrawable(inputDrawable)
                .setSelectAllOnFocus(selectAllOnFocus)
                .setInputSelectColor(inputSelectColor)
                .setInputTextColor(inputTextColor)
                .setInputTextSize(inputTextSize)
                .setInputMinWidth(inputMinWidth)
                .setValueChangeListener(valueChangeListener)
                .setImmediateCallBack(isImmediateCallBack)
                .setValueSlowStep(valueSlowStep));
    }

    private void initListener() {
        ivSub.setOnTouchListener(this);
        ivAdd.setOnTouchListener(this);
        // 默认输入框点击监听
        inputClickListener = new DefaultInputClickListener(context, this);

        // The watcher feeds typed text into updateUI with directFromEdit true, so typing moves the
        // value and the button states without firing onValueChage.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = etInput.getText().toString().trim();
                // 去掉以0开头的值的首位0
                if (value.length() > 1 && value.substring(0, 1).equals("0")) {
                    // Rewriting "05" as "5" re-enters this watcher with "5". When the outer call
                    // then parses "05" to 5, updateUI finds it equal to initStep and returns.
                    updateInputValue(value.substring(1));
                }
                // 空值时禁用减号
                if (TextUtils.isEmpty(value)) {
                    // Empty text sets the current value to 0, so the next typed or stepped value
                    // is compared against 0.
                    initStep = 0;
                    ivSub.setEnabled(false);
                    return;
                }
                // 设置步长，不延迟回调变量
                int showValue = StepperUtils.stringChangeInt(value);
                updateUI(showValue, true);
            }
        });
    }

    /**
     * 初始化值
     */
    private void initParams() {
        setInitStep(initStep);
        if (addBtnDrawable != null) {
            ivAdd.setImageDrawable(addBtnDrawable);
        }
        if (subBtnDrawable != null) {
            ivSub.setImageDrawable(subBtnDrawable);
        }

        if (inputDrawable != null) {
            etInput.setBackground(inputDrawable);
        }
        if (inputTextSize != -1) {
            etInput.setTextSize(inputTextSize);
        }
        if (inputTextColor != -1) {
            etInput.setTextColor(inputTextColor);
        }
        if (inputSelectColor != -1){
            etInput.setHighlightColor(inputSelectColor);
        }
        // Applied every time, so the minimum width is 0 when none was configured.
        etInput.setMinWidth(inputMinWidth);
        etInput.setEnabled(true);

        setSelectAllOnFocus(selectAllOnFocus);
        // Reports the value only in tap-to-dialog mode, and only if it differs from the text shown
        // before setInitStep wrote it.
        valueChangeCallback(isCanClickInput);
        setCanClickInput(isCanClickInput);
    }

    // 重新应用当前的配置
    public void apply() {
        apply(stepperArribute);
    }

    // 应用传入的配置
    public void apply(StepperArribute arribute) {
        if (arribute == null) {
            Log.w(TAG, "arribute is null");
            return;
        }

        stepperArribute = arribute;

        setMinStep(arribute.getMinStep());
        setMaxStep(arribute.getMaxStep());

        // initStep is taken raw here; setInitStep, called from initParams, clamps it.
        initStep = arribute.getInitStep();
        isCanClickInput = arribute.isCanClickInput();
        isKeyDone = arribute.isKeyDone();

        // Drawables, colors, text size, step, width and listener fall back to the view's current
        // values when the attribute leaves them unset (null, -1, below 1 or 0), so a partial
        // attribute keeps the earlier styling.
        subBtnDrawable = arribute.getSubBtnDrawable() != null ? arribute.getSubBtnDrawable() : subBtnDrawable;
        addBtnDrawable = arribute.getAddBtnDrawable() != null ? arribute.getAddBtnDrawable() : addBtnDrawable;
        inputDrawable = arribute.getInputDrawable() != null ? arribute.getInputDrawable() : inputDrawable;
        inputTextColor = arribute.getInputTextColor() != -1 ? arribute.getInputTextColor() : inputTextColor;
        inputTextSize = arribute.getInputTextSize() != -1 ? arribute.getInputTextSize() : inputTextSize;
        inputSelectColor = arribute.getInputSelectColor() != -1 ? arribute.getInputSelectColor() : inputSelectColor;
        selectAllOnFocus = arribute.isSelectAllOnFocus();
        valueSlowStep = arribute.getValueSlowStep() >= 1 ? arribute.getValueSlowStep() : valueSlowStep;
        inputMinWidth = arribute.getInputMinWidth() > 0 ? arribute.getInputMinWidth() : inputMinWidth;
        valueChangeListener = arribute.getValueChangeListener() != null ? arribute.getValueChangeListener() : valueChangeListener;
        isImmediateCallBack = arribute.isImmediateCallBack();

        // 如果步长小于1，出Warn警告
        if (arribute.getValueSlowStep() < 1) {
            Log.w(TAG, "步长设置不能小于1，当前设置的valueSlowStep = " + arribute.getValueSlowStep());
        }

        // 初始化
        initParams();
        // 弹框再次设置参数
        setInputListenerArribute(arribute);
    }

    /**
     * Only the built-in DefaultInputClickListener receives settings. A listener installed with
     * setStepperInputClickListener gets none.
     */
    private void setInputListenerArribute(StepperArribute arribute) {
        if (inputClickListener != null && (inputClickListener instanceof DefaultInputClickListener)) {
            ((DefaultInputClickListener)inputClickListener).setStepperArribute(arribute);
        }
    }


    /**
     * {@link #ivSub} 和 {@link #ivAdd} 按钮的监听
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Android calls a touch listener only while its view is enabled, so a button disabled at a
        // limit ignores presses. The first step comes 150 ms after ACTION_DOWN. Because the post
        // is not removed on release, a tap released within 150 ms still yields one step. Returning
        // true consumes the gesture, so UP and CANCEL arrive here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 处理减号
                stepTouch = true;
                postDelayed(updateRunnable, StepperConstant.UPDATEDURATIONINIT);
                startTime = System.currentTimeMillis();
                if (v == ivSub) {
                    ivSub.setSelected(true);
                    status = StepperConstant.STATUS_SUB;
                } else if (v == ivAdd) {
                    ivAdd.setSelected(true);
                    status = StepperConstant.STATUS_ADD;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing stepTouch stops updateUI from reposting. A runnable already queued
                // still runs once.
                stepTouch = false;
                if (v == ivSub) {
                    ivSub.setSelected(false);
                } else if (v == ivAdd) {
                    ivAdd.setSelected(false);
                }
                break;
            default:
                break;
        }

        return true;
    }

    public StepperArribute getStepperArribute() {
        return stepperArribute;
    }

    public void setMinStep(int minStep) {
        if (minStep < 0) {
            Log.w(TAG, "最小值设置不能小于0，当前设置的minStep = " + minStep);
        }
        // Negative values are ignored after the warning. The new min is not checked against max
        // here.
        if (minStep >= 0) {
            this.minStep = minStep;
            // Kept in stepperArribute too, against which setInitStep clamps.
            stepperArribute.setMinStep(minStep);
        }
    }

    /**
     * canInput true means taps open the dialog: the field becomes unfocusable and its click goes
     * to inputClickListener. canInput false makes the field editable, and with isKeyDone the
     * keyboard's Done action goes to onEditorAction. The editor listener is cleared first so that
     * a previous mode leaves none behind.
     */
    public void setCanClickInput(boolean canInput) {
        isCanClickInput = canInput;
        etInput.setOnEditorActionListener(null);
        if (!canInput && isKeyDone) {
            // 输入框能否自己输入
            etInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            etInput.setOnEditorActionListener(this);
        }

        etInput.setFocusable(canInput ? false : true);
        // setFocusable(false) also turns off focus in touch mode, which setFocusable(true) does not
        // turn back on, so a tap could not focus the field for typing.
        etInput.setFocusableInTouchMode(canInput ? false : true);
        etInput.setOnClickListener(canInput ? new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (inputClickListener != null) {
                    inputClickListener.onClick();
                }
            }
        } : null);
    }

    /**
     * 控制步进器是否可点击
     *
     * @param enable true：控件能点击 false：控件不能点击
     */
    public void setStepperViewEnable(boolean enable) {
        // On enable, the buttons return to the states saved at the last value write rather than to
        // true. For example, at max 99 the add button stays disabled.
        ivSub.setEnabled(enable ? tempSubEnable : enable);
        ivAdd.setEnabled(enable ? tempAddEnable : enable);
        etInput.setEnabled(enable);
        invalidate();
    }

    /**
     * Replaces the default dialog listener. The field's click handler, set in setCanClickInput,
     * calls whichever listener is current.
     */
    public void setStepperInputClickListener(OnStepperInputClickListener l) {
        inputClickListener = l;
    }

    /**
     * 设置输入框文字全选
     *
     * @param selectAll
     */
    public void setSelectAllOnFocus(boolean selectAll) {
        selectAllOnFocus = selectAll;
        etInput.setSelectAllOnFocus(selectAllOnFocus);

    }

    /**
     * 让输入框获取焦点，并弹出输入法
     */
    public void requestInputFocus() {
        etInput.requestFocus();
        if(selectAllOnFocus){
            etInput.selectAll();
        }

        if (context == null) {
            Log.w(TAG, "requestInputFocus context is null");
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏输入法
     */
    public void hideInputSoft() {
        if (context == null) {
            Log.w(TAG, "hideInputSoft context is null");
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setMaxStep(int maxStep) {
        // A value below the current minStep is ignored after the warning, and both maxStep and the
        // attribute keep their earlier max.
        if (maxStep < minStep) {
            Log.w(TAG, "最大值设置不能小于最小值，当前设置的maxStep = " + maxStep + ",最小值为：" + minStep);
        }

        if (maxStep >= minStep) {
            this.maxStep = maxStep;
            stepperArribute.setMaxStep(maxStep);
        }
    }

    /**
     * 设置初始步值
     *
     * @param value 初始值
     */
    public void setInitStep(int value) {
        // Clamps against the min and max stored in stepperArribute, which setMinStep and
        // setMaxStep keep matched to the fields. With min 1 and max 99, a value of 0 becomes 1 and
        // disables the minus button.
        initStep = StepperUtils.dealInitValue(stepperArribute, value);

        ivSub.setEnabled(initStep == minStep ? false : true);
        ivAdd.setEnabled(initStep == maxStep ? false : true);

        // 极限情况，步长的最小值大于等于最大值
        if (initStep == minStep && minStep >= maxStep) {
            ivSub.setEnabled(false);
            ivAdd.setEnabled(false);
        }

        // 绑定数据
        updateInputValue(String.valueOf(initStep));
    }

    /**
     * 设置值变化监听，同时写入StepperArribute
     * @param l
     */
    public void setStepperValueChangeListener(OnStepperValueChangeListener l) {
        // Also re-sends the attribute to the default dialog listener, so its settings are rebuilt
        // with this listener.
        valueChangeListener = l;
        stepperArribute.setValueChangeListener(valueChangeListener);
        setInputListenerArribute(stepperArribute);
    }

    // 延时更新UI
    private UpdateRunnable updateRunnable;

    /**
     * 延时更新UI
     *
     */
    static class UpdateRunnable implements Runnable {
        /**
         * Holds the view only weakly. Once the view has been collected, run does nothing.
         */
        private WeakReference<NdStepperView> view;

        public UpdateRunnable(NdStepperView view) {
            this.view = new WeakReference<NdStepperView>(view);
        }

        @Override
        public void run() {
            NdStepperView stepperView = view.get();
            if (stepperView != null) {
                // Each run advances one step in the current status direction. updateUI reposts
                // this runnable while the button is still held.
                stepperView.updateUI(stepperView.getNextValue());
            }
        }
    }

    // 修改UI 不是来自输入框
    private void updateUI(int showValue) {
        updateUI(showValue, false);
    }

    /**
     * @param showValue      更新显示值
     * @param directFromEdit 是否直接更改UI，如果是为true：不会触发回调；false：触发回调
     */
    private void updateUI(int showValue, boolean directFromEdit) {

        // Equal values end here. This also absorbs the watcher re-entry caused by updateInputValue
        // below, because initStep is already updated by then.
        if (showValue == initStep) {
            return;
        }

        // 极限
        if (showValue <= minStep) {
            // At or below the minimum, only button-driven changes clamp, end the hold and report
            // onLimiMin. Typed values stay visible until inputMinJudge handles them; with min 3,
            // typing 2 shows 2.
            ivSub.setSelected(false);
            if (!directFromEdit) {
                showValue = minStep;
                stepTouch = false;
                if (valueChangeListener != null) {
                    valueChangeListener.onLimiMin(minStep);
                }
            }
        }
        // Values at or above max are always clamped and end any hold. onLimitMax is skipped only
        // for typed text equal to max. With max 99, typing 150 shows 99 and reports the limit.
        if (showValue >= maxStep) {
            // 另一个个极限如果一直长按就不进入，
            if (!directFromEdit || (directFromEdit && showValue != maxStep)) {
                if (valueChangeListener != null) {
                    valueChangeListener.onLimitMax(maxStep);
                }
            }
            ivAdd.setSelected(false);
            stepTouch = false;
            showValue = maxStep;
        }

        ivAdd.setEnabled(!(showValue >= maxStep));
        ivSub.setEnabled(!(showValue <= minStep));
        initStep = showValue;
        // 绑定值
        updateInputValue(String.valueOf(showValue));
        // Typed values never report here. Button steps report only with isImmediateCallBack on,
        // and only when the value differs from tempStep.
        valueChangeCallback(!directFromEdit && isImmediateCallBack ? true : false);

        // 长按操作
        if (stepTouch) {
            // 快速步长
            long duration = System.currentTimeMillis() - startTime > StepperConstant.STEPSPEEDCHANGEDURATION
                    ? StepperConstant.UPDATEDURATIONFAST
                    : StepperConstant.UPDATEDURATIONSLOW;
            // After a hold of more than 2000 ms, steps repeat every 100 ms; before that they
            // repeat every 200 ms.
            postDelayed(updateRunnable, duration);
        }

    }

    /**
     * tempStep takes the value shown before this write, so valueChangeCallback can compare the old
     * and new values. setText re-triggers the TextWatcher, and the cursor moves to the end. The
     * button states are saved after callers have already set them.
     */
    private void updateInputValue(String value) {
        tempStep = getCurInputValue();

        etInput.setText(value);
        String text = etInput.getText().toString().trim();

        etInput.setSelection(text.toString().length());
        tempSubEnable = ivSub.isEnabled();
        tempAddEnable = ivAdd.isEnabled();

    }

    // 值改变的情况去更改步值
    private void valueChangeCallback(boolean direct) {
        valueChangeCallback(direct, false);
    }

    /**
     * isKeyBoardDone forces the report. After typing, the text already equals initStep, so
     * comparing tempStep alone would see no change.
     */
    private void valueChangeCallback(boolean direct, boolean isKeyBoardDone) {
        if (direct && valueChangeListener != null) {
            if (isKeyBoardDone || tempStep != initStep) {
                valueChangeListener.onValueChage(initStep);
            } else {
                Log.d(TAG, "当前值没有变化，无须返回变化监听");
            }
        }
    }

    /**
     * 获取变化步值
     */
    private int getNextValue() {
        return StepperUtils.getNextValue(status, initStep, valueSlowStep);
    }


    /**
     * 获取步值的int
     */
    public int getCurInputValue() {
        // Empty or unparsable text reads as 0.
        return StepperUtils.stringChangeInt(etInput.getText().toString().trim());
    }

    /**
     * Used by the keyboard Done action and the dialog confirm. A value below min is raised to min,
     * and onLimiMin is reported only if it was strictly below; with min 1, an input of 0 becomes
     * 1. The write then reports the value through valueChangeCallback.
     */
    public void inputMinJudge(int showValue, boolean isKeyBoardDone) {
        // 判断合法性
        initStep = showValue;
        // 极限
        if (showValue <= minStep) {
            initStep = minStep;
            if (showValue != minStep) {
                if (valueChangeListener != null) {
                    valueChangeListener.onLimiMin(minStep);
                }
            }
        }

        ivSub.setEnabled(initStep <= minStep ? false : true);
        ivAdd.setEnabled(initStep >= maxStep ? false : true);
        updateInputValue(String.valueOf(initStep));
        valueChangeCallback(true, isKeyBoardDone);
    }

    // 处理软键盘完成事件，去判断最小值
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Acts only in direct-typing mode with isKeyDone set. Returning false lets the framework
        // also apply its default handling to the Done action.
        if (!isCanClickInput) {
            // 监听软件键盘中的完成按钮
            if (isKeyDone && actionId == EditorInfo.IME_ACTION_DONE) {
                inputMinJudge(getCurInputValue(), true);
                etInput.clearFocus();
                // 隐藏输入法
                hideInputSoft();
            }
        }
        return false;
    }
}
