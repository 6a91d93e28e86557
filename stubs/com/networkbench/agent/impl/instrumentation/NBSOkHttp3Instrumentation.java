// Stands in for the Tingyun/NetworkBench APM agent's OkHttp 3 wrapper, which no public registry serves.
// It hands out a plain OkHttpClient.Builder.
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

public final class NBSOkHttp3Instrumentation {
    private NBSOkHttp3Instrumentation() {
    }

    public static OkHttpClient.Builder builderInit() {
        return new OkHttpClient.Builder();
    }
}
