// Stands in for the Tingyun/NetworkBench APM agent's URLConnection wrapper, which no public registry serves.
// The connection is handed back as it is.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public final class NBSInstrumentation {
    private NBSInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
