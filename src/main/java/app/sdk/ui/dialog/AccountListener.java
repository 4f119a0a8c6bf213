/*
 * Builds a full-window dialog from a layout resource looked up by name at runtime, holding a
 * content area, an image above it, confirm, cancel and close buttons, and two sections whose
 * vertical order comes from a stored int. The constructor calls initViews, which finds the views,
 * wires the three buttons to forward clicks to the listener fields, and sizes the content and
 * image by screen orientation. Callers then set listeners through the setters. Confirm and cancel
 * are hidden when given a null listener, and the close handler is the one that dismisses the
 * dialog itself.
 */
package app.sdk.ui.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import app.sdk.core.platform.storage.AdStatusSource;
import app.asset.cipher.Logger;
import app.sdk.push.handler.toast.DensityUtils;

public class AccountListener extends Dialog {
    public ImageView closeButton, imageView;
    public LinearLayout contentLayout, firstLayout, secondLayout;
    public View confirmButton, cancelButton;
    /**
     * layoutIndex picks which section sits on top; the two ids are kept because the RelativeLayout
     * BELOW rules refer to the sections by id.
     */
    public int layoutIndex, firstLayoutId, secondLayoutId;
    /**
     * Null until a setter runs; each button handler checks for null before forwarding, so a click
     * with no listener does nothing beyond the close button's own dismiss.
     */
    public View.OnClickListener confirmListener = null, cancelListener = null, closeListener = null;

    public AccountListener(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Used by the anonymous handlers, which read the field at click time, so listeners set after
     * construction still take effect.
     */
    public static View.OnClickListener getConfirmListener(AccountListener dialog) {
        return dialog.confirmListener;
    }

    public static View.OnClickListener getCloseListener(AccountListener dialog) {
        return dialog.closeListener;
    }

    public static View.OnClickListener getCancelListener(AccountListener dialog) {
        return dialog.cancelListener;
    }

    /**
     * 8 is View.GONE and 0 is View.VISIBLE, so passing null removes the cancel button from the
     * layout. Relies on initViews having found cancelButton.
     */
    public void setCancelListener(View.OnClickListener listener) {
        int visibility;
        if (listener == null) visibility = 8;
        else visibility = 0;
        cancelButton.setVisibility(visibility);
        cancelListener = listener;
    }

    /**
     * Runs once from the constructor; every lookup resolves ids by name within the app's own
     * package, so the layout and all ids must exist in the host app's resources.
     */
    public void initViews(Context context) {
        Resources resources;
        String packageName;
        resources = context.getResources();
        packageName = context.getPackageName();
        int resourceId = resources.getIdentifier(StringDecryptor.decrypt(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 117), packageName);
        // Read before the layout check, so layoutIndex is set even when nothing is inflated.
        layoutIndex = AdStatusSource.getInt(StringDecryptor.decrypt(new byte[]{}, 124), StringDecoder.decode(new byte[]{}, 220), 0);
        // All lookups, wiring and sizing live inside this branch; if it is skipped, the view
        // fields stay null and no content view is set.
        if (resourceId != -1) {
            String packageName1;
            int resourceId1;
            int resourceId2;
            // Inflated with a null parent, so the root's own layout params are not used;
            // setContentView below supplies match-parent params instead.
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(resourceId, null);
            resources = context.getResources();
            packageName = context.getPackageName();
            resourceId1 = resources.getIdentifier(StringDecoder.decode(new byte[]{}, 253), StringDecryptor.decrypt(new byte[]{}, 25), packageName);
            resources = context.getResources();
            packageName1 = context.getPackageName();
            resourceId2 = resources.getIdentifier(StringDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 207), packageName1);
            // resourceId1, the content area's id, is also the anchor for the image's ABOVE rule in
            // both orientations.
            contentLayout = (LinearLayout) relativeLayout.findViewById(resourceId1);
            imageView = relativeLayout.findViewById(resourceId2);
            resources = context.getResources();
            packageName = context.getPackageName();
            confirmButton = relativeLayout.findViewById(resources.getIdentifier(StringDecryptor.decrypt(new byte[]{}, 112), StringDecryptor.decrypt(new byte[]{}, 17), packageName));
            resources = context.getResources();
            packageName = context.getPackageName();
            cancelButton = relativeLayout.findViewById(resources.getIdentifier(StringDecryptor.decrypt(new byte[]{}, 75), StringDecryptor.decrypt(new byte[]{}, 121), packageName));
            resources = context.getResources();
            packageName = context.getPackageName();
            closeButton = relativeLayout.findViewById(resources.getIdentifier(StringDecoder.decode(new byte[]{}, 173), StringDecryptor.decrypt(new byte[]{}, 17), packageName));
            resources = getContext().getResources();
            packageName = getContext().getPackageName();
            firstLayoutId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, 147), StringDecryptor.decrypt(new byte[]{}, 224), packageName);
            resources = getContext().getResources();
            packageName = getContext().getPackageName();
            secondLayoutId = resources.getIdentifier(StringDecryptor.decrypt(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 250), packageName);
            firstLayout = (LinearLayout) relativeLayout.findViewById(firstLayoutId);
            secondLayout = (LinearLayout) relativeLayout.findViewById(secondLayoutId);
            RelativeLayout.LayoutParams layoutParams;
            // With 0 the second section goes below the first, with 1 the first goes below the
            // second, each 20 dp apart; any other value keeps the order given in the layout file.
            if (layoutIndex == 0) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, firstLayoutId);
                layoutParams.topMargin = DensityUtils.dpToPx(context, 20.0f);
                secondLayout.setLayoutParams(layoutParams);
            } else if (layoutIndex == 1) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, secondLayoutId);
                layoutParams.topMargin = DensityUtils.dpToPx(context, 20.0f);
                firstLayout.setLayoutParams(layoutParams);
            }
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts a 300 ms alpha animation from 0 to 1 on the tapped view, forwards to
                    // the close listener, then dismisses.
                    ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f).setDuration(300L).start();
                    if (AccountListener.getCloseListener(AccountListener.this) != null) {
                        AccountListener.getCloseListener(AccountListener.this).onClick(view);
                    }
                    AccountListener.this.dismiss();
                }
            });
            // Confirm and cancel only forward the click and never dismiss, so a listener that
            // wants the dialog gone must call dismiss itself.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AccountListener.getConfirmListener(AccountListener.this) != null) {
                        AccountListener.getConfirmListener(AccountListener.this).onClick(view);
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AccountListener.getCancelListener(AccountListener.this) != null) {
                        AccountListener.getCancelListener(AccountListener.this).onClick(view);
                    }
                }
            });
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            // imageMargin (60 dp) is the image height and the amount the landscape content box is
            // shrunk by; margin (340 dp) is the target content size.
            int imageMargin = DensityUtils.dpToPx(context, 60.0f);
            int margin = DensityUtils.dpToPx(context, 340.0f);
            String str5 = StringDecoder.decode(new byte[]{}, 196) + margin + StringDecoder.decode(new byte[]{}, 243) + screenWidth + StringDecryptor.decrypt(new byte[]{}, 118) + screenHeight;
            Logger.e2(StringDecryptor.decrypt(new byte[]{}, 23), str5);
            // Landscape sizes the content box from the smaller of 340 dp and the screen height.
            // For example, if 340 dp comes to 1020 px, 60 dp to 180 px and 10 dp to 30 px on a
            // 1920 by 1080 screen, mayHeight is 1020 and the box is 840 wide by 810 tall.
            if (screenWidth > screenHeight) {
                int mayHeight;
                if (margin <= screenHeight) {
                    mayHeight = margin;
                } else {
                    mayHeight = screenHeight;
                }
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(mayHeight - imageMargin, mayHeight - imageMargin - DensityUtils.dpToPx(context, 10.0f));
                // The bottom margin is the negative of the image height.
                layoutParams1.bottomMargin = -1 * imageMargin;
                layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentLayout.setLayoutParams(layoutParams1);
                str5 = StringDecryptor.decrypt(new byte[]{}, 20) + mayHeight;
                Logger.e2(StringDecoder.decode(new byte[]{}, 148), str5);
                str5 = StringDecryptor.decrypt(new byte[]{}, 196) + imageMargin;
                Logger.e2(StringDecoder.decode(new byte[]{}, 239), str5);
                int sideMargin = DensityUtils.dpToPx(context, 70.0f);
                // The image is as wide as mayHeight minus 70 dp on each side and 60 dp tall; the
                // negative bottom margin with the ABOVE rule pulls it down so it overlaps the top
                // of the content box.
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(mayHeight - sideMargin * 2, imageMargin);
                layoutParams2.bottomMargin = DensityUtils.dpToPx(context, -34.0f);
                layoutParams2.topMargin = DensityUtils.dpToPx(context, 10.0f);
                layoutParams2.addRule(RelativeLayout.ABOVE, resourceId1);
                layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                imageView.setLayoutParams(layoutParams2);
                // margin is reused here and now holds the 40 dp value, giving a square close
                // button placed right of the image; it no longer holds the 340 dp size after this
                // line.
                layoutParams1 = new RelativeLayout.LayoutParams(margin = DensityUtils.dpToPx(context, 40.0f), margin);
                layoutParams1.addRule(RelativeLayout.RIGHT_OF, resourceId2);
                layoutParams1.leftMargin = DensityUtils.dpToPx(context, 10.0f);
                layoutParams1.topMargin = DensityUtils.dpToPx(context, 18.0f);
                closeButton.setLayoutParams(layoutParams1);
            } else {
                int sideMargin = DensityUtils.dpToPx(context, 30.0f);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, margin);
                layoutParams1.rightMargin = sideMargin;
                layoutParams1.leftMargin = sideMargin;
                layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentLayout.setLayoutParams(layoutParams1);
                sideMargin = DensityUtils.dpToPx(context, 70.0f);
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageMargin);
                layoutParams2.rightMargin = sideMargin;
                layoutParams2.leftMargin = sideMargin;
                layoutParams2.bottomMargin = DensityUtils.dpToPx(context, -22.0f);
                layoutParams2.addRule(RelativeLayout.ABOVE, resourceId1);
                layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                imageView.setLayoutParams(layoutParams2);
            }
            // Must come before setContentView, since Android rejects window features requested
            // after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(relativeLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Clearing the dim flag, zero padding, a transparent background and a match-parent
            // size make the dialog cover the whole window with only the inflated layout visible.
            Window window = getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setDimAmount(0.0f);
            }
        }
    }

    /**
     * Same rule as the cancel setter: null hides the confirm button with GONE, and it needs
     * confirmButton found by initViews.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        int visibility;
        if (listener == null) visibility = 8;
        else visibility = 0;
        confirmButton.setVisibility(visibility);
        confirmListener = listener;
    }

    /**
     * Unlike the other setters, this leaves the close button visible even for null, since its
     * handler dismisses on its own.
     */
    public void setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }
}
