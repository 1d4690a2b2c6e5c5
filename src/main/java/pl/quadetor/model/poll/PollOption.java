package pl.quadetor.model.poll;

import java.util.Objects;

/**
 * One answer of the exit poll (GET options). Inactive options are not shown.
 */
public class PollOption {

    private final String id;
    private final String text;
    private final boolean active;

    public PollOption(String id, String text, boolean active) {
        this.id = id;
        this.text = text;
        this.active = active;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Options are equal when all their fields are, so a row keeps its selection across a rebind.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PollOption that = (PollOption) o;
        return active == that.active &&
                Objects.equals(id, that.id) &&
                Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, text, active);
    }
}
