/*
 * Shows a centered consent window whose body text carries tappable ranges that call PromoConfig,
 * and whose three tagged buttons share one click handler. onCreate fills the window from
 * PageConfig (visible protocol lines, the tips image, orientation and style). PromoConfig's result
 * code decides whether the tag 3 button appears. Clicking tag 2 confirms through DialogController,
 * stops its task and finishes. Tags 1 and 3 either tear everything down via closeDialog or, for
 * certain result codes, hide the window and show a non-cancelable follow-up dialog built by
 * createMyDialog; the back key and activity-level touches are ignored so only these views end the
 * flow.
 */
package com.renvatec;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.jh.tydzz.vivo.R;

import app.asset.cipher.ContextUtils;
import app.asset.cipher.Logger;
import app.config.remote.PageConfig;
import app.net.api.PromoConfig;
import app.core.common.service.stats.ConfigStore2;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import app.dialog.DialogController;
import app.dialog.widget.CenterDialog;

/**
 * Acts as its own click listener: each button is told apart by an Integer tag set in onCreate, and
 * the untagged tips image by its id.
 */
public class ProtocolDialogActivity extends FragmentActivity implements View.OnClickListener{

    /**
     * Set in onCreate; hidden while the follow-up dialog shows, and made visible again when that
     * dialog is left without finishing.
     */
    private View rootView = null;
    /**
     * Held in a field so the listeners created in showCancelDialog can cancel the dialog they
     * belong to; replaced on each call.
     */
    private Dialog cancelDialog;
    private Button closeBtn;
    private Button nagativeBtn;
    private Button positiveBtn;
    private ImageView ageAppropriateTips;
    /**
     * Copied from PageConfig's current flag in onCreate; picks the tips image and is passed to
     * resolveTip. Locals and a parameter named flag in onClick and showCancelDialog shadow it
     * there.
     */
    public int flag = 0;
    /** The intent extra of the company index. */
    public static final String EXTRA_COMPANY = StringDecoder.decodeString(new byte[]{}, 114);
    /**
     * Read from the launching intent under EXTRA_COMPANY, default 0, and passed to every
     * PromoConfig call the link spans make; the spans read it when tapped, not when built.
     */
    public int companyIndex = 0;

    private final String TAG = StringDecoder.decodeString(new byte[]{}, 81);

    /**
     * Full teardown without confirming: dismisses every dialog the controller tracks, cancels its
     * task if one exists, then finishes. The accept path instead calls confirm and stop.
     */
    private void closeDialog() {
        DialogController.getInstance(this).dismissAll();
        if (DialogController.getInstance(this).task != null) {
            DialogController.getInstance(this).task.cancel();
        }
        finish();
    }

    /**
     * Builds the follow-up dialog: the second and third strings label the positive and negative
     * buttons, and the three listeners go to those buttons and the image, each skipped when null.
     * The body text always comes from createSpannableString(1).
     */
    private Dialog createMyDialog(Context paramContext, String paramString1, String paramString2, String paramString3, View.OnClickListener paramOnClickListener1, View.OnClickListener paramOnClickListener2, View.OnClickListener paramOnClickListener3) {
        Dialog dialog = new CenterDialog(paramContext, 330.0F, -2.0F, R.layout.hb6, R.style.hqt);
        dialog.setContentView(R.layout.hb6);
        TextView textView = dialog.findViewById(R.id.f0d);
        Button button1 = dialog.findViewById(R.id.btn_positive);
        Button button2 = dialog.findViewById(R.id.btn_negative);
        AppCompatImageView imageView = dialog.findViewById(R.id.jwz);
        // LinkMovementMethod is what lets taps on the ClickableSpans reach their onClick; without
        // it the ranges only draw.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);
        button1.setText(paramString2);
        button2.setText(paramString3);
        if (paramOnClickListener1 != null)
            button1.setOnClickListener(paramOnClickListener1);
        if (paramOnClickListener2 != null)
            button2.setOnClickListener(paramOnClickListener2);
        if (paramOnClickListener3 != null)
            imageView.setOnClickListener(paramOnClickListener3);
        return dialog;
    }

    /**
     * Builds the link text: type 1 is for the follow-up dialog, any other value for the main
     * window. Ranges as [start, end): type 0 gives [7,13), [14,20) and [21,29); type 1 gives
     * [2,6), [7,11) and [12,18). The first two ranges both use length3. The chosen string must be
     * at least as long as the last range used, or setSpan throws.
     */
    private SpannableStringBuilder createSpannableString(int type) {
        int index1 = 7;
        int index2 = 14;
        int index3 = 21;
        int length2 = 8;
        int length3 = 6;
        // Only whether this text is empty is used: it picks the string resource and decides
        // whether a third range exists.
        String promoUrl = PageConfig.getInstance().getTipText();
        String content = TextUtils.isEmpty(promoUrl) ? getResources().getString(R.string.a0j) : getResources().getString(R.string.v18);
        if (type == 1) {
            content = TextUtils.isEmpty(promoUrl) ? getResources().getString(R.string.uhh) : getResources().getString(R.string.oou);
            index1 = 2;
            index2 = 7;
            index3 = 12;
            length2 = 6;
            length3 = 4;
        } else {
            index1 = 7;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);
        if (TextUtils.isEmpty(promoUrl)) {
            // Colour spans cover the same ranges as the clickable spans below: two when there is
            // no tip text, three otherwise.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 100))), index1, index1 + length3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 211))), index2, index2 + length3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 56))), index1, index1 + length3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 246))), index2, index2 + length3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 180))), index3, index3 + length2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // First range logs an event, then calls openFallbackDialog. updateDrawState sets its own
        // colour and drops the underline ClickableSpan draws by default.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View paramView) {
                ConfigStore2.logEvent(StringDecryptor.decryptString(new byte[]{}, 14));
                PromoConfig.getSharedInstance().openFallbackDialog(ProtocolDialogActivity.this, companyIndex);
            }

            @Override
            public void updateDrawState(TextPaint param1) {
                super.updateDrawState(param1);
                param1.setColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 185)));
                param1.setUnderlineText(false);
            }
        }, index1, index1 + length3, 0);
        // Second range calls openShareDialog, logging after the call rather than before.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View param1View) {
                PromoConfig.getSharedInstance().openShareDialog(ProtocolDialogActivity.this, companyIndex);
                ConfigStore2.logEvent(StringDecoder.decodeString(new byte[]{}, 204));
            }

            @Override
            public void updateDrawState(TextPaint param1) {
                super.updateDrawState(param1);
                param1.setColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 75)));
                param1.setUnderlineText(false);
            }
        }, index2, index2 + length3, 0);

        // Third range exists only with tip text, matching the third colour span.
        if (!TextUtils.isEmpty(promoUrl)) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View paramView) {
                    PromoConfig.getSharedInstance().openPromoPage(ProtocolDialogActivity.this, companyIndex);
                    ConfigStore2.logEvent(StringDecryptor.decryptString(new byte[]{}, 92));
                }

                @Override
                public void updateDrawState(TextPaint param1) {
                    super.updateDrawState(param1);
                    param1.setColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 53)));
                    param1.setUnderlineText(false);
                }
            };
            builder.setSpan(clickableSpan, index3, index3 + length2, 0);
        }
        return builder;
    }

    /**
     * Maps a -1 result code to 6, so -1 takes every branch 6 does: it shows the tag 3 button,
     * sends tag 1 and tag 3 clicks to the follow-up dialog, and makes that dialog's negative
     * button close everything.
     */
    private int getAgreementFlag() {
        int flag = PromoConfig.getSharedInstance().getResultCode();
        return flag == -1 ? 6 : flag;
    }

    /**
     * Shows the follow-up dialog over the hidden main window. Its positive button runs the same
     * confirm, stop and finish as tag 2. Its negative button closes everything when flag is 3 or
     * 6, else returns to the main window, as the image always does. Example: tag 1 with code 2
     * returns to the main window; with code 3 the negative button closes it.
     */
    private void showCancelDialog(int flag) {
        ConfigStore2.logEvent(StringDecoder.decodeString(new byte[]{}, 141));
        this.cancelDialog = createMyDialog(this, "", getString(R.string.tdl), getString(R.string.qwr), new View.OnClickListener() {
            public void onClick(View param1View) {
                ConfigStore2.logEvent(StringDecoder.decodeString(new byte[]{}, 106));
                cancelDialog.cancel();
                DialogController.getInstance(ProtocolDialogActivity.this).confirm();
                if (DialogController.getInstance(ProtocolDialogActivity.this).task != null)
                    DialogController.getInstance(ProtocolDialogActivity.this).task.stop();
                finish();
            }
        }, new View.OnClickListener() {
            public void onClick(View param1View) {
                ConfigStore2.logEvent(StringDecoder.decodeString(new byte[]{}, 150));
                if (flag == 3 || flag == 6) {
                    closeDialog();
                    return;
                }
                cancelDialog.cancel();
                rootView.setVisibility(View.VISIBLE);
            }
        }, new View.OnClickListener() {
            public void onClick(View param1View) {
                ConfigStore2.logEvent(StringDecryptor.decryptString(new byte[]{}, 92));
                cancelDialog.cancel();
                rootView.setVisibility(View.VISIBLE);
            }
        });
        // Neither back nor outside taps dismiss it, so one of the three listeners must run; until
        // then rootView stays invisible.
        this.cancelDialog.setCancelable(false);
        this.cancelDialog.setCanceledOnTouchOutside(false);
        this.cancelDialog.show();
        // Invisible rather than gone, so the layout keeps its space and size while the follow-up
        // dialog is on top.
        this.rootView.setVisibility(View.INVISIBLE);
    }

    /**
     * Routes by Integer tag: 1 and 3 are the buttons stored as closeBtn and nagativeBtn, 2 the one
     * stored as positiveBtn. Views without a tag fall to the id check, which only matches the tips
     * image. The cast unboxes, so any tag must be an Integer.
     */
    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            int flag = ((int) view.getTag());
            if (flag != 1) {
                if (flag != 2) {
                    if (flag == 3) {
                        ConfigStore2.logEvent(StringDecryptor.decryptString(new byte[]{}, 146));
                        // Tag 3 reaches the follow-up dialog only for codes 5 and 6, including a
                        // mapped -1; every other code closes outright.
                        int resultCode = getAgreementFlag();
                        if (resultCode != 5 && resultCode != 6) {
                            closeDialog();
                        } else {
                            showCancelDialog(resultCode);
                        }
                    }
                } else {
                    // Accept path: confirms through the controller, stops its task if present and
                    // finishes, showing no dialog.
                    ConfigStore2.logEvent(StringDecoder.decodeString(new byte[]{},65));
                    DialogController.getInstance(this).confirm();
                    if (DialogController.getInstance(this).task != null)
                        DialogController.getInstance(this).task.stop();
                    finish();
                }
            } else {
                ConfigStore2.logEvent(StringDecoder.decodeString(new byte[]{},217));
                // Tag 1 is stricter to leave: codes 2, 3, 5 and 6 all go to the follow-up dialog,
                // while code 4 closes directly.
                int resultCode = getAgreementFlag();
                if (resultCode != 2 && resultCode != 3 && resultCode != 5 && resultCode != 6) {
                    closeDialog();
                } else {
                    showCancelDialog(resultCode);
                }
            }
        } else {
            if (view.getId() == R.id.jth) {
                // Uses the flag field, since no local shadows it in this branch; an empty result
                // shows nothing.
                String content = PageConfig.getInstance().resolveTip(ProtocolDialogActivity.this, flag);
                if (!TextUtils.isEmpty(content)) {
                    PageConfig.getInstance().showTip(ProtocolDialogActivity.this, content);
                }
            }
        }
    }
    @Override
    public void onCreate(Bundle paramBundle) {
        // On devices at API 26 or 27, when the app targets 28 or higher, no orientation is
        // requested and a log line is written instead; every other combination applies
        // PageConfig's orientation.
        if (getApplicationInfo().targetSdkVersion >= 28 && Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Logger.e2(StringDecoder.decodeString(new byte[]{}, 143), StringDecoder.decodeString(new byte[]{}, 220));
        } else {
            setRequestedOrientation(PageConfig.getInstance().getOrientation());
        }

        // Runs before super.onCreate and setContentView, so whatever it sets on the activity
        // precedes layout inflation.
        PageConfig.getInstance().applyStyle(this);
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_wb_protocol_dialog);
        this.rootView = findViewById(R.id.cgi);
        // Full width, height wrapped to content, centered on screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        TextView textView1 = findViewById(R.id.tp_);
        TextView textView2 = findViewById(R.id.sj9);
        TextView textView3 = findViewById(R.id.yl);
        // All three protocol lines start hidden; each is shown when any configured entry contains
        // its marker, so a line appears once however many entries match. With no entries only the
        // second line shows, with the same text as its marker branch.
        textView1.setVisibility(View.GONE);
        textView2.setVisibility(View.GONE);
        textView3.setVisibility(View.GONE);
        String[] arrayOfString = PageConfig.getInstance().getProtocolTexts();
        if (arrayOfString != null && arrayOfString.length > 0) {
            for (int i = 0; i < PageConfig.getInstance().getProtocolTexts().length; i++) {
                String str = PageConfig.getInstance().getProtocolTexts()[i];
                if (str.contains(StringDecryptor.decryptString(new byte[]{}, 77))) {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText(getResources().getString(R.string.r66) + getResources().getString(R.string.mvp));
                }
                if (str.contains(StringDecoder.decodeString(new byte[]{}, 181))) {
                    textView1.setVisibility(View.VISIBLE);
                    textView1.setText(getResources().getString(R.string.uie) + getResources().getString(R.string.s3_));
                }
                if (str.contains(StringDecoder.decodeString(new byte[]{}, 242))) {
                    textView3.setVisibility(View.VISIBLE);
                    textView3.setText(getResources().getString(R.string.byv) + getResources().getString(R.string.o33));
                }
            }
        } else {
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(getResources().getString(R.string.r66) + getResources().getString(R.string.mvp));
        }
        Intent intent = getIntent();
        this.companyIndex = intent.getIntExtra(EXTRA_COMPANY, 0);
        TextView textView4 = findViewById(R.id.n1q);
        textView4.setMovementMethod(LinkMovementMethod.getInstance());
        // Type 0 gives the main window's range layout.
        textView4.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);
        this.closeBtn = findViewById(R.id.exr);
        // Tags are boxed Integers so onClick's unboxing cast succeeds; the tag values, not the
        // field names, decide the branch there.
        this.closeBtn.setTag(Integer.valueOf(1));

        this.nagativeBtn = findViewById(R.id.bm9);
        this.nagativeBtn.setTag(Integer.valueOf(3));

        this.positiveBtn = findViewById(R.id.xgz);
        this.positiveBtn.setTag(Integer.valueOf(2));

        this.ageAppropriateTips = findViewById(R.id.jth);
        Logger.e2(StringDecoder.decodeString(new byte[]{}, 1), StringDecryptor.decryptString(new byte[]{}, 178) + PageConfig.getInstance().getCurrentFlag());

        flag = PageConfig.getInstance().getCurrentFlag();
        // Flags 1, 2 and 3 each show the tips image with its own drawable; any other value hides
        // it with GONE, so it also takes no clicks.
        switch (flag) {
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.von));
                break;
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.v9r));
                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.ewz));
                break;
        }
        this.closeBtn.setOnClickListener(this);
        this.nagativeBtn.setOnClickListener(this);
        this.positiveBtn.setOnClickListener(this);
        this.ageAppropriateTips.setOnClickListener(this);
        // The tag 3 button is shown only for codes 4, 5 and 6, where -1 counts as 6. Code 4 shows
        // it, yet its click then closes directly, since only 5 and 6 reach the follow-up dialog.
        int resultCode = getAgreementFlag();
        if (resultCode == 4 || resultCode == 5 || resultCode == 6) {
            nagativeBtn.setVisibility(View.VISIBLE);
        } else {
            nagativeBtn.setVisibility(View.GONE);
        }

        ContextUtils.setImmersiveUi(this);
        ConfigStore2.logEvent(StringDecryptor.decryptString(new byte[]{}, 151));
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // The back key is consumed so the dialog cannot be dismissed with it
        if (paramInt == 4)
            return true;
        // Every other key keeps its default handling.
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // Returning false skips Activity's default handler, which finishes the activity on an
        // outside touch when finish-on-touch-outside is enabled; such touches go unconsumed
        // instead.
        return false;
    }
}
