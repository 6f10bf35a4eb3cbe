// Stand-in for ShareSDK (not served by any registry): the name of the 微信朋友圈 share platform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
