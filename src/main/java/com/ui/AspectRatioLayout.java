/*
 * FrameLayout that derives one dimension from the other using a ratio and a mode read from two
 * custom XML attributes. onMeasure rewrites one measure spec as exact before delegating to normal
 * frame measurement.
 */
package com.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jh.tydzz.vivo.R;

public class AspectRatioLayout extends FrameLayout {
	public AspectRatioLayout(Context context) {
		super(context);
	}

	public AspectRatioLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		// Indices 0 and 1 of this array match the getFloat and getInt calls below; missing
		// attributes yield ratio 0 and mode 0.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.kk2, R.attr.jze});
		this.ratio = a.getFloat(0, 0.0F);
		this.mode = a.getInt(1, 0);
		a.recycle();
	}

	private float ratio = 0.0F;
	/**
	 * Layouts created in code keep mode -1, so onMeasure leaves both specs unchanged until setMode
	 * is called; XML-inflated ones default to mode 0.
	 */
	private int mode = -1;

	// Mode 0 derives the width from the height, mode 1 the height from the width.
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (this.mode == 0) {
			int height = MeasureSpec.getSize(heightMeasureSpec);
			if (this.ratio != 0.0F) {
				// 1073741824 is MeasureSpec.EXACTLY. For example, height 200 with ratio 1.5 gives
				// an exact width of 300, truncated by the int cast.
				widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * this.ratio), 1073741824);
			}
		} else if (this.mode == 1) {
			int w = MeasureSpec.getSize(widthMeasureSpec);
			if (this.ratio != 0.0F) {
				// Width 300 with ratio 1.5 gives an exact height of 200; ratio 0 is skipped, which
				// avoids dividing by zero.
				heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (w / this.ratio), 1073741824);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Neither setter requests a new layout, so changes apply only on the next measure pass.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public float getRatio() {
		return this.ratio;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public AspectRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
