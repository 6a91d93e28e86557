// Stands in for the Tingyun/NetworkBench APM agent's class marker (com.networkbench.agent.impl.instrumentation.NBSInstrumented),
// which no public registry serves. It only marks classes; nothing reads it.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
