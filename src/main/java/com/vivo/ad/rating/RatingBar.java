/*
 * Draws a horizontal row of star images showing a rating. initViews loads empty, full and half
 * star bitmaps, takes the star size from the empty bitmap, sets five stars, rating 5 and 3dp
 * spacing, then builds the row. setRating clamps the value and rebuilds the children. onMeasure
 * sizes the bar from the star count, size and spacing, not from the children. Each constructor
 * reaches initViews through the three-argument one.
 */
package com.vivo.ad.rating;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.crypto.strings.StringDecoder3;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceLoader;

public class RatingBar extends LinearLayout {
    private boolean firstNoMargin = false;//第一个没有左边距
    private Bitmap emptyStar;
    private Bitmap halfStar;
    private Bitmap fullStar;
    private int starWidth;//单个星的宽度
    private int starHeight;//单个星高
    private int starCount;//星的总个数
    private float rating;//比重
    private int starSpacing;//间隔

    public RatingBar(Context context) {
        this(context, null);
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);//星星的排列方式

        emptyStar = ResourceLoader.loadBitmap(context,
                StringDecoder3.decode(new byte[]{}, 212));
        fullStar = ResourceLoader.loadBitmap(context,
                StringDecoder3.decode(new byte[]{}, 55));
        halfStar = ResourceLoader.loadBitmap(context,
                StringDecoder3.decode(new byte[]{}, 13));

        // Size comes from the empty-star bitmap, so loadBitmap must return a bitmap here or
        // getWidth throws.
        starWidth = emptyStar.getWidth();
        starHeight = emptyStar.getHeight();

        starCount = 5;//设置5个星
        rating = 5;//比重
        starSpacing = DensityUtils.dp2px(context, 3.0F);//间隔

        addStarViews(getContext());//添加各个星
    }

    /**
     * Width and height are in dp and converted to pixels. If either is non-positive, both old
     * sizes are kept, but requestLayout still runs. Existing star views keep their old
     * LayoutParams until setRating rebuilds them.
     */
    public void setStarSize(int width, int height) {
        if (width > 0 && height > 0) {
            starWidth = DensityUtils.dp2px(getContext(), width);
            starHeight = DensityUtils.dp2px(getContext(), height);
        }
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: starWidth 30, five stars and spacing 9 give 150 + 36 + 10 = 196 pixels wide,
        // with height exactly starHeight; firstNoMargin is not considered.
        int widthSpecSize = (starWidth * starCount) + ((starCount - 1) * (starSpacing)) + 10;
        setMeasuredDimension(widthSpecSize, starHeight);//设置高宽
    }

    /**
     * Takes effect only on the next rebuild, because existing star views keep their margins.
     */
    public void setFirstNoMargin(boolean firstNoMargin) {
        this.firstNoMargin = firstNoMargin;
    }

    /**
     * Example: 6.2 becomes 5, 3.5 becomes 4 and 4.6 stays, so the bar never shows less than four
     * stars.
     */
    public void setRating(float rating) {
        if (rating > starCount) {
            this.rating = starCount;
        } else if (rating < 4) {
            this.rating = 4;
        } else {
            this.rating = rating;
        }

        // The old views are cleared first so the row never holds more than starCount stars.
        removeAllViews();
        addStarViews(getContext());
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /** 添加各个星的ImageView即Bitmap */
    private void addStarViews(Context context) {
        for (int i = 0; i < starCount; i++) {//通过循环初始化
            ImageView starImage = new ImageView(context);
            LayoutParams layoutParams = new LayoutParams(starWidth, starHeight);
            // With firstNoMargin set, only the star at index 0 lacks the left spacing.
            if (!firstNoMargin || i > 0) {//设置ImageView的左间隔
                layoutParams.leftMargin = starSpacing;
            }
            // Trace for rating 4.5 at i = 4: 4.5 is not above 5 and not below 4.3, and it lies
            // within 4.3 to 4.7, so the star is half. At i = 3, 4.5 is above 4, so the star is
            // full. A rating of 4.8 at i = 4 exceeds 4.7 and also gets a full star.
            if (rating > i + 1) {//根据rating的值绘制用哪个图片
                starImage.setImageBitmap(fullStar);
            } else {
                if (rating < i + 0.3f) {
                    starImage.setImageBitmap(emptyStar);
                } else if (rating >= i + 0.3f && rating <= i + 0.7f) {
                    starImage.setImageBitmap(halfStar);
                } else {
                    starImage.setImageBitmap(fullStar);
                }
            }
            addView(starImage, layoutParams);//添加到layout中
        }
    }
}
