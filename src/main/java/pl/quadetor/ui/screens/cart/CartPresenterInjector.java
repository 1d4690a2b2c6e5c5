/*
 * Writes the delivery selection straight into CartPresenterImpl's package-private field, which is
 * why it sits in the same package.
 */
package pl.quadetor.ui.screens.cart;

import pl.quadetor.checkout.SuggestPair;

/**
 * Provides members-injection for {@link pl.quadetor.ui.screens.cart.CartPresenterImpl}.
 */
public final class CartPresenterInjector {
  public static void injectDeliverySelection(CartPresenterImpl instance,
      SuggestPair deliverySelection) {
    instance.deliverySelection = deliverySelection;
  }
}
