package pl.quadetor.tracking.appboy;

import com.appboy.l.p.a_2;

/**
 * Wraps an SDK attribute object. AppboyTracker unwraps it through getDelegate, so attribute sets
 * of any other AttributeSetter type fail there.
 */
public class AppboyUserAttributes implements AttributeSetter {
    private final a_2 delegate;

    public AppboyUserAttributes(a_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setStringAttribute(String key, String value) {
        delegate.a(key, value);
    }

    @Override
    public void setDoubleAttribute(String key, double value) {
        delegate.a(key, value);
    }

    public a_2 getDelegate() {
        return delegate;
    }
}
