/*
 * Shows a modal agreement dialog whose text links to the user agreement and privacy policy pages,
 * and whose two buttons report the user's choice through AgreementCallBack.
 * Companion.showAgreementDialog builds it, stores the callback and owner activity, then shows it;
 * onCreate inflates the layout and calls initView, which wires the spans and buttons. An outside
 * touch does not close it, the back key finishes the owner activity instead of closing the dialog,
 * and only the agree button dismisses it.
 */
package com.talleto.wifi.nettool.ui.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.bun.miitmdid.R;
import com.talleto.wifi.nettool.R$id;
import com.talleto.wifi.nettool.ui.web.WebHelper;

public final class AgreementDialog extends Dialog {
    /**
     * Receiver of the button choices; it must be set before either button is tapped, since both
     * listeners call it without a null check.
     */
    private AgreementCallBack mCallBack;

    public AgreementDialog(Context context) {
        super(context);
    }

    public AgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.talleto.wifi.net.tool.R.layout.yjwf_app_splash_dialog_agreement);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // A transparent window background hides the default dialog frame so only the inflated
        // layout draws.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window1 = getWindow();
        // Full screen width, with height fitted to the content.
        window1.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event is consumed by returning true, so back never cancels the dialog; instead
        // it finishes the owner activity when one was set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Activity activity = getOwnerActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        return true;
    }


    public final void setCallBack(AgreementCallBack callBack) {
        mCallBack = callBack;
    }


    private final void initView() {
        TextView tvAgreement = findViewById(R$id.tv_agreement);
        // A transparent highlight stops the clickable spans from flashing a colored background
        // when tapped.
        tvAgreement.setHighlightColor(Color.TRANSPARENT);
        // Each setForegroundColor and setClickSpan applies to the segment appended just before it,
        // so only the two bracketed titles are colored and clickable; create() builds the text and
        // sets it on the TextView.
        SpanUtils.with(findViewById(R$id.tv_agreement))
                .append(new StringBuilder("尊敬的用户，感谢您使用")
                        .append(getContext().getString(R.string.app_name))
                        .append("，在使用前请您务必审阅").toString())
                .append("《用户协议》")
                .setForegroundColor(Color.parseColor("#48C9E6"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Helper.INSTANCE.showAgreement(getContext());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // The base call applies the default link styling, and the next two lines
                        // override its color and underline.
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#48C9E6"));
                        ds.setUnderlineText(false);
                    }
                })
                .append("和")
                .append("《隐私政策》")
                .setForegroundColor(Color.parseColor("#48C9E6"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Helper.INSTANCE.showPrivacy(getContext());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#48C9E6"));
                        ds.setUnderlineText(false);
                    }
                })
                .append("内的所有条款，我们会在协议允许的范围内合理安全地使用您的信息。")
                .create();

        // Cancel reports onDelay but leaves the dialog open; closing it is up to the callback.
        findViewById(R$id.tv_cancel).setOnClickListener(v -> {
            mCallBack.onDelay();
        });

        // onAgree runs before dismiss, so the callback still sees the dialog showing.
        findViewById(R$id.tv_agree).setOnClickListener(v -> {
            mCallBack.onAgree();
            dismiss();
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public final void showAgreementDialog(Activity activity, AgreementCallBack callBack) {
            // A null activity yields no dialog, and nothing is shown.
            AgreementDialog dialog = activity != null ? new AgreementDialog(activity) : null;
            if (dialog != null) {
                dialog.setCallBack(callBack);
                // The owner activity is what onKeyDown finishes when back is pressed.
                dialog.setOwnerActivity(activity);
                dialog.show();
            }
        }

    }

    public static final class Helper {

        private Helper() {

        }

        /**
         * Opens the agreement page in the in-app web view with its title.
         */
        public final void showAgreement(Context context) {
            WebHelper.INSTANCE.showWeb(context, "https://docs.example/protocol/agreement.html", "用户协议");
        }

        public final void showPrivacy(Context context) {
            WebHelper.INSTANCE.showWeb(context, "https://docs.example/protocol/privacy.html", "隐私协议");

        }

        public static final Helper INSTANCE = new Helper();
    }


    //协议回调
    public interface AgreementCallBack {

        void onAgree();

        void onDelay();
    }


    public static final Companion Companion = new Companion();
}
