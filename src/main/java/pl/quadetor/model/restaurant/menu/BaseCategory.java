/*
 * Immutable menu category holding an id, name, ButtonType and index. It is created either through
 * the four-argument constructor or through Builder, whose setters each return the builder so calls
 * chain before build.
 */
package pl.quadetor.model.restaurant.menu;

public class BaseCategory {

    protected final String id;
    protected final String name;

    final ButtonType buttonType;

    protected final int index;

    public BaseCategory(final String id, final String name, final ButtonType buttonType, final int index) {
        this.id = id;
        this.name = name;
        this.buttonType = buttonType;
        this.index = index;
    }

    public ButtonType getButtonType() {
        return buttonType;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    /**
     * This category's buttonType must be non-null, since equals is called on it. Passing null as
     * the argument simply returns false.
     */
    public boolean is(final ButtonType buttonType) {
        return this.buttonType.equals(buttonType);
    }

    public static class Builder {

        private String id;
        private String name;
        private ButtonType buttonType;
        /**
         * Builder fields never set stay at Java defaults, so build yields null id, name and button
         * type and an index of 0.
         */
        private int index;

        public BaseCategory build() {
            return new BaseCategory(this);
        }

        public Builder categoryType(final ButtonType buttonType) {
            this.buttonType = buttonType;
            return this;
        }

        public Builder id(final String id) {
            this.id = id;
            return this;
        }

        public Builder index(final int index) {
            this.index = index;
            return this;
        }

        public Builder name(final String name) {
            this.name = name;
            return this;
        }

    }

    /**
     * Used only by Builder.build, copying whatever the builder holds at that moment.
     */
    protected BaseCategory(final Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.buttonType = builder.buttonType;
        this.index = builder.index;
    }

}
