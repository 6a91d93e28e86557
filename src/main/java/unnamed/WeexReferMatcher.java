/*
 * Marks a request as weex-referred only when its f-refer header equals weex exactly.
 */
package unnamed;

import java.util.Map;

class WeexReferMatcher implements ReferFilter {
    final AdInitTask host;

    WeexReferMatcher(AdInitTask host) {
        this.host = host;
    }

    @Override
    public boolean isWeexRefer(String url, Map<String, String> headers) {
        return "weex".equals(headers.get("f-refer"));
    }
}
