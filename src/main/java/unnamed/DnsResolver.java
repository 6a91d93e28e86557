/*
 * Keeps a cache that maps host names to server addresses and rewrites URLs through it once
 * ExperimentConfig reports ready. Lookups take one of two paths. In the immediate path,
 * AccountApi.resolveHost is called once per host, and each answer is stored as a 10-minute
 * domain-to-server record. In the batch path, queryServer sends the whole list to the current
 * query host, and applyResolveResult stores one parsed record per host. The cache listener feeds
 * changed records back into resolveIfNeeded. A failed lookup is stored again as a copy that
 * expires six seconds later.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Protocol;

public class DnsResolver {
    /**
     * volatile lets the double-checked locking in getInstance publish the reference across threads
     * without taking the lock on every call.
     */
    private static volatile DnsResolver instance = null;

    /**
     * Target of batch queries; replaced with the server returned for api.news.example, so later
     * batch queries go to that server.
     */
    private String host = "api.news.example";
    private DnsCache cache = new DnsCacheImpl();

    private DnsResolver() {
    }

    public static DnsResolver getInstance() {
        if (instance == null) {
            synchronized (DnsResolver.class) {
                if (instance == null) {
                    instance = new DnsResolver();
                    // Registered inside the lock right after creation, so it is set up once; every
                    // changed record is routed back to resolveIfNeeded.
                    instance.cache.setListener(new DnsCache.DnsCacheListener() {
                        @Override
                        public void onRecordChanged(DnsRecord current) {
                            instance.resolveIfNeeded(current);
                        }
                    });
                }
            }
        }
        return instance;
    }

    public DnsCache getCache() {
        return cache;
    }

    /**
     * Clears the cache first and then forces the per-host lookup path for every host, so nothing
     * stale survives a refresh.
     */
    public void refresh(final List<DnsRecord> hosts) {
        cache.clear();
        resolveHosts(hosts, true);
    }

    /**
     * Returns the URL unchanged until ExperimentConfig reports ready; after that the cache decides
     * the result.
     */
    public URL resolveUrl(URL url) {
        URL ret = url;
        if (ExperimentConfig.getInstance().isReady()) {
            ret = cache.resolve(url);
        }
        return ret;
    }

    /**
     * The record's lookupOnServer flag picks the path: true means a per-host resolveHost call,
     * false means a batch query to the current host.
     */
    private void resolveIfNeeded(DnsRecord record) {
        if (!cache.needsRefresh(record)) {
            return;
        }
        List<DnsRecord> requests = new ArrayList<>();
        requests.add(record);
        resolveHosts(requests, record.lookupOnServer);
    }

    /**
     * Stores a copy mapped to itself, so the caller's record is not mutated; a failure at t=100000
     * ms gets expireTime 106000.
     */
    private void retryLater(DnsRecord failed) {
        long RETRY_INTERVAL = 1000 * 6; // 6 seconds
        long expired = System.currentTimeMillis() + RETRY_INTERVAL;
        DnsRecord copy = failed.copy();
        copy.expireTime = expired;
        cache.store(copy, copy);
    }

    private void resolveHosts(final List<DnsRecord> hosts, boolean immediate) {
        if (immediate) {
            for (int i = 0; i < hosts.size(); i++) {
                // index is captured as a final so each callback can fetch its own host for
                // retryLater.
                final int index = i;
                AccountApi.resolveHost(hosts.get(i).host, new AccountApi.ResponseCallback() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject obj) {
                        String server = null;
                        String domain = null;
                        if (obj != null) {
                            server = JsonUtil.optString(obj, "server");
                            domain = JsonUtil.optString(obj, "domain");
                        }
                        // Both fields must be non-empty; a null response object also ends up here,
                        // because server and domain stay null.
                        if (TextUtils.isEmpty(server) || TextUtils.isEmpty(domain)) {
                            retryLater(hosts.get(index));
                        } else {
                            // 10 * 60 * 1000 = 600000 ms.
                            long TEN_MINUTE = 10 * 60 * 1000; // 10 minutes
                            long expire = System.currentTimeMillis() + TEN_MINUTE;
                            // Both sides use port 80 and HTTP/1.1, and keep lookupOnServer true.
                            final DnsRecord originalHost = new DnsRecord(domain, 80, expire, Protocol.HTTP_1_1, true);
                            DnsRecord serverHost = new DnsRecord(server, 80, expire, Protocol.HTTP_1_1, true);
                            cache.store(originalHost, serverHost);

                            // Only this domain switches the query host and triggers a batch query
                            // for the whole list, now sent to the newly resolved server.
                            if (TextUtils.equals(domain, "api.news.example")) {
                                host = server;
                                queryServer(hosts, host);
                            }
                        }
                    }

                    @Override
                    public void onError(int statusCode, String text) {
                        retryLater(hosts.get(index));
                    }
                });
            }
        } else {
            // The non-immediate path skips per-host lookups entirely.
            queryServer(hosts, host);
        }
    }

    /**
     * Errors are ignored, so a failed batch query stores nothing and schedules no retry.
     */
    private void queryServer(final List<DnsRecord> hosts, String record) {
        AccountApi.queryHosts(hosts, record, new AccountApi.ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, JSONObject json) {
                applyResolveResult(hosts, json);
            }

            @Override
            public void onError(int statusCode, String text) {
            }
        });
    }

    /**
     * Expects a shape like {"resolve": {"<host>": {...}}}; a missing object stores nothing.
     */
    private void applyResolveResult(List<DnsRecord> hosts, JSONObject obj) {
        if (obj == null) {
            return;
        }
        JSONObject resolve = obj.optJSONObject("resolve");
        if (resolve == null) {
            return;
        }
        for (DnsRecord record : hosts) {
            DnsRecord origin = record;
            DnsRecord resolved = parseRecord(resolve, record);
            if (resolved != null) {
                // Clears the flag on both records, so when one of them comes back through
                // resolveIfNeeded it is re-resolved by batch query.
                origin.lookupOnServer = false;
                resolved.lookupOnServer = false;
                cache.store(origin, resolved);
            } else {
                // A host missing from the response is logged, not stored.
                Analytics.logEvent(null, "Null_IpToRecord");
            }
        }
    }

    /**
     * Looks up the original host as a key. A missing key or missing "ip" throws JSONException, and
     * an unknown scheme makes Protocol.get throw IOException; both cases yield null. Port defaults
     * to 80 and scheme defaults to HTTP/1.1. A ttl given in seconds sets the expiry, for example
     * ttl 300 gives now + 300000 ms. A ttl that is missing or not positive falls back to 10
     * minutes.
     */
    private static DnsRecord parseRecord(JSONObject resolve, DnsRecord original) {
        if (resolve == null || original == null) {
            return null;
        }
        DnsRecord ret = null;
        String domain = original.host;
        try {
            final JSONObject result = resolve.getJSONObject(domain);
            if (null != result) {
                String host = result.getString("ip");
                int port = JsonUtil.optInt(result, "port", 80);
                String protocol = JsonUtil.optString(result, "scheme");
                if (TextUtils.isEmpty(protocol)) {
                    protocol = Protocol.HTTP_1_1.toString();
                }
                long ttl = JsonUtil.optLong(result, "ttl", -1);
                long expire;
                if (ttl > 0) {
                    expire = ttl * 1000 + System.currentTimeMillis();
                } else {
                    long TEN_MINUTE = 10 * 60 * 1000; // 10 minutes
                    expire = System.currentTimeMillis() + TEN_MINUTE;
                }
                ret = new DnsRecord(host, port, expire, Protocol.get(protocol), original.lookupOnServer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

}
