/*
 * Builds a full-window popup that shows a message, an optional percentage and up to three actions
 * (close, negative and positive), picking its layout from app resources that are looked up by name
 * at run time. The constructor calls initViews, which takes one of two paths. If the first layout
 * resource is found, it inflates it, wires the views it finds and sizes them for landscape or
 * portrait. Otherwise it inflates a second layout and looks views up through the dialog itself.
 * Callers then use setTitle, setProgress, setPositiveAction and setNegativeAction, which act on
 * the view fields initViews filled, and button clicks are forwarded to the listener fields.
 */
package app.pay.order;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.tydzz.vivo.R;

import java.text.DecimalFormat;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import app.sdk.push.handler.toast.DensityUtils;
import app.asset.cipher.DownloadRegistry;
import app.asset.cipher.Logger;

public class PopupDialog extends Dialog {
    public LinearLayout contentContainer;
    public TextView titleText;
    public TextView messageText;
    public View positiveButton;
    public View negativeButton;
    /**
     * Read from DownloadRegistry in initViews. A value of 0 puts firstRow below secondRow and 1
     * puts secondRow below firstRow. Any other value leaves both rows where the inflated layout
     * placed them.
     */
    public int layoutMode;
    /**
     * progressText and iconView are assigned only in the fallback branch of initViews, so
     * setProgress changes nothing when the first layout was used.
     */
    public TextView progressText;
    public ImageView iconView;
    /**
     * Both listeners start null, and the click handlers check for null, so a click before an
     * action is set does nothing.
     */
    public View.OnClickListener negativeListener = null;
    public View.OnClickListener positiveListener = null;
    public TextView percentText;
    public ImageView bottomIcon;
    public ImageView closeButton;
    /**
     * secondRowId and firstRowId are kept as ids because the RelativeLayout BELOW rules in
     * initViews refer to sibling views by id.
     */
    public int secondRowId;
    public LinearLayout secondRow;
    public LinearLayout firstRow;
    public int firstRowId;


    public PopupDialog(Context context, int progress, String message) {
        super(context);
        initViews(context, progress, message);
    }

    @Override
    public void setTitle(CharSequence title) {
        // titleText is assigned only in the fallback branch, so with the first layout this call
        // does nothing. An empty title also leaves the current text unchanged.
        if (title.length() > 0 && titleText != null) {
            titleText.setText(title);
        }
    }

    public void setPositiveAction(View.OnClickListener listener) {
        // A null listener hides the button, so no button without an action stays on screen.
        // positiveButton must already have been set by initViews.
        positiveButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        positiveListener = listener;
    }

    public void setProgress(float progress) {
        // progress is a fraction that is scaled to a whole percent and truncated: 0.427f gives
        // (int) 42.7 = 42, which is placed between two fixed strings. A value of 0 or below leaves
        // the text and icon as they were.
        if (progress > 0 && progressText != null && iconView != null) {
            progressText.setText(StringDecoder.decodeString(new byte[]{}, 226) + (int)(progress * 100) + StringDecryptor.decryptString(new byte[]{}, 71));
            progressText.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    public void initViews(Context context, int progress, String message) {
        // getIdentifier returns 0 when the package has no resource of that name and type, and the
        // index > 0 test below relies on this to choose a branch.
        Resources resources = getContext().getResources();
        String packageName = getContext().getPackageName();
        int index = resources.getIdentifier(StringDecoder.decodeString(new byte[]{}, 15),
                StringDecryptor.decryptString(new byte[]{}, 186), packageName);

        layoutMode = DownloadRegistry.get(StringDecryptor.decryptString(new byte[]{}, 133),
                StringDecoder.decodeString(new byte[]{}, 47), 0);
        String logText = StringDecoder.decodeString(new byte[]{}, 28) + layoutMode + StringDecryptor.decryptString(new byte[]{}, 179) + progress;
        // Logs the chosen layoutMode together with the incoming progress value.
        Logger.e2(StringDecoder.decodeString(new byte[]{}, 165), logText);

        if (index > 0) {
            // Inflated with a null parent, so the root's layout params come from the FrameLayout
            // params passed to setContentView further down.
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(index, null);
            Resources res = getContext().getResources();
            String pkg = getContext().getPackageName();
            int contentContainerId = res.getIdentifier(StringDecryptor.decryptString(new byte[]{}, 253),
                    StringDecoder.decodeString(new byte[]{}, 119), pkg);
            Resources res2 = getContext().getResources();
            String pkg2 = getContext().getPackageName();
            int bottomIconId = res2.getIdentifier(StringDecoder.decodeString(new byte[]{}, 191),
                    StringDecoder.decodeString(new byte[]{}, 107), pkg2);
            // contentContainerId and bottomIconId stay in locals because the sizing code below
            // anchors other views to them with ABOVE and RIGHT_OF rules.
            contentContainer = view.findViewById(contentContainerId);
            bottomIcon = view.findViewById(bottomIconId);
            Resources res3 = getContext().getResources();
            String pkg3 = getContext().getPackageName();
            messageText = view.findViewById(res3.getIdentifier(StringDecoder.decodeString(new byte[]{}, 127),
                    StringDecoder.decodeString(new byte[]{}, 77), pkg3));
            Resources res4 = getContext().getResources();
            String pkg4 = getContext().getPackageName();
            percentText = view.findViewById(res4.getIdentifier(StringDecoder.decodeString(new byte[]{}, 6),
                    StringDecoder.decodeString(new byte[]{}, 56), pkg4));
            Resources res5 = getContext().getResources();
            String pkg5 = getContext().getPackageName();
            negativeButton = view.findViewById(res5.getIdentifier(StringDecoder.decodeString(new byte[]{}, 117),
                    StringDecryptor.decryptString(new byte[]{}, 212), pkg5));
            Resources res6 = getContext().getResources();
            String pkg6 = getContext().getPackageName();
            positiveButton = view.findViewById(res6.getIdentifier(StringDecryptor.decryptString(new byte[]{}, 117),
                    StringDecoder.decodeString(new byte[]{}, 193), pkg6));
            Resources res7 = getContext().getResources();
            String pkg7 = getContext().getPackageName();
            closeButton = view.findViewById(res7.getIdentifier(StringDecryptor.decryptString(new byte[]{}, 241),
                    StringDecryptor.decryptString(new byte[]{}, 224), pkg7));


            Resources res8 = getContext().getResources();
            String pkg8 = getContext().getPackageName();
            secondRowId = res8.getIdentifier(StringDecryptor.decryptString(new byte[]{}, 234),
                    StringDecryptor.decryptString(new byte[]{}, 253), pkg8);
            Resources res9 = getContext().getResources();
            String pkg9 = getContext().getPackageName();
            firstRowId = res9.getIdentifier(StringDecryptor.decryptString(new byte[]{}, 117),
                    StringDecoder.decodeString(new byte[]{}, 220), pkg9);

            secondRow = view.findViewById(secondRowId);
            firstRow = view.findViewById(firstRowId);


            if (layoutMode == 0) {
                // mode 0: the first row goes below the second row
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, secondRowId);
                // The new params replace the row's inflated ones, so this 10dp top margin is the
                // only spacing the row keeps.
                params.topMargin = DensityUtils.dipToPx(context, 10);
                firstRow.setLayoutParams(params);
            } else if (layoutMode == 1) {
                // mode 1: the second row goes below the first row
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, firstRowId);
                params.topMargin = DensityUtils.dipToPx(context, 10);
                secondRow.setLayoutParams(params);
            }


            // Here progress is an int that is divided by 100 as a double before formatting, so 75
            // becomes 0.75, which is then formatted by the DecimalFormat pattern and followed by a
            // fixed suffix. Zero or negative progress leaves percentText as inflated.
            if (progress > 0) {
                DecimalFormat df = new DecimalFormat(StringDecryptor.decryptString(new byte[]{}, 120));
                if (percentText != null) {
                    String percentStr = df.format((double)progress / 100) + StringDecoder.decodeString(new byte[]{}, 206);
                    percentText.setText(percentStr);
                }
            }
            // message must not be null, because its length is read first. An empty message leaves
            // messageText as inflated.
            if (message.length() > 0 && messageText != null) {
                messageText.setText(message);
                messageText.setHorizontallyScrolling(true);
                // A repeat limit of -1 makes a TextView marquee repeat indefinitely.
                messageText.setMarqueeRepeatLimit(-1);
                messageText.setClickable(true);
                messageText.setFocusableInTouchMode(true);
                messageText.requestFocus();
                // The click handler repeats the focus setup, so the text can take focus back after
                // another view has held it.
                messageText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageText.setClickable(true);
                        messageText.setFocusableInTouchMode(true);
                        messageText.requestFocus();
                    }
                });
            }

            // closeButton, negativeButton and positiveButton are used without null checks in this
            // branch, so the first layout must contain all three ids.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // The negative and positive handlers read the listener fields at click time, so
            // setNegativeAction and setPositiveAction can be called after the dialog is built.
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (negativeListener != null) {
                        negativeListener.onClick(view);
                    }
                }
            });
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (positiveListener != null) {
                        positiveListener.onClick(view);
                    }
                }
            });


            DisplayMetrics dm = new DisplayMetrics();
            // Screen size in pixels decides the branch below: a width greater than the height is
            // handled as landscape.
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            int bottomIconSize = DensityUtils.dipToPx(getContext(), 60);
            // isLand holds 350dp converted to pixels. It is the upper limit of the container side
            // in landscape and the container height in portrait.
            int isLand = DensityUtils.dipToPx(getContext(), 350);//350
            String str = StringDecryptor.decryptString(new byte[]{}, 166) + isLand + StringDecoder.decodeString(new byte[]{}, 125) + width + StringDecoder.decodeString(new byte[]{}, 124) + height;
            Logger.e2(StringDecryptor.decryptString(new byte[]{}, 149), str);
            if (width > height) {// 横屏：
                // The container side is the smaller of 350dp and the screen height, so it fits a
                // short landscape screen. At density 2 on a 1920x1080 screen, isLand is 700, side
                // is 700, bottomIconSize is 120 and length is 580.
                int side = isLand > height ? height : isLand;
                int length = side - bottomIconSize;
                // The container is length pixels wide and length minus 10dp tall, which with the
                // numbers above is 580 by 560 pixels.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(length, length - DensityUtils.dipToPx(getContext(), 10));
                // The bottom margin is the icon size negated, which is -120 pixels with the
                // numbers above.
                params.bottomMargin = bottomIconSize * -1;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentContainer.setLayoutParams(params);
                str = StringDecryptor.decryptString(new byte[]{}, 171) + side;
                Logger.e2(StringDecoder.decodeString(new byte[]{}, 233), str);
                str = StringDecoder.decodeString(new byte[]{}, 154) + bottomIconSize;
                Logger.e2(StringDecoder.decodeString(new byte[]{}, 94), str);
                //底部icon
                int p0 = DensityUtils.dipToPx(getContext(), 70);
                // The icon strip is side minus 70dp on each side, so at density 2 it is 700 -
                // 2*140 = 420 by 120 pixels.
                params = new RelativeLayout.LayoutParams(side - p0 * 2, bottomIconSize);
                // The -34dp bottom margin pulls the strip down toward the container it is placed
                // above.
                params.bottomMargin = DensityUtils.dipToPx(getContext(), -34);
                params.topMargin = DensityUtils.dipToPx(getContext(), 10);
                params.addRule(RelativeLayout.ABOVE, contentContainerId);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bottomIcon.setLayoutParams(params);

                int p = DensityUtils.dipToPx(getContext(), 40);
                // The close button is a 40dp square to the right of the icon strip, with a 10dp
                // left margin and an 18dp top margin.
                params = new RelativeLayout.LayoutParams(p, p);
                params.addRule(RelativeLayout.RIGHT_OF, bottomIconId);
                params.leftMargin = DensityUtils.dipToPx(getContext(), 10);
                params.topMargin = DensityUtils.dipToPx(getContext(), 18);
                closeButton.setLayoutParams(params);
            } else {
                int p0 = DensityUtils.dipToPx(getContext(), 30);
                // In portrait the container spans the width less 30dp on each side, is isLand
                // pixels tall and is centred. The close button keeps its inflated params in this
                // case.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, isLand);
                params.rightMargin = p0;
                params.leftMargin = p0;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentContainer.setLayoutParams(params);

                //底部icon
                p0 = DensityUtils.dipToPx(getContext(), 70);
                // The icon strip spans the width less 70dp on each side. The -22dp bottom margin
                // pulls it toward the container below it.
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomIconSize);
                params.rightMargin = p0;
                params.leftMargin = p0;
                params.bottomMargin = DensityUtils.dipToPx(getContext(), -22);
                params.addRule(RelativeLayout.ABOVE, contentContainerId);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bottomIcon.setLayoutParams(params);

            }

            //隐藏标题
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // This must stay after the requestWindowFeature call above, because Android throws if
            // a window feature is requested once content has been set.
            setContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            Window dialogWindow = this.getWindow();
            if (dialogWindow != null) {
                // Clearing the dim flag and setting the dim amount to 0 leave the screen behind
                // undimmed. The transparent background and zero decor padding let the layout fill
                // the window exactly.
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                // A full-window size makes the CENTER_IN_PARENT rules above centre views on the
                // whole screen rather than inside a wrap-content window.
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialogWindow.setDimAmount(0);
            }


        } else {
            // In the fallback path the window is centred and sized to wrap its content instead of
            // filling the screen.
            String pkgNew = context.getPackageName();
            Window dialogWindowNew = getWindow();
            WindowManager.LayoutParams lp;
            lp = dialogWindowNew.getAttributes();
            dialogWindowNew.setGravity(Gravity.CENTER);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindowNew.setAttributes(lp);

            Resources resourcesNew = context.getResources();
            String pkgNew2 = context.getPackageName();
            int id = resourcesNew.getIdentifier(StringDecoder.decodeString(new byte[]{}, 237),
                    StringDecoder.decodeString(new byte[]{}, 172), pkgNew2);
            // If this lookup also returns 0, inflation fails, so this layout is required whenever
            // the first one is absent.
            ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(id, null);
            // R.id.txt_kfdh is used without a null check, so it must exist in the layout inflated
            // here.
            TextView kfdh = view.findViewById(R.id.txt_kfdh);
            kfdh.setText(StringDecoder.decodeString(new byte[]{}, 246));
            // The lookups below go through the dialog's findViewById, which only sees these views
            // once the content view is set, so they must stay after this call.
            setContentView(view);

            int bgId = context.getResources().getIdentifier(StringDecoder.decodeString(new byte[]{}, 3),
                    StringDecryptor.decryptString(new byte[]{}, 75), pkgNew);
            getWindow().setBackgroundDrawableResource(bgId);

            if (progress > 0) {
                DecimalFormat df = new DecimalFormat(StringDecryptor.decryptString(new byte[]{}, 132));
                Resources resourcesNew2 = context.getResources();
                String pkgPercent = context.getPackageName();
                int percentId = resourcesNew2.getIdentifier(StringDecoder.decodeString(new byte[]{}, 225),
                        StringDecoder.decodeString(new byte[]{}, 18), pkgPercent);
                // This is a local variable, so the percentText field stays unset in this branch.
                // The value is formatted as in the first branch, with its own pattern and suffix.
                TextView percentText = findViewById(percentId);
                if (percentText != null) {
                    percentText.setText(df.format((double)progress / 100) + StringDecryptor.decryptString(new byte[]{}, 80));
                }
            }
            if (message.length() > 0) {
                Resources resourcesNew3 = context.getResources();
                String pkgMessage = context.getPackageName();
                int messageId = resourcesNew3.getIdentifier(StringDecryptor.decryptString(new byte[]{}, 252),
                        StringDecryptor.decryptString(new byte[]{}, 33), pkgMessage);
                TextView messageTextNew = findViewById(messageId);
                if (messageTextNew != null) {
                    messageTextNew.setHorizontallyScrolling(true);
                    messageTextNew.setMarqueeRepeatLimit(-1);
                    messageTextNew.setClickable(true);
                    messageTextNew.setFocusableInTouchMode(true);
                    messageTextNew.requestFocus();
                    messageTextNew.setText(message);
                }
            }

            Resources resourcesNew4 = context.getResources();
            String pkgNew4 = context.getPackageName();
            // progressText and iconView are stored here so that setProgress can fill and show them
            // later.
            progressText = findViewById(resourcesNew4.getIdentifier(StringDecoder.decodeString(new byte[]{}, 120),
                    StringDecryptor.decryptString(new byte[]{}, 73), pkgNew4));
            Resources resourcesNew5 = context.getResources();
            String pkgNew5 = context.getPackageName();
            iconView = findViewById(resourcesNew5.getIdentifier(StringDecoder.decodeString(new byte[]{}, 140),
                    StringDecryptor.decryptString(new byte[]{}, 19), pkgNew5));

            Resources resourcesNew6 = context.getResources();
            String pkgNew6 = context.getPackageName();
            ImageView ivCancel =  findViewById(resourcesNew6.getIdentifier(StringDecoder.decodeString(new byte[]{}, 43),
                    StringDecryptor.decryptString(new byte[]{}, 90), pkgNew6));
            // The cancel image is optional in this layout, and when it is present a click closes
            // the dialog.
            if(ivCancel != null) {
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

            Resources resourcesNew7 = context.getResources();
            String pkgNew7 = context.getPackageName();
            negativeButton = findViewById(resourcesNew7.getIdentifier(StringDecryptor.decryptString(new byte[]{}, 46),
                    StringDecryptor.decryptString(new byte[]{}, 97), pkgNew7));
            if(negativeButton!= null) {
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener.onClick(v);
                        }
                    }
                });
            }
            // Both action buttons start hidden in this branch and appear only when
            // setNegativeAction or setPositiveAction is given a non-null listener.
            negativeButton.setVisibility(View.GONE);

            Resources resourcesNew8 = context.getResources();
            String pkgNew8 = context.getPackageName();
            positiveButton = findViewById(resourcesNew8.getIdentifier(StringDecryptor.decryptString(new byte[]{}, 22),
                    StringDecoder.decodeString(new byte[]{}, 96), pkgNew8));
            if(positiveButton != null) {
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (positiveListener != null) {
                            positiveListener.onClick(view);
                        }
                    }
                });
            }
            positiveButton.setVisibility(View.GONE);

            Resources resourcesNew9 = context.getResources();
            String pkgNew9 = context.getPackageName();
            // titleText is set only in this branch, so setTitle takes effect only with this
            // layout.
            titleText = findViewById(resourcesNew9.getIdentifier(StringDecryptor.decryptString(new byte[]{}, 199),
                    StringDecoder.decodeString(new byte[]{}, 133), pkgNew9));

        }
    }

    /**
     * Works like setPositiveAction: null hides the button and clears the action, and any other
     * listener shows the button and runs when it is clicked.
     */
    public void setNegativeAction(View.OnClickListener listener) {
        negativeButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        negativeListener = listener;
    }

}
