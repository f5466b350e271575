// Stand-in for Umeng Share's SHARE_MEDIA (the share SDK is a sign-in/ad-style outside service):
// the platforms a share offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
