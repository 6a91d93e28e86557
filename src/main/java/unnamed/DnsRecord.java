package unnamed;

import okhttp3.Protocol;

/**
 * One side of a DNS cache entry: a host (a domain or an address), its port and protocol, and the
 * time in epoch milliseconds when it stops being valid (below 100: never). lookupOnServer tells
 * whether the host is still to be resolved through the API server's resolve call.
 */
public class DnsRecord {
    public String host;
    public int port;
    public long expireTime;
    public Protocol protocol;
    public boolean lookupOnServer;

    public DnsRecord(String host, int port, long expireTime, Protocol protocol, boolean lookupOnServer) {
        this.host = host;
        this.port = port;
        this.expireTime = expireTime;
        this.protocol = protocol;
        this.lookupOnServer = lookupOnServer;
    }

    public DnsRecord copy() {
        return new DnsRecord(host, port, expireTime, protocol, lookupOnServer);
    }

    public boolean isExpired() {
        return expireTime >= 100 && expireTime < System.currentTimeMillis();
    }
}
