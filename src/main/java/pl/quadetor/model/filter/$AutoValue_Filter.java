/*
 * Immutable holder for a filter's name, label and optional tracking name, with equality, hashing
 * and a text form all based on those values. Name and label are required and checked in the
 * constructor. trackingName may be null, and equals and hashCode handle that case separately. The
 * concrete subclass adds parcel support on top of these fields.
 */
package pl.quadetor.model.filter;

abstract class $AutoValue_Filter extends Filter {

    private final String name;

    private final String label;

    private final String trackingName;

    $AutoValue_Filter(
            String name,
            String label,
            String trackingName) {
        // Rejecting null here lets equals and hashCode call methods on name and label without
        // checking for null again.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (label == null) {
            throw new NullPointerException("Null label");
        }
        this.label = label;
        // trackingName is not checked, so a null value is stored as is and passed through to the
        // other methods.
        this.trackingName = trackingName;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String label() {
        return label;
    }

    @Override
    public String trackingName() {
        return trackingName;
    }

    @Override
    public String toString() {
        return "Filter{"
                + "name=" + name + ", "
                + "label=" + label + ", "
                + "trackingName=" + trackingName
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the other object's accessors, so any Filter holding the same three
        // values counts as equal, even if its class differs.
        if (o instanceof Filter) {
            Filter that = (Filter) o;
            return (this.name.equals(that.name()))
                    && (this.label.equals(that.label()))
                    && ((this.trackingName == null) ? (that.trackingName() == null) : this.trackingName.equals(that.trackingName()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in order by multiplying by 1000003 and then XOR-ing in each hash. A
        // null trackingName contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.label.hashCode();
        h *= 1000003;
        h ^= (trackingName == null) ? 0 : this.trackingName.hashCode();
        return h;
    }

}
