/*
 * Five product kinds; cart items write these into parcels by constant name.
 */
package pl.quadetor.model;

public enum ProductType {
    REGULAR,
    EXTRAS,
    EXTRAS_CHECKBOX,
    CONDIMENT,
    REQUIRED_CONDIMENT
}
