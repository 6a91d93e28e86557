// Stands in for the Tingyun/NetworkBench APM agent's Gson wrapper, which no public registry serves.
// The call hands on to the plain Gson call.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

public final class NBSGsonInstrumentation {
    private NBSGsonInstrumentation() {
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
