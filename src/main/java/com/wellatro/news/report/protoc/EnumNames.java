package com.wellatro.news.report.protoc;

/**
 * Names of the statistics page ids, as sent with page events.
 */
public final class EnumNames {

    private EnumNames() {
    }

    public static String fromPage(int page) {
        switch (page) {
            case 0:
                return "PageUnknown";
            case 72:
                return "PageInterestSplash";
            default:
                return "Page" + page;
        }
    }
}
