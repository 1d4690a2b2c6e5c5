package pl.quadetor.model.cart;

/**
 * Whether the cart's restaurant wants the user logged in before ordering (the cart's
 * login_required). Constants are written to parcels by name, so renaming one breaks reading stored
 * parcels.
 */
public enum LoginRequired {
    NONE,
    PREFERRED,
    ALWAYS
}
