/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). An ad's icon as a drawable: the app's asset image of that name, else the given default resource. */
package com.vivo.ad.rating;

import android.content.Context;
import android.graphics.drawable.Drawable;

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
}
