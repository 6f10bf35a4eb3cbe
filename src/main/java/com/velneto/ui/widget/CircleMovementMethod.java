/*
 * Handles touches on comment and like text so a tap on a clickable name highlights only that name
 * and fires its click, while a tap elsewhere highlights the whole view. On ACTION_DOWN it records
 * the widget, its background and the text, then adds a BackgroundColorSpan over the name under the
 * finger or recolours the view; closeMovementM undoes either. isPassToTv records which case the
 * last press was, for the TextView's own handlers to check.
 */
package com.velneto.ui.widget;

import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 评论、点赞文字的触摸处理：点在可点击的名字(ClickableSpan)上时名字显示按下的背景色并响应它的点击，
 * 这时isPassToTv()为false，TextView自己的点击、长按不应处理；点在其他文字上时整个TextView显示按下的背景色，
 * isPassToTv()为true。
 */
public class CircleMovementMethod extends BaseMovementMethod {

    /** 名字按下时的背景色资源 */
    private final int clickableSpanBgColorRes;
    /** 其他文字按下时TextView的背景色资源 */
    private final int textViewBgColorRes;

    /**
     * mPressedSpan and mBgSpan are cleared after each gesture; the widget, its background and the
     * text stay until the next press.
     */
    private ClickableSpan mPressedSpan;
    private BackgroundColorSpan mBgSpan;
    private Spannable mBuffer;
    private TextView mWidget;
    private Drawable mWidgetBg;
    private boolean isPassToTv = true;

    public CircleMovementMethod(int clickableSpanBgColorRes, int textViewBgColorRes) {
        this.clickableSpanBgColorRes = clickableSpanBgColorRes;
        this.textViewBgColorRes = textViewBgColorRes;
    }

    /**
     * 最近一次触摸是否应交给TextView处理（不在名字上）
     */
    public boolean isPassToTv() {
        return isPassToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Clears any highlight left by a gesture that never got its UP.
            closeMovementM();
            mWidget = widget;
            // Kept so closeMovementM can put the original background back.
            mWidgetBg = widget.getBackground();
            mBuffer = buffer;
            ClickableSpan span = getSpan(widget, buffer, event);
            if (span != null) {
                isPassToTv = false;
                mPressedSpan = span;
                mBgSpan = new BackgroundColorSpan(widget.getResources().getColor(clickableSpanBgColorRes));
                // The highlight covers exactly the name's range in the text.
                buffer.setSpan(mBgSpan, buffer.getSpanStart(span), buffer.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                isPassToTv = true;
                widget.setBackgroundColor(widget.getResources().getColor(textViewBgColorRes));
            }
            // Consuming DOWN keeps the MOVE and UP events coming here.
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Sliding off the name cancels it: the highlight is removed and mPressedSpan becomes
            // null, so the UP fires nothing.
            if (mPressedSpan != null && getSpan(widget, buffer, event) != mPressedSpan) {
                // 移出了按下的名字
                closeMovementM();
            }
            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            // Read before closeMovementM clears it, so the click still fires after the highlight
            // is gone.
            ClickableSpan span = mPressedSpan;
            closeMovementM();
            if (span != null) {
                span.onClick(widget);
            }
            return true;
        } else {
            // Cancel and other actions remove highlights and are not consumed.
            closeMovementM();
            return false;
        }
    }

    /**
     * 清除按下的背景色
     */
    public void closeMovementM() {
        // Each step checks its own field, so this works before any press; the view background is
        // restored even after a name press, when it was never changed.
        if (mBuffer != null && mBgSpan != null) {
            mBuffer.removeSpan(mBgSpan);
        }
        if (mWidget != null) {
            mWidget.setBackground(mWidgetBg);
        }
        mBgSpan = null;
        mPressedSpan = null;
        if (mBuffer != null) {
            Selection.removeSelection(mBuffer);
        }
    }

    private static ClickableSpan getSpan(TextView widget, Spannable buffer, MotionEvent event) {
        // Turns touch coordinates into layout coordinates by removing padding and adding the
        // scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) return null;
        int line = layout.getLineForVertical(y);
        // Touches past either end of the line return no span, since getOffsetForHorizontal would
        // otherwise snap to the nearest character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null;
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
        // Where spans overlap, the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }
}
