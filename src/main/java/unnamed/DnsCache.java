package unnamed;

import java.net.URL;
import java.util.List;

/**
 * Maps hosts to the addresses they were resolved to. Each entry maps one record (from) to another
 * (to); a URL on a known, unexpired host is rewritten to the address it maps to.
 */
public interface DnsCache {

    /** Told when a looked-up record has expired, so that it can be resolved again. */
    interface DnsCacheListener {
        void onRecordChanged(DnsRecord current);
    }

    class Entry {
        public final DnsRecord from;
        public final DnsRecord to;

        public Entry(DnsRecord from, DnsRecord to) {
            this.from = from;
            this.to = to;
        }
    }

    void setListener(DnsCacheListener listener);

    void clear();

    /** Stores the mapping, replacing one for the same host. */
    void store(DnsRecord origin, DnsRecord resolved);

    /** Adds the mapping at the top of the entries, replacing one for the same host. */
    void add(DnsRecord from, DnsRecord to);

    /** A copy of the entries, newest first. */
    List<Entry> getEntries();

    /** True when the record's host has no mapping or its mapping has expired. */
    boolean needsRefresh(DnsRecord record);

    /** The URL with its host and port replaced by the mapped ones, or the URL itself. */
    URL resolve(URL url);
}
