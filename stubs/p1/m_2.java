// Stands in for datatransport's ExecutionModule executor factory under the name its callers use (p1.m_2).
package p1;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class m_2 {
    public static final r1.b<Executor> a = Executors::newSingleThreadExecutor;
}
