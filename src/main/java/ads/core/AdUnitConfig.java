/*
 * Immutable holder for one ad unit's settings: a key, a display label, a unit id, a format string
 * and a nullable priority, all set by the constructor.
 */
package ads.core;

public final class AdUnitConfig {

    public final String key;
    public final String label;
    public final String unitId;
    public final String format;
    public final Integer priority;

    public AdUnitConfig(String key, String label, String unitId, String format, Integer priority) {
        this.key = key;
        this.label = label;
        this.unitId = unitId;
        this.format = format;
        this.priority = priority;
    }
}
