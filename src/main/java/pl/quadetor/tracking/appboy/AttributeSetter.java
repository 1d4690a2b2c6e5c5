/*
 * Collects string and numeric key-value attributes for one tracked event.
 */
package pl.quadetor.tracking.appboy;

public interface AttributeSetter {
    void setStringAttribute(String key, String value);
    void setDoubleAttribute(String key, double value);
}
