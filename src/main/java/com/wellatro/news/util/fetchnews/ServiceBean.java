package com.wellatro.news.util.fetchnews;

import android.os.Bundle;

/**
 * A partner service ready to start: its package, class and extras.
 */
public class ServiceBean {
    private String pkg;
    private String cls;
    private Bundle bundle;

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
