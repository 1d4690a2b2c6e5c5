package pl.quadetor.model.cart;

import c.a.a.a_2;
import c.a.a.f_2;
import c.a.a.g.e_2;
import c.a.a.g.g_2;
import c.a.a.g.h_2;

import java.util.List;
import java.util.Objects;

/**
 * Wraps the given list without copying it, so later changes to that list show up in every total
 * computed here.
 */
public class CartItemsList implements CartItemsContainer {

    private final List<CartItem> items;

    public CartItemsList(List<CartItem> items) {
        this.items = items;
    }

    /**
     * Sums the prices of items that pass item.is(type); with no such items the sum is 0.
     */
    private int getValue(CartItemType type) {
        return f_2.c(items)
                .b((g_2<CartItem>) item -> item.is(type))
                .a(PriceCollector.price());
    }

    /**
     * A product here is an item whose id is non-null and non-empty. Entries without an id count
     * toward getTotalValue but not toward the product totals.
     */
    private f_2<CartItem> products() {
        return f_2.c(items)
                .b((g_2<CartItem>) item -> item.id() != null && item.id().length() > 0);
    }

    @Override
    public List<CartItem> getCustomDiscounts() {
        return f_2.c(items)
                .b((g_2<CartItem>) item -> item.cartItemType() == CartItemType.DISCOUNT_BLIK)
                .p();
    }

    @Override
    public int getDeliveryValue() {
        return getValue(CartItemType.DELIVERY);
    }

    /**
     * Returns the first DISCOUNT item in list order, or null when there is none.
     */
    @Override
    public CartItem getDiscountItem() {
        List<CartItem> list = f_2.c(items)
            .b((g_2<CartItem>) item -> item.cartItemType() == CartItemType.DISCOUNT)
            .p();

        return list.size() > 0 ? list.get(0) : null;
    }

    @Override
    public int getDiscountValue() {
        return getValue(CartItemType.DISCOUNT);
    }

    /**
     * Hands out the backing list itself, so callers that change it also change this cart.
     */
    @Override
    public List<CartItem> getItems() {
        return items;
    }

    @Override
    public List<CartItem> getJustItems() { return products().p(); }

    int getMealsValue() {
        return products()
                .b((g_2<CartItem>) CartItem::meal)
                .a(PriceCollector.price());
    }

    CartItem getMostValuableProduct() {
        return products()
                .b((e_2<CartItem, Integer>) CartItem::price)
                .h()
                .a();
    }

    /**
     * Uses Objects.equals on ids that products() already requires to be non-null, so a null id
     * argument never matches.
     */
    CartItem getProduct(String id) {
        return products()
                .b((g_2<CartItem>) item -> Objects.equals(item.id(), id))
                .n()
                .a();
    }

    @Override
    public List<CartItem> getProducts() {
        return products().p();
    }

    int getProductsQuantity() {
        return products()
                .a(QuantityCollector.quantity());
    }

    public int getTotalPrice() {
        return products().a(PriceCollector.price());
    }

    /**
     * Unlike getTotalPrice, this covers every item, including those without an id.
     */
    @Override
    public int getTotalValue() {
        return f_2.c(items)
                .a(PriceCollector.price());
    }

    /**
     * Based on products(), not on the raw list, so a list holding only entries without an id still
     * reports empty.
     */
    public boolean isEmpty() {
        return products().a() == 0;
    }

    /**
     * Adds up item.quantity() into an int that starts at 0. For quantities 2 and 3 the result is
     * 5.
     */
    public static class QuantityCollector implements a_2<CartItem, QuantityCollector.QuantityHolder, Integer> {

        public static QuantityCollector quantity() {
            return new QuantityCollector();
        }

        @Override
        public c.a.a.g.a_2<QuantityHolder, CartItem> accumulator() {
            return (container, item) -> container.quantity += item.quantity();
        }

        @Override
        public e_2<QuantityHolder, Integer> finisher() {
            return container -> container.quantity;
        }

        @Override
        public h_2<QuantityHolder> supplier() {
            return QuantityHolder::new;
        }

        class QuantityHolder {
            int quantity;
        }
    }

    /**
     * Adds up item.price() into an int that starts at 0, so items priced 1200 and 800 give 2000.
     * The int sum wraps silently on overflow.
     */
    public static class PriceCollector implements a_2<CartItem, PriceCollector.PriceHolder, Integer> {

        public static PriceCollector price() {
            return new PriceCollector();
        }

        @Override
        public c.a.a.g.a_2<PriceHolder, CartItem> accumulator() {
            return (container, item) -> container.price += item.price();
        }

        @Override
        public e_2<PriceHolder, Integer> finisher() {
            return container -> container.price;
        }

        @Override
        public h_2<PriceHolder> supplier() {
            return PriceHolder::new;
        }

        class PriceHolder {
            int price;
        }
    }
}
