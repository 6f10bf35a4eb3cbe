// Stand-in for ShareSDK (not served by any registry): the name of the 新浪微博 share platform.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
