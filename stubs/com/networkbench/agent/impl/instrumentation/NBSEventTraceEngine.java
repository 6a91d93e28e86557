// Stands in for the Tingyun/NetworkBench APM agent's event tracer, which no public registry serves.
// The app marks the start and end of click, item-click and page-select handlers; with no APM agent there is nothing to record.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public final class NBSEventTraceEngine {
    private NBSEventTraceEngine() {
    }

    public static void onClickEventEnter(View view, Object handler) {
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object handler) {
    }

    public static void onItemClickExit() {
    }

    public static void onPageSelectedEnter(int position, Object handler) {
    }

    public static void onPageSelectedExit() {
    }
}
