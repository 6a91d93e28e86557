package unnamed;

/**
 * Where a share goes.
 */
public enum SharePlatform {
    WEIXIN,
    PENGYOUQUAN,
    QQ,
    QZONE,
    SINA_WEIBO,
    TENCENT_WEIBO,
    DINGDING,
    XINMEITONG,
    YOUDAO,
    MAIL,
    SMS,
    COPY_TO_CLIPBOARD,
    SYS_SHARE
}
