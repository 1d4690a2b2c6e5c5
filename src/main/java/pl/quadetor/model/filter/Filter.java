/*
 * Defines a named, labelled filter that decides whether a restaurant passes. A restaurant passes
 * when the optional custom filterMethod accepts it. Otherwise it passes when its label types
 * contain the filter's label in lower case. filterMethod is a public mutable field outside the
 * value fields, so it plays no part in equals or hashCode. Two filters that differ only in
 * filterMethod are therefore the same map key.
 */
package pl.quadetor.model.filter;

import android.os.Parcelable;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pl.quadetor.model.restaurant.single.Restaurant;

public abstract class Filter implements Parcelable {

    public static Filter create(String name, String label, String trackingName) {
        return new AutoValue_Filter(name, label, trackingName);
    }

    public abstract String name();

    public abstract String label();

    public abstract String trackingName();

    /**
     * Null by default. When it is set, a restaurant it accepts passes before any label check.
     */
    public FilterMethod filterMethod;

    public boolean filter(Restaurant restaurant) {

        // if custom defined filter return true, we do not check names
        if (filterMethod != null) {
            if (filterMethod.apply(restaurant)) {
                return true;
            }
        }

        // If filterMethod returns false, the label comparison still runs. Only the label is
        // lowercased, so the label "Promocje" matches the type "promocje" but not "Promocje".
        List<String> types = restaurant.getLabelTypes();
        // The lambda cannot assign a captured local variable, so it sets this mutable flag
        // instead.
        AtomicBoolean has = new AtomicBoolean(false);
        Stream
                .of(types)
                .filter((Predicate<String>) str -> str.equals(label().toLowerCase()))
                .forEach(str -> {
                    has.set(true);
                });

        return has.get();

    }

    public interface FilterMethod {
        boolean apply(Restaurant restaurant);
    }

}
