/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). An ad's icon as a drawable: the app's asset image of that name, else the given default resource; a rounded background. */
package com.vivo.ad.rating;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;

import com.vivo.mobilead.util.ResourceLoader;

public final class DrawableUtil {
    private DrawableUtil() {}

    public static Drawable loadIcon(Context context, int defaultIcon, String url) {
        Drawable icon = ResourceLoader.loadDrawable(context, url);
        return icon != null ? icon : context.getDrawable(defaultIcon);
    }

    /** The first of the named images that loads, else the default resource. */
    public static Drawable loadDefaultIcon(Context context, int defaultIcon, String name, String fallbackName) {
        Drawable icon = ResourceLoader.loadDrawable(context, name);
        if (icon == null) {
            icon = ResourceLoader.loadDrawable(context, fallbackName);
        }
        return icon != null ? icon : context.getDrawable(defaultIcon);
    }

    /** A background of the given colour ("#RRGGBB") with corners of the given radius in dp. */
    public static Drawable createRoundedBackground(Context context, int radius, String color) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtils.dp2px(context, radius));
        background.setColor(ColorUtils.a(color));
        return background;
    }
}
