/*
 * Pairs the bracketed name stored in message text with the Unicode character drawn in its place.
 */
package com.velneto.ui.util.emoji;

/**
 * 一个表情：文字里存的是content（如"[微笑]"），显示为unicode字符。
 */
public class Emoji {

    private String content;
    private String unicode;

    public Emoji(String content, String unicode) {
        this.content = content;
        this.unicode = unicode;
    }

    public String getContent() {
        return content;
    }

    public String getUnicode() {
        return unicode;
    }
}
