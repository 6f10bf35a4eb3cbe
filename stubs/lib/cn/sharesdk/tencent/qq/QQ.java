// Stand-in for ShareSDK (not served by any registry): the name of the QQ share platform.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
