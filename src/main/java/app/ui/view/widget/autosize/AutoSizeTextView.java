/*
 * Shrinks the text size when the text is too wide for this view, keeping it between a minimum and
 * a maximum size. The limits and a horizontal margin start as dp defaults, and layout attributes
 * can override them in the constructors. onMeasure records the width left after the margin. onDraw
 * then measures the current text against that width, picks a new pixel size, and applies it before
 * the normal TextView drawing.
 */
package app.ui.view.widget.autosize;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.jh.tydzz.vivo.R;

import app.crypto.strings.StringDecoder;
import app.asset.cipher.Logger;
import app.sdk.push.handler.toast.DensityUtils;

@SuppressLint("AppCompatCustomView")
public class AutoSizeTextView extends TextView {

    /**
     * 最小字体
     */
    private float minTextSize = 4;

    /**
     * 最大字体
     */
    private float maxTextSize = 10;
    /**
     * Stays 0 until onMeasure runs, and is then the measured width minus margin, truncated to an
     * int.
     */
    private int availableWidth; // 指定的控件的宽度 - 左右padding
    /**
     * 指定左右的总padding
     */
    private float margin = 6;

    /**
     * This constructor chains through the other two, so initAttributes runs several times. Each
     * run starts again from the dp defaults, so the result is the same as a single run.
     */
    public AutoSizeTextView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The defaults of 8dp, 14dp and 6dp are turned into pixels so they can be compared with
        // getTextSize, which is in pixels.
        minTextSize = DensityUtils.dpToPx(context, 8f);
        maxTextSize = DensityUtils.dpToPx(context, 14f);
        margin = DensityUtils.dpToPx(context, 6);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{R.attr.a26, R.attr.yf1, R.attr.fc2});
            // Each index follows the order of the requested array: 0 is a26 for margin, 1 is yf1
            // for the maximum and 2 is fc2 for the minimum. An attribute that is absent keeps its
            // dp default.
            minTextSize = ta.getDimension(2, minTextSize);
            maxTextSize = ta.getDimension(1, maxTextSize);
            margin = ta.getDimension(0, margin);
            ta.recycle();
        }
    }

    /**
     * Sums the rounded-up widths of all characters of the text.
     */
    public int measureText(Paint paint, String str) {
        // Each width is rounded up, so the total is at least the exact float sum; for example,
        // widths 3.2 and 4.0 give 4 + 4 = 8. Null or empty text gives 0.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    public float getmMargin() {
        return margin;
    }

    public float getmMaxTextSize() {
        return maxTextSize;
    }

    public float getmMinTextSize() {
        return minTextSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float textSize = getTextSize();
        float textViewWidth = measureText(getPaint(), getText().toString());
        // 如果这段text的长度超过父控件，就改变字体大小
        if (textViewWidth > availableWidth) {
            // Text width grows in proportion to text size, so the size is scaled by available
            // width over text width; for example, size 30 with width 300 and 200 available gives
            // 200 / (300 / 30) = 20.
            textSize = (float) availableWidth / (textViewWidth / textSize);
        }
        // The minimum is applied before the maximum, so if the minimum is larger than the maximum,
        // the maximum wins.
        if (textSize < minTextSize) {
            textSize = minTextSize;
        }
        // 字体大于最大值了，则设置为最大值
        if (textSize > maxTextSize) {
            textSize = maxTextSize;
        }
        Logger.log(StringDecoder.decode(new byte[]{}, 84), StringDecoder.decode(new byte[]{}, 221) + textSize);
        Logger.log(StringDecoder.decode(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 30) + maxTextSize);
        // All sizes here are in pixels, so the unit is PX. The size is set before super.onDraw so
        // that this frame is drawn with it.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // If the spec size is below margin, availableWidth becomes negative, and any text, even
        // empty text, then ends at minTextSize.
        availableWidth = (int) (View.MeasureSpec.getSize(widthMeasureSpec) - margin);
    }

    /**
     * These setters only store the value. The new limits are used at the next onDraw, and a new
     * margin only at the next onMeasure.
     */
    public void setmMargin(float margin) {
        this.margin = margin;
    }

    public void setmMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public void setmMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }
}
