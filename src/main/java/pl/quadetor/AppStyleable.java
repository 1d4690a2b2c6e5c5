package pl.quadetor;

/**
 * Styleable attribute arrays read by the custom views. Each field is the R.styleable array of
 * res/values/attrs.xml, so the TypedArray indexes below follow the attr order there.
 */
public final class AppStyleable {

    /**
     * PaymentRadioButton: index 0 is paymentIcon (the logo drawable), index 1 is paymentName (the
     * label).
     */
    public static final int[] payment = R.styleable.PaymentRadioButton;

    /**
     * StarsRatingBar: index 0 is starSize (a dimension), index 1 is starValue (the rating, a
     * float) and index 2 is starVariant (0 for small stars, 1 for big stars).
     */
    public static final int[] stars = R.styleable.StarsRatingBar;

    private AppStyleable() {
    }
}
