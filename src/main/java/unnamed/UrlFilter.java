/*
 * Keeps process-wide white and black lists of URL strings behind a lazily created singleton.
 * Adding checks membership first, so neither list gains a duplicate, and membership is exact
 * string equality with no prefix or pattern matching.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

public class UrlFilter {

    private static UrlFilter instance = null;

    private ArrayList<String> whiteList = new ArrayList<String>();
    private ArrayList<String> blackList = new ArrayList<String>();

    private static final int WHITE_LIST = 0;
    private static final int BLACK_LIST = 1;

    private UrlFilter() {

    }

    public static UrlFilter getInstance() {
        if (instance == null) {
            // Double-checked creation: the lock is taken only while the instance is still null.
            synchronized (UrlFilter.class) {
                if (instance == null) {
                    instance = new UrlFilter();
                }
            }
        }
        return instance;
    }

    public void addToWhiteList(String url) {
        if (!isInWhiteList(url)) {
            listFor(WHITE_LIST).add(url);
        }
    }

    public boolean isInWhiteList(String url) {
        return matches(url, WHITE_LIST);
    }

    public void clearWhiteList() {
        listFor(WHITE_LIST).clear();
    }

    public void addToBlackList(String url) {
        if (!isInBlackList(url)) {
            listFor(BLACK_LIST).add(url);
        }
    }

    public boolean isInBlackList(String url) {
        return matches(url, BLACK_LIST);
    }

    // An empty url counts as already listed, so it is never added.
    private boolean matches(String url, int type) {
        if (!TextUtils.isEmpty(url)) {
            ArrayList<String> arrayList = listFor(type);
            // Linear scan, so lookup cost grows with the list size.
            for (String s : arrayList) {
                if (s.equals(url)) {
                    return true;
                }
            }
            return false;
        }
        // Null also lands here because TextUtils.isEmpty treats null as empty, so isInWhiteList
        // and isInBlackList return true for it.
        return true;
    }

    private ArrayList<String> listFor(int type) {
        ArrayList<String> arrayList;
        switch (type) {
            case WHITE_LIST:
                arrayList = whiteList;
                break;
            case BLACK_LIST:
                arrayList = blackList;
                break;
            default:
                // Any unknown type falls back to the white list.
                arrayList = whiteList;
        }
        return arrayList;
    }

}
