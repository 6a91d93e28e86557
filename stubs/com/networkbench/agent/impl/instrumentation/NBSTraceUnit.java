// Stands in for the Tingyun/NetworkBench APM agent's trace record, which no public registry serves.
// Tasks only keep the one handed to them.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
