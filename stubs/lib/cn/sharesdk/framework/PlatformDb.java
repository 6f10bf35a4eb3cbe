// Stand-in for ShareSDK (not served by any registry): a platform's stored data, here just its name.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String mName;

    PlatformDb(String name) {
        mName = name;
    }

    /**
     * The platform's NAME, e.g. "WechatMoments".
     */
    public String getPlatformNname() {
        return mName;
    }
}
