/*
 * TextView that animates a decimal count using BigDecimal arithmetic. setNumberString builds a
 * fresh ValueAnimator whose fraction interpolates between the two numbers, and each frame's text
 * goes through showCount. The counting flag tells the setText override whether text comes from the
 * count or from outside, and outside text cancels the count. Each animator gets its own listener
 * with a cancelled flag, so only a count that runs to its end prints the exact target and calls
 * the end listener.
 */
package com.talleto.wifi.nettool.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Counts from one number to another over the duration, showing as many decimals as the two
 * numbers have, followed by the postfix; calls the end listener when the count ends. Text that
 * the app sets while it counts ends the count.
 */
public class NumberAnimTextView extends TextView {
    private long duration = 1000L;
    private String postfix = "";
    private OnEndLisenter onEndLisenter;
    private ValueAnimator animator;
    private boolean counting;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPostfixString(String postfix) {
        this.postfix = postfix;
    }

    public void setOnEndLisenter(OnEndLisenter onEndLisenter) {
        this.onEndLisenter = onEndLisenter;
    }

    public void setNumberString(String from, String to) {
        BigDecimal start = new BigDecimal(from);
        BigDecimal end = new BigDecimal(to);
        // scale is the larger number of decimals, clamped at 0 for forms like 1E+3. Counting from
        // 36.5 to 40, fraction 0.5 gives 38.25, which is shown as 38.3.
        int scale = Math.max(0, Math.max(start.scale(), end.scale()));
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        // The postfix field is read on every frame, so changing it mid-count shows at once;
        // setDuration only affects the next count.
        animator.addUpdateListener(a -> {
            BigDecimal now = start.add(end.subtract(start).multiply(BigDecimal.valueOf(a.getAnimatedFraction())));
            showCount(now.setScale(scale, RoundingMode.HALF_UP).toPlainString() + postfix);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                showCount(end.setScale(scale, RoundingMode.HALF_UP).toPlainString() + postfix);
                if (onEndLisenter != null) {
                    onEndLisenter.onEndListener();
                }
            }
        });
        animator.start();
    }

    private void showCount(String text) {
        counting = true;
        setText(text);
        counting = false;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // This can run from TextView's own constructor, before this class's fields are set, while
        // animator is still null.
        if (!counting && animator != null) {
            animator.cancel();
        }
        super.setText(text, type);
    }

    public interface OnEndLisenter {
        void onEndListener();
    }
}
