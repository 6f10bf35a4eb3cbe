/*
 * Renders bracketed emoji names inside text as their Unicode characters while the text itself
 * stays unchanged. handlerEmojiText scans for every bracketed run, looks each up in the fixed
 * EMOJI_LIST, and covers known names with an EmojiSpan that draws the character over the original
 * characters; unknown names stay plain text. The same list feeds the emoji panel, so one entry
 * makes a name both selectable and renderable.
 */
package com.velneto.ui.util.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文字：把文字里的"[名称]"显示为对应的表情，文字本身不变。
 */
public class EmojiUtil {

    /**
     * Matches [ then one or more non-bracket characters then ], so [微笑] matches while [] and
     * nested brackets do not.
     */
    private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * Order here is the order of the cells in the emoji panel.
     */
    private static final List<Emoji> EMOJI_LIST = new ArrayList<>(Arrays.asList(
            new Emoji("[微笑]", "\uD83D\uDE0A"),
            new Emoji("[大笑]", "\uD83D\uDE04"),
            new Emoji("[偷笑]", "\uD83D\uDE0F"),
            new Emoji("[可爱]", "\uD83D\uDE0B"),
            new Emoji("[调皮]", "\uD83D\uDE1C"),
            new Emoji("[害羞]", "\uD83D\uDE33"),
            new Emoji("[色]", "\uD83D\uDE0D"),
            new Emoji("[亲亲]", "\uD83D\uDE18"),
            new Emoji("[流泪]", "\uD83D\uDE22"),
            new Emoji("[大哭]", "\uD83D\uDE2D"),
            new Emoji("[惊讶]", "\uD83D\uDE2E"),
            new Emoji("[发怒]", "\uD83D\uDE20"),
            new Emoji("[睡]", "\uD83D\uDE34"),
            new Emoji("[酷]", "\uD83D\uDE0E"),
            new Emoji("[强]", "\uD83D\uDC4D"),
            new Emoji("[鼓掌]", "\uD83D\uDC4F"),
            new Emoji("[握手]", "\uD83E\uDD1D"),
            new Emoji("[爱心]", "\u2764"),
            new Emoji("[玫瑰]", "\uD83C\uDF39"),
            new Emoji("[太阳]", "\u2600")
    ));

    /**
     * 表情面板里的表情
     */
    public static List<Emoji> getEmojiList() {
        // Returns the shared list itself, so a caller that changes it changes both the panel and
        // the lookup.
        return EMOJI_LIST;
    }

    /**
     * Linear search by exact content; null means the bracketed text is not a known name.
     */
    private static String findUnicode(String content) {
        for (Emoji emoji : EMOJI_LIST) {
            if (emoji.getContent().equals(content)) {
                return emoji.getUnicode();
            }
        }
        return null;
    }

    /**
     * 带表情的文字
     */
    public static SpannableStringBuilder handlerEmojiText(String content, Context context) throws IOException {
        // Null content becomes empty text instead of an exception.
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        // Spans do not change the builder's characters, so match offsets stay valid while spans
        // are added during the scan.
        Matcher matcher = EMOJI_PATTERN.matcher(builder);
        while (matcher.find()) {
            String unicode = findUnicode(matcher.group());
            if (unicode != null) {
                // Exclusive at both ends keeps text typed next to the name outside the span.
                builder.setSpan(new EmojiSpan(unicode), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * 把带表情的文字显示在textView上（输入框的光标放到最后）
     */
    public static void handlerEmojiText(TextView textView, String content, Context context) throws IOException {
        textView.setText(handlerEmojiText(content, context));
        if (textView instanceof EditText) {
            ((EditText) textView).setSelection(textView.length());
        }
    }

    /**
     * 把"[名称]"这段文字画成表情
     */
    private static class EmojiSpan extends ReplacementSpan {

        private final String unicode;

        EmojiSpan(String unicode) {
            this.unicode = unicode;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return (int) Math.ceil(paint.measureText(unicode));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // Draws on the baseline y given by the layout; the covered text is never drawn.
            canvas.drawText(unicode, x, y, paint);
        }
    }
}
