/*
 * Holds two lists of ingredient names, those to add and those to remove. The no-argument
 * constructor starts both lists empty, while the other stores whatever lists it is given.
 */
package pl.quadetor.utils;

import java.util.ArrayList;
import java.util.List;

public class IngredientsDiff {
    private final List<String> toAdd;
    private final List<String> toRemove;

    public IngredientsDiff() {
        toAdd = new ArrayList<>();
        toRemove = new ArrayList<>();
    }

    /**
     * The lists are stored as passed, and the Parcel reader can pass null for either.
     */
    public IngredientsDiff(List<String> toAdd, List<String> toRemove) {
        this.toAdd = toAdd;
        this.toRemove = toRemove;
    }

    public List<String> getToAdd() {
        return toAdd;
    }

    public List<String> getToRemove() {
        return toRemove;
    }

    /**
     * Requires both lists to be non-null. It is true only when there is nothing to add and nothing
     * to remove.
     */
    public boolean isEmpty() {
        return toAdd.isEmpty() && toRemove.isEmpty();
    }
}
