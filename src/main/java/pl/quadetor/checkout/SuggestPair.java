/*
 * A plain mutable holder whose two fields are set and read independently; each stays null until
 * its setter is called.
 */
package pl.quadetor.checkout;

import pl.quadetor.model.cart.Suggest;

/**
 * Holds two suggestions: first and second.
 */
public class SuggestPair {
    private Suggest first;
    private Suggest second;

    public void setSecond(Suggest suggest) {
        this.second = suggest;
    }

    public void setFirst(Suggest suggest) {
        this.first = suggest;
    }

    public Suggest getSecond() {
        return second;
    }

    public Suggest getFirst() {
        return first;
    }
}
