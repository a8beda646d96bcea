/*
 * Custom view that draws a number centred inside a stroked circle. Colour, starting number and
 * text size come from styled attributes in the constructor, and setNumber swaps the text and
 * triggers a redraw. onMeasure picks a square size and then rescales textSize from the resulting
 * diameter. onDraw uses both diameter and textSize, so drawing depends on measurement having run
 * first.
 */
package telnevio.score.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import telnevio.score.ScoreResourceIds;

public class CircleNumberView extends View {

    /**
     * Lower bound on the measured side: 19 sp converted to pixels with the screen's font scale.
     */
    private final int minSize = spToPx(getContext(), 19);
    private int foreColor;
    private float textSize;
    private int numberIndex;
    private String numberText;
    private int diameter;
    private Paint paint;

    public CircleNumberView(Context context) {
        this(context, null);
    }

    public CircleNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, ScoreResourceIds.styleable.CircleNumberView, defStyleAttr, 0);

        foreColor = attributes.getColor(ScoreResourceIds.styleable.CircleNumberView_foreColor, getResources().getColor(ScoreResourceIds.color.scardard_text));
        numberIndex = attributes.getInteger(ScoreResourceIds.styleable.CircleNumberView_numberIndex, 1);
        // Falls back to 30 pixels when the attribute is absent.
        textSize = attributes.getDimensionPixelSize(ScoreResourceIds.styleable.CircleNumberView_textSize, 30);
        numberText = numberIndex+"";
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        attributes.recycle();

    }

    public void setNumber(int numberIndex) {
        this.numberIndex = numberIndex;
        this.numberText = this.numberIndex + "";
        invalidate();
    }


    /**
     * SP转成像素
     */
    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncation rounds to the nearest pixel: 19 sp at scale 1.5 gives 28.5
        // + 0.5 = 29.
        return (int) (spValue * fontScale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The desired side is the larger of text size and the minimum, used for both width and
        // height before resolveSize applies the parent's constraints.
        int width = (int) Math.max(textSize, minSize);
        int w = resolveSize(width, widthMeasureSpec);
        int h = resolveSize(width, heightMeasureSpec);
        setMeasuredDimension(w, h);

        diameter = Math.min(w, h);

        if (diameter >= textSize) {
            // Two-digit numbers get 60% of the diameter and single digits 80%, so a 40 px circle
            // showing 12 gets textSize 24.
            textSize = (float) (diameter * (numberIndex >= 10 ? 0.6 : 0.8));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(foreColor);

        float strokeWidth = textSize / 15f;
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Integer division makes the radius whole, and the circle is inset by one stroke width so
        // the outline stays inside the view.
        float anr = diameter / 2;
        canvas.drawCircle(anr, anr, anr - strokeWidth, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontTotalHeight = fontMetrics.descent - fontMetrics.ascent;

        // This baseline offset places the middle of the glyph box, between ascent and descent, on
        // the circle's centre.
        float offY = fontMetrics.descent - fontTotalHeight / 2;
        float newY = anr - offY;
        canvas.drawText(numberText, anr, newY, paint);
    }
}
