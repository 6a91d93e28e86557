package com.wellatro.news.util.fetchnews;

import java.util.List;

/**
 * A partner app's service that the server asks the app to start ("third_services" of the open-app
 * log answer), with the extras to start it with.
 */
public class ThirdServiceBean {
    private String pkg;
    private String cls;
    private List<ExtraBean> extras;

    public String getPkg() {
        return pkg;
    }

    public String getCls() {
        return cls;
    }

    public List<ExtraBean> getExtras() {
        return extras;
    }
}
