/*
 * Static helpers used across the app: click debouncing, digit padding, time-text conversion, touch
 * hit-testing, coloured spans, an input length counter, parameter signing and DES encryption. They
 * are independent, except that secToTime pads through zeroFillNew and isFastDoubleClick keeps one
 * click time shared by every caller.
 */
package com.velneto.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.content.Context;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velneto.ui.util.MD5;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 公共方法
 */
public class CommonUtil {
    private static long lastClickTime;

    /**
     * 500毫秒内的重复点击
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Calls at 1000 ms and 1300 ms give true for the second call. The time is stored even when
        // a click is rejected, so steady rapid tapping keeps being rejected.
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }

    /**
     * 一位数字前补0，如"3"为"03"，"3月"为"03月"
     */
    public static String zeroFill(String str) {
        // Counts only digits, so "12月" stays as it is, and a string with no digit is returned
        // unchanged.
        return str.replaceAll("\\D", "").length() == 1 ? "0" + str : str;
    }

    public static String zeroFillNew(String str) {
        // Pads by total length, not by digit count: "7" becomes "07", but "3月" stays "3月".
        return str.length() == 1 ? "0" + str : str;
    }

    /**
     * 触摸点是否在view内
     */
    public static boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // Both sides use screen coordinates, and the edges count as inside. A view at (100, 200)
        // sized 50 by 40 accepts rawX 150 and rejects 151.
        return !(ev.getRawX() < x || ev.getRawX() > x + view.getWidth() || ev.getRawY() < y || ev.getRawY() > y + view.getHeight());
    }

    /**
     * 彩色的可点击文字（评论中的昵称）
     */
    public static SpannableString setClickableSpan(String text, final String color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Color.parseColor throws IllegalArgumentException for an unknown colour string,
                // and it runs on every redraw.
                ds.setColor(Color.parseColor(color));
                ds.setUnderlineText(false);
            }
        }, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * PopupWindow的透明背景
     */
    public static Drawable getDrawable(Context context) {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    /**
     * 输入框字数提示"n/max"，超出max截断
     */
    public static void EdidTextListen(final EditText editText, final TextView lengthTv, final int max) {
        lengthTv.setText("0/" + max);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting here fires afterTextChanged again; that nested call sees exactly max
                // characters, skips the delete and sets the counter. Pasting 15 characters with
                // max 10 keeps the first 10 and shows "10/10".
                if (s.length() > max) {
                    s.delete(max, s.length());
                }
                lengthTv.setText(s.length() + "/" + max);
            }
        });
    }

    /**
     * 秒数转"mm:ss"
     */
    public static String secToTime(int time) {
        // 125 seconds gives "02" and "05", so "02:05". 6000 seconds gives "100:00", because only
        // one-digit parts are padded.
        return zeroFillNew(String.valueOf(time / 60)) + ":" + zeroFillNew(String.valueOf(time % 60));
    }

    /**
     * 计时器显示的"mm:ss"转为Chronometer的base
     */
    public static long convertStrTimeToLong(String strTime) {
        String[] parts = strTime.split(":");
        long seconds = 0;
        for (String part : parts) {
            // Each part shifts the total by 60, so "02:05" gives 125 and "1:02:05" gives 3725. A
            // non-numeric part throws NumberFormatException.
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        // Subtracting the elapsed milliseconds from elapsedRealtime makes a Chronometer with this
        // base show the given time and count on from it.
        return SystemClock.elapsedRealtime() - seconds * 1000;
    }

    /**
     * 参数按key排序拼接后做MD5签名
     */
    public static String getKeyStr(Map<String, String> params, int type) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts keys in String order whatever the caller's map order. For
        // example, {b=2, a=1} with type 3 signs "a=1&b=2&type=3".
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        sb.append("type=").append(type);
        return MD5.MD5(sb.toString());
    }

    /**
     * DES加密后Base64、URL编码
     */
    public static String key(String str, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // DESKeySpec uses the first 8 bytes of the key and throws for a shorter key; the catch
            // below turns that into an empty result.
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
            String base64 = Base64.encodeToString(cipher.doFinal(str.getBytes("UTF-8")), Base64.NO_WRAP);
            // URL encoding escapes the '+', '/' and '=' that Base64 can produce, and NO_WRAP keeps
            // line breaks out of the text.
            return URLEncoder.encode(base64, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
