/*
 * Selection style stored on BaseCategory and parcelled by constant name.
 */
package pl.quadetor.model.restaurant.menu;

public enum ButtonType {
    RADIO_BUTTON,
    CHECKBOX
}
