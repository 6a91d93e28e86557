package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * In-memory DnsCache; entries are kept newest first. An expired mapping is not used, and the
 * listener is told about it.
 */
public class DnsCacheImpl implements DnsCache {
    private final LinkedList<Entry> entries = new LinkedList<>();
    private DnsCacheListener listener;

    @Override
    public synchronized void setListener(DnsCacheListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void clear() {
        entries.clear();
    }

    @Override
    public void store(DnsRecord origin, DnsRecord resolved) {
        add(origin, resolved);
    }

    @Override
    public synchronized void add(DnsRecord from, DnsRecord to) {
        removeHost(from.host);
        entries.addFirst(new Entry(from, to));
    }

    @Override
    public synchronized List<Entry> getEntries() {
        return new ArrayList<>(entries);
    }

    @Override
    public synchronized boolean needsRefresh(DnsRecord record) {
        Entry entry = find(record.host);
        return entry == null || entry.to.isExpired();
    }

    @Override
    public URL resolve(URL url) {
        Entry entry;
        DnsCacheListener current;
        synchronized (this) {
            entry = find(url.getHost());
            current = listener;
        }
        if (entry == null) {
            return url;
        }
        if (entry.to.isExpired()) {
            if (current != null) {
                current.onRecordChanged(entry.from);
            }
            return url;
        }
        try {
            return new URL(url.getProtocol(), entry.to.host, entry.to.port, url.getFile());
        } catch (MalformedURLException e) {
            return url;
        }
    }

    private Entry find(String host) {
        for (Entry entry : entries) {
            if (entry.from.host != null && entry.from.host.equalsIgnoreCase(host)) {
                return entry;
            }
        }
        return null;
    }

    private void removeHost(String host) {
        Iterator<Entry> it = entries.iterator();
        while (it.hasNext()) {
            Entry entry = it.next();
            if (entry.from.host != null && entry.from.host.equalsIgnoreCase(host)) {
                it.remove();
            }
        }
    }
}
