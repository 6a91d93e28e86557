// Stands in for the Tingyun/NetworkBench APM agent's hook for tasks that keep a trace record, which no public registry serves.
package com.networkbench.agent.impl.api.v2;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public interface TraceFieldInterface {
    void _nbs_setTrace(NBSTraceUnit trace);
}
