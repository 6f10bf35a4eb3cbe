// Stand-in for ShareSDK (not served by any registry): the name of the 短信 share platform.
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
