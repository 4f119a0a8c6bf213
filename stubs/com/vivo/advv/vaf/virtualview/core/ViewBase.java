/*
 * Stand-in for the vendor ad SDK's view engine (a virtual view tree over native views; not rebuilt).
 * A virtual view: its name, action, gravity, corners, visibility (0 invisible, 1 visible, 2 gone) and its
 * template attributes; attribute keys are the names' hash codes (see StringLoader).
 */
package com.vivo.advv.vaf.virtualview.core;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

public abstract class ViewBase {
    public interface IBuilder {
        ViewBase build(VafContext context, ViewCache viewCache);
    }

    private static final int FLAG_CLICKABLE = 0x20;

    protected VafContext mContext;
    protected ViewCache mViewCache;
    protected float mScaleFactor = 1.0f;
    protected int mGravity;
    protected int mBorderTopLeftRadius;
    protected int mBorderTopRightRadius;
    protected int mBorderBottomLeftRadius;
    protected int mBorderBottomRightRadius;
    protected int mFlag;
    protected String mName;
    protected String mAction;
    protected String mActionParam;
    protected boolean mAutoDL;
    protected int mVisibility = 1;

    public ViewBase(VafContext context, ViewCache viewCache) {
        mContext = context;
        mViewCache = viewCache;
    }

    public View getNativeView() {
        return null;
    }

    public ViewBase findViewBaseByName(String name) {
        return name != null && name.equals(mName) ? this : null;
    }

    public void setVisibility(int visibility) {
        mVisibility = visibility;
        View view = getNativeView();
        if (view != null) {
            view.setVisibility(visibility == 1 ? View.VISIBLE : visibility == 0 ? View.INVISIBLE : View.GONE);
        }
    }

    public int getVisibility() {
        return mVisibility;
    }

    public int decideFinalVisibility() {
        return mVisibility;
    }

    public String getAction() {
        return mAction;
    }

    public String getActionParam() {
        return mActionParam;
    }

    public boolean isAutoDL() {
        return mAutoDL;
    }

    public boolean isClickable() {
        return (mFlag & FLAG_CLICKABLE) != 0;
    }

    public boolean isRtl() {
        View view = getNativeView();
        return view != null && view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public void setShaderPaint(Paint paint) {
        View view = getNativeView();
        if (view != null) {
            ShapeDrawable drawable = new ShapeDrawable();
            drawable.getPaint().set(paint);
            view.setBackground(drawable);
        }
    }

    public void setBackgroundImg(Bitmap bitmap) {
        View view = getNativeView();
        if (view != null) {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
    }

    protected int rp2px(double value) {
        return mContext.getViewManager().rp2px(value);
    }

    public void onParseValueFinished(float contextScaleFactor) {
        mScaleFactor = contextScaleFactor;
    }

    public void reset() {
    }

    /**
     * In this stub only gravity, visibility, flag, autoDL and borderRadius are taken; every other
     * key returns false and is dropped, unlike the engine's own ViewBase, which also takes size,
     * padding, background and border attributes.
     */
    public boolean setAttribute(int key, int value) {
        if (key == "gravity".hashCode()) {
            mGravity = value;
        } else if (key == "visibility".hashCode()) {
            setVisibility(value);
        } else if (key == "flag".hashCode()) {
            mFlag = value;
        } else if (key == "autoDL".hashCode()) {
            mAutoDL = value > 0;
        } else if (key == "borderRadius".hashCode()) {
            mBorderTopLeftRadius = mBorderTopRightRadius = mBorderBottomLeftRadius = mBorderBottomRightRadius = value;
        } else {
            return false;
        }
        return true;
    }

    public boolean setAttribute(int key, float value) {
        return setAttribute(key, Math.round(value));
    }

    public boolean setAttribute(int key, String value) {
        if (key == "name".hashCode()) {
            mName = value;
        } else if (key == "action".hashCode()) {
            mAction = value;
        } else if (key == "actionParam".hashCode()) {
            mActionParam = value;
        } else {
            return false;
        }
        return true;
    }

    public boolean setRPAttribute(int key, int value) {
        return setPXAttribute(key, rp2px(value));
    }

    public boolean setRPAttribute(int key, float value) {
        return setPXAttribute(key, rp2px(value));
    }

    public boolean setPXAttribute(int key, int value) {
        if (key == "borderRadius".hashCode()) {
            mBorderTopLeftRadius = mBorderTopRightRadius = mBorderBottomLeftRadius = mBorderBottomRightRadius = value;
            return true;
        }
        return false;
    }
}
