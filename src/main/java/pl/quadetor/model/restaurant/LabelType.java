package pl.quadetor.model.restaurant;

/**
 * Labels a restaurant can carry in its "labels" array. Callers match a label by comparing
 * toString() with the JSON value, ignoring case.
 */
public enum LabelType {
    COLA,
    BLIK,
    DELIVERY30,
    DELIVERY45
}
