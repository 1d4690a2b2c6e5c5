/*
 * Wraps an Appboy property set behind AttributeSetter so event attributes can be built without SDK
 * types. The tracker later unwraps it through getDelegate when logging.
 */
package pl.quadetor.tracking.appboy;

import com.appboy.models.outgoing.AppboyProperties;

public class AppboyUserAttributes implements AttributeSetter {
    private final AppboyProperties delegate;

    public AppboyUserAttributes(AppboyProperties delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setStringAttribute(String key, String value) {
        delegate.addProperty(key, value);
    }

    @Override
    public void setDoubleAttribute(String key, double value) {
        delegate.addProperty(key, value);
    }

    public AppboyProperties getDelegate() {
        return delegate;
    }
}
