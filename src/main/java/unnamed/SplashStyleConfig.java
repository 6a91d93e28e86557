/*
 * Serializable holder of two Android resource IDs for the splash ad: the logo drawable and the
 * skip button's background colour.
 */
package unnamed;

import com.wellatro.ad.R;

import java.io.Serializable;

/**
 * 开屏广告配置
 */
public class SplashStyleConfig implements Serializable {
    private int logoResId;
    private int skipBgColorResId;

    /**
     * The setters return this, so the constructor chains them to install the default colour and
     * logo.
     */
    public SplashStyleConfig(){
        setSkipBgColorResId(R.color.ad_splash_skip_bg).setLogoResId(R.drawable.ad_splash_logo_default);
    }


    /**
     * 设置logo资源
     */
    public SplashStyleConfig setLogoResId(int res) {
        this.logoResId = res;
        return this;
    }

    /**
     * 设置跳过按钮颜色资源
     */
    public SplashStyleConfig setSkipBgColorResId(int res) {
        this.skipBgColorResId = res;
        return this;
    }



    public int getLogoResId() {
        return logoResId;
    }


    public int getSkipBgColorResId() {
        return skipBgColorResId;
    }

}
