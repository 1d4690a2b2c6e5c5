package pl.quadetor.checkout;

import pl.quadetor.model.cart.Suggest;

/**
 * Holds two suggestions: tmp backs the first slot and tmp2 the second.
 */
public class SuggestPair {
    private Suggest tmp;
    private Suggest tmp2;

    public void setSecond(Suggest tmp) {
        this.tmp2 = tmp;
    }

    public void setFirst(Suggest sug1) {
        this.tmp = sug1;
    }

    public Suggest getSecond() {
        return tmp2;
    }

    public Suggest getFirst() {
        return tmp;
    }
}
