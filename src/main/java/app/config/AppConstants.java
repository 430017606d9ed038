/*
 * Holds the constant DEFAULT_MODE, equal to zero; the class is abstract, so it cannot be
 * instantiated directly and is only read statically.
 */
package app.config;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AppConstants {

    public static final int DEFAULT_MODE = 0;

    // The values created here are not kept.
    static {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        UUID.randomUUID().toString();
    }
}
