/*
 * Implements a three-position tab switch in which a floating bar slides horizontally over a
 * container holding left, middle and right labels and shows the selected label's text. onMeasure
 * records totalWidth and the bar width (tabWidth), offsetFor turns a Side into a bar offset, and
 * onLayout places the bar at the current offset. Animation and drag steps therefore just change
 * offset and call requestLayout. Releases, taps and drags all end either in switching, which runs
 * animateTo, or in direct offset changes, and both paths recolour the tabs and notify the
 * OnSwitchListener. When CommUtil reports a right-to-left language, updateTabs and the text
 * setters swap the roles of leftTab and rightTab.
 */
package com.nd.android.backpacksystem.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.backpacksystem.R;
import com.nd.android.backpacksystem.helper.CommUtil;

public class SwitchView extends FrameLayout {

    /**
     * value() gives 0, 1 and 2 for LEFT, MIDDLE and RIGHT.
     */
    public enum Side {
        LEFT(0),
        MIDDLE(1),
        RIGHT(2);
        private int value;

        private Side(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    // 用于非线性动画定义的类
    private static class FakeAnimation {
        private int step;     // 利用time计算出来的数值的步长, 后面取该值
        private int counter;  // 该动画已执行的次数
        private int duration; // 该动画执行的时间(time/10, 就是执行这么多次)

        /**
         * Splits a distance into equal 10 ms steps; time must be at least 10 ms, since duration is
         * the divisor. For example, 245 px over 100 ms gives duration 10 and step 24, so ten steps
         * cover 240 px and animateTo's final snap supplies the remainder.
         */
        FakeAnimation(int value, long time) {
            duration = (int) (time / 10); // 10ms的延时, 延时太长不流畅
            step = value / duration;
            counter = 0;
        }

        public int getValue() {
            // Every call counts one step, so isEnd turns true after exactly duration calls; the
            // step stays the same on each call.
            counter += 1;
            return step;
        }

        public boolean isEnd() {
            return counter == duration;
        }
    }

    // UI components
    private LinearLayout tabContainer; // tab的外层容器
    private TextView     floatBar;  // 移动块
    private TextView     leftTab;
    private TextView     middleTab;
    private TextView     rightTab;
    /**
     * Left x of the floating bar in pixels, from 0 at LEFT to totalWidth - tabWidth at RIGHT; set
     * by animation and scrolling and applied in onLayout.
     */
    private int offset = 0;

    // 可以将SwitchView的某一块通知给调用者
    private OnSwitchListener switchListener;
    private Side initialSide; // 初始的选项卡位置
    /**
     * Null until the first onLayout copies initialSide into it.
     */
    private Side currentSide;

    // 用于保存浮动条分别在左, 中, 右 的数值
    private int tabWidth;
    private int totalWidth;

    private GestureDetector gestureDetector = null;

    /**
     * 构造函数
     */
    public SwitchView(Context context, AttributeSet attr) {
        super(context, attr);
        gestureDetector = new GestureDetector(getContext(), new FlowGesture());
    }

    /**
     * 获取用于显示的浮动块长度
     */
    private int calcFloatBarWidth(int l) {
        // For example, a width of 300 gives (150 + 20) * 2 / 3 = 113 with integer division.
        int width = (l / 2 + l / 15) * 2 / 3;
        return width;
    }

    /**
     * 获取指定tab的响应区域的Rect
     */
    private Rect tabHitRect(TextView tabView) {
        Rect hitRect = new Rect();
        tabView.getHitRect(hitRect);
        return hitRect;
    }


    /**
     * 根据设置的位移量来布局浮动块位置
     */
    private void layoutAt(View tab, int offset) {
        // Places the view at the top edge with its measured size, shifted right by offset within
        // this view.
        tab.layout(offset, 0, offset + tab.getMeasuredWidth(), tab.getMeasuredHeight());
    }

    /**
     * 更新所有tab的背景色及其浮动块的文字显示 (只显示选中状态)
     */
    private void updateTabs(Side side) {
        // Picks the selected tab and the two others for updateTabView. In RTL, LEFT selects
        // rightTab and RIGHT selects leftTab, while MIDDLE is the same either way; a null side
        // returns without change.
        TextView tab;
        TextView normalTab1;
        TextView normalTab2;
        if (side == Side.LEFT) {
            if (CommUtil.isRtlLanguage(getContext())) {
                tab = rightTab;
                normalTab1 = leftTab;
            } else {
                tab = leftTab;
                normalTab1 = rightTab;
            }
            normalTab2 = middleTab;
        } else if (side == Side.MIDDLE) {
            tab = middleTab;
            normalTab1 = leftTab;
            normalTab2 = rightTab;
        } else if (side == Side.RIGHT) {
            if (!CommUtil.isRtlLanguage(getContext())) {
                tab = rightTab;
                normalTab1 = leftTab;
            } else {
                tab = leftTab;
                normalTab1 = rightTab;
            }
            normalTab2 = middleTab;
        } else {
            return;
        }
        updateTabView(tab, normalTab1, normalTab2);
    }

    private void animateTo(Side side, boolean needLinsten) {
        final int sx = offset;
        final int ex = offsetFor(side);
        // Asking for the side that is already current does nothing.
        if (currentSide == side) return;

        // The first step is posted through a Handler on the calling thread's looper, and later
        // steps are posted on this view every 10 ms, each followed by a layout pass.
        final FakeAnimation anim = new FakeAnimation(ex - sx, 100 /* ms */);
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (anim.isEnd()) {
                    // The last frame snaps to the exact target, so rounding in the step size
                    // leaves no gap, and only then are the tab colours updated.
                    offset = ex;
                    updateTabs(side == Side.RIGHT ? Side.RIGHT : (side == Side.MIDDLE ? Side.MIDDLE : Side.LEFT));
                    requestLayout();
                    return;
                }
                offset += anim.getValue();
                requestLayout();
                // 该动画每10ms执行一次
                postDelayed(this, 10);
            }
        });
        // currentSide and the listener change immediately, before the animation has run, so the
        // callback fires while the bar is still moving.
        currentSide = side;

        if (needLinsten) {
            notifyListener(side);
        }
    }

    /**
     * 计算每个位置通知需要的位移量
     */
    private int offsetFor(Side side) {
        // For example, totalWidth 300 and tabWidth 113 give 0, 93 and 187 for LEFT, MIDDLE and
        // RIGHT; any other value gives 0.
        if (side == Side.LEFT) {
            return 0;
        } else if (side == Side.MIDDLE) {
            return (totalWidth - tabWidth) / 2;
        } else if (side == Side.RIGHT) {
            return totalWidth - tabWidth;
        }
        return 0;
    }

    private void notifyListener(Side side) {
        if (switchListener != null)
            switchListener.onCheck(this, side);
    }

    //-------------------------------
    // 几个常用空间access
    //-------------------------------

    public TextView getLeftView() {
        return leftTab;
    }

    public TextView getMiddleView() {
        return middleTab;
    }

    public TextView getRightView() {
        return rightTab;
    }


    //-------------------------------
    // 响应动作接口
    //-------------------------------

    public interface OnSwitchListener {
        /**
         * 在左,中,右的某个选项卡被选中时触发该回调
         *
         * @param switchView 本类包容器
         * @param side       被选中的位置
         */
        void onCheck(SwitchView switchView, Side side);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The children come from the inflated XML; the starting side is RIGHT in RTL and LEFT
        // otherwise, and setInitSwitchSide colours the tabs right away.
        tabContainer = (LinearLayout) findViewById(R.id.sv_tab_container);
        floatBar = (TextView) findViewById(R.id.sv_iv_floatbar);
        leftTab = (TextView) findViewById(R.id.sv_tv_left);
        middleTab = (TextView) findViewById(R.id.sv_tv_middle);
        rightTab = (TextView) findViewById(R.id.sv_tv_right);
        setInitSwitchSide(CommUtil.isRtlLanguage(getContext()) ? Side.RIGHT : Side.LEFT);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The first layout, once sizes are known, fixes the starting offset; later layouts keep
        // whatever offset animation or dragging has set.
        if (currentSide == null) {
            currentSide = initialSide;
            offset = offsetFor(currentSide);
        }

        layoutAt(floatBar, offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // totalWidth comes from the incoming spec size rather than from the children; the bar gets
        // calcFloatBarWidth of it, and the container gets the full width, both with the parent's
        // height spec.
        totalWidth = measuredWidth;
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, widthMode);
        int totalHeight = MeasureSpec.makeMeasureSpec(height, heightMode);
        int suggestedWidth = calcFloatBarWidth(measuredWidth);
        tabWidth = suggestedWidth;

        floatBar.measure(MeasureSpec.makeMeasureSpec(suggestedWidth, widthMode), totalHeight);
        tabContainer.measure(widthMeasureSpec, totalHeight);

        setMeasuredDimension(widthMeasureSpec, totalHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        //up事件的x坐标
        int x = (int) event.getX();
        // The release x picks a third of the width. For example, with totalWidth 300 the unit is
        // 100, so x 100 gives LEFT, 150 gives MIDDLE and 250 gives RIGHT.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int unit = totalWidth / 3;
            if (x <= unit) {
                switching(Side.LEFT, true);
            } else if (x > unit && x <= unit * 2) {
                switching(Side.MIDDLE, true);
            } else {
                switching(Side.RIGHT, true);
            }
        }
        // The same event then goes to the gesture detector, whose result becomes this method's
        // return value.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 用于处理滑动, 点击的手势识别
     */
    class FlowGesture extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true keeps the detector tracking the gesture, so onTouchEvent reports the
            // stream as handled and later move and up events arrive.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only an offset strictly between 0 and the middle target follows the finger. Offsets
            // at or past an end, or from the middle target up to the right target, snap to 0, the
            // middle or the right target. A side change then recolours the tabs, notifies the
            // listener and sets currentSide, and the floatBar text comparison stops repeat
            // notifications while the bar stays put.
            if (offset <= 0) {
                offset = 0;
                if (!floatBar.getText().equals((CommUtil.isRtlLanguage(getContext()) ? rightTab : leftTab).getText())) {
                    updateTabs(Side.LEFT);
                    notifyListener(Side.LEFT);
                    currentSide = Side.LEFT;
                }
            } else if (offset >= (totalWidth - tabWidth) / 2 && offset < totalWidth - tabWidth) {
                offset = (totalWidth - tabWidth) / 2;
                if (!floatBar.getText().equals(middleTab.getText())) {
                    updateTabs(Side.MIDDLE);
                    notifyListener(Side.MIDDLE);
                    currentSide = Side.MIDDLE;
                }
            } else {
                if (offset < totalWidth - tabWidth) {
                    offset -= distanceX;
                } else {
                    offset = totalWidth - tabWidth;
                    if (!floatBar.getText().equals((CommUtil.isRtlLanguage(getContext()) ? leftTab : rightTab).getText())) {
                        updateTabs(Side.RIGHT);
                        notifyListener(Side.RIGHT);
                        currentSide = Side.RIGHT;
                    }
                }
            }

            requestLayout();

            return true;
        }

        /**
         * Checks firstTab before secondTab and switches to the side of the one containing the
         * point; a point in neither does nothing.
         */
        private void handleTap(int x, int y, TextView firstTab, TextView secondTab, Side firstSide, Side secondSide) {
            if (tabHitRect(firstTab).contains(x, y)) {
                switching(firstSide, true);
            } else if (tabHitRect(secondTab).contains(x, y)) {
                switching(secondSide, true);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            //up事件的坐标
            int x = (int) e.getX();
            int y = (int) e.getY();
            //获取自己的响应区域
            Rect hitRect = new Rect();
            SwitchView.this.getHitRect(hitRect);

            // 判断通知的坐标是否在自己的响应区域
            if (hitRect.contains(x, y)) {
                // 如果点击的是浮动块, 就让浮动块继续停留
                if (tabHitRect(floatBar).contains(x, y)) {
                    return super.onSingleTapUp(e);
                }

                // 否则看点击的左中右哪个
                // 标影部分, 移动
                TextView sideLeftTab = CommUtil.isRtlLanguage(getContext()) ? rightTab : leftTab;
                TextView sideRightTab = CommUtil.isRtlLanguage(getContext()) ? leftTab : rightTab;
                if (currentSide == Side.LEFT) {
                    handleTap(x, y, middleTab, sideRightTab, Side.MIDDLE, Side.RIGHT);
                } else if (currentSide == Side.MIDDLE) {
                    handleTap(x, y, sideLeftTab, sideRightTab, Side.LEFT, Side.RIGHT);
                } else if (currentSide == Side.RIGHT) {
                    handleTap(x, y, sideLeftTab, middleTab, Side.LEFT, Side.MIDDLE);
                }
                return super.onSingleTapUp(e);
            }
            return super.onSingleTapUp(e);
        }
    }

    /**
     * 以动画切换至左,中,右的某个位置
     * @param side       被切换到的位置
     * @param needNotify 是否通知调用者
     */
    public void switching(Side side, boolean needNotify) {
        animateTo(side, needNotify);
    }

    /**
     * 设置初始化左中右, 显示哪个
     */
    public void setInitSwitchSide(Side side) {
        initialSide = side;
        updateTabs(side);
    }


    /**
     * 设置左边分页的文字
     */
    public void setLeftTabText(String string) {
        // Refreshes the bar when the left position is shown, or will be at the first layout. In
        // RTL that position shows rightTab, so the bar copies rightTab's text rather than the
        // string just set.
        leftTab.setText(string);
        if (currentSide == Side.LEFT ||
                (currentSide == null && initialSide == Side.LEFT)) {
            if (CommUtil.isRtlLanguage(getContext())) {
                floatBar.setText(rightTab.getText());
            } else {
                floatBar.setText(leftTab.getText());
            }
        }
    }

    /**
     * 设置中间分页的文字
     */
    public void setMiddelTabText(String string) {
        middleTab.setText(string);
        // Like the outer tabs, this also covers initialSide before the first layout.
        if (currentSide == Side.MIDDLE ||
                (currentSide == null && initialSide == Side.MIDDLE)) {
            floatBar.setText(middleTab.getText());
        }
    }

    /**
     * 设置右边分页的文字
     */
    public void setRightTabText(String string) {
        // Mirrors setLeftTabText: in RTL the right position shows leftTab, so the bar copies
        // leftTab's text.
        rightTab.setText(string);
        if (currentSide == Side.RIGHT ||
                (currentSide == null && initialSide == Side.RIGHT)) {
            if (CommUtil.isRtlLanguage(getContext())) {
                floatBar.setText(leftTab.getText());
            } else {
                floatBar.setText(rightTab.getText());
            }
        }
    }

    /**
     * 设置SwitchView的回调
     */
    public void setOnSwitchListener(OnSwitchListener listener) {
        this.switchListener = listener;
    }


    public void updateTabView(TextView selectTab, TextView normalTab1, TextView normalTab2) {
        // The selected label turns transparent, so its text is visible only on the floating bar,
        // which copies it, while the other two are drawn white. onScroll compares against this bar
        // text to detect a side change.
        selectTab.setTextColor(Color.TRANSPARENT);
        normalTab1.setTextColor(Color.WHITE);
        normalTab2.setTextColor(Color.WHITE);
        floatBar.setText(selectTab.getText());
    }
}
