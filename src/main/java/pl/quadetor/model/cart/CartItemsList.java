/*
 * Holds a cart's items and answers totals and lookups over them with stream pipelines, each of
 * which re-scans the list. Items with a non-null, non-empty id count as products through
 * products(). Delivery and discount values are picked by item type instead. Sums go through the
 * two nested collectors, which add each item's price or quantity into a mutable int holder.
 */
package pl.quadetor.model.cart;

import com.annimon.stream.Collector;
import com.annimon.stream.Stream;
import com.annimon.stream.function.BiConsumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.Supplier;

import java.util.List;
import java.util.Objects;

public class CartItemsList implements CartItemsContainer {

    /**
     * Kept as passed in rather than copied, and getItems returns it as is, so callers share it.
     */
    private final List<CartItem> items;

    public CartItemsList(List<CartItem> items) {
        this.items = items;
    }

    /**
     * Sums price() over the items where is(type) holds. For example, two DELIVERY items at 500 and
     * 300 give 800, and no matching item gives 0 from the holder's default.
     */
    private int getValue(CartItemType type) {
        return Stream.of(items)
                .filter((Predicate<CartItem>) item -> item.is(type))
                .collect(PriceCollector.price());
    }

    /**
     * An item counts as a product when its id is non-null and non-empty. Every product query below
     * starts here.
     */
    private Stream<CartItem> products() {
        return Stream.of(items)
                .filter((Predicate<CartItem>) item -> item.id() != null && item.id().length() > 0);
    }

    @Override
    public List<CartItem> getCustomDiscounts() {
        return Stream.of(items)
                .filter((Predicate<CartItem>) item -> item.cartItemType() == CartItemType.DISCOUNT_BLIK)
                .toList();
    }

    @Override
    public int getDeliveryValue() {
        return getValue(CartItemType.DELIVERY);
    }

    @Override
    public CartItem getDiscountItem() {
        // Returns the first DISCOUNT item in list order, or null when there is none. Any further
        // DISCOUNT items are ignored here but still counted by getDiscountValue.
        List<CartItem> list = Stream.of(items)
            .filter((Predicate<CartItem>) item -> item.cartItemType() == CartItemType.DISCOUNT)
            .toList();

        return list.size() > 0 ? list.get(0) : null;
    }

    @Override
    public int getDiscountValue() {
        return getValue(CartItemType.DISCOUNT);
    }

    @Override
    public List<CartItem> getItems() {
        return items;
    }

    @Override
    public List<CartItem> getJustItems() { return products().toList(); }

    int getMealsValue() {
        return products()
                .filter((Predicate<CartItem>) CartItem::meal)
                .collect(PriceCollector.price());
    }

    /**
     * Sorts products by price in ascending order and takes the last one. With no products, get()
     * on the empty Optional throws.
     */
    CartItem getMostValuableProduct() {
        return products()
                .sortBy((Function<CartItem, Integer>) CartItem::price)
                .findLast()
                .get();
    }

    /**
     * Finds the first product whose id equals the given one. If no product matches, get() throws
     * rather than returning null.
     */
    CartItem getProduct(String id) {
        return products()
                .filter((Predicate<CartItem>) item -> Objects.equals(item.id(), id))
                .findFirst()
                .get();
    }

    @Override
    public List<CartItem> getProducts() {
        return products().toList();
    }

    int getProductsQuantity() {
        return products()
                .collect(QuantityCollector.quantity());
    }

    public int getTotalPrice() {
        return products().collect(PriceCollector.price());
    }

    /**
     * Unlike getTotalPrice, this sums every item, delivery and discount lines included. For
     * example, products at 1000 and 500 plus a delivery line at 300 give 1800 here, but 1500 from
     * getTotalPrice if the delivery line has no id.
     */
    @Override
    public int getTotalValue() {
        return Stream.of(items)
                .collect(PriceCollector.price());
    }

    /**
     * True when no item has a non-empty id, even if delivery or discount lines remain.
     */
    public boolean isEmpty() {
        return products().count() == 0;
    }

    /**
     * Adds quantity() of each item into a QuantityHolder that starts at 0. quantity() returns a
     * fresh collector and supplier() a fresh holder, so no count carries over between collect
     * calls.
     */
    public static class QuantityCollector implements Collector<CartItem, QuantityCollector.QuantityHolder, Integer> {

        public static QuantityCollector quantity() {
            return new QuantityCollector();
        }

        @Override
        public BiConsumer<QuantityHolder, CartItem> accumulator() {
            return (container, item) -> container.quantity += item.quantity();
        }

        @Override
        public Function<QuantityHolder, Integer> finisher() {
            return container -> container.quantity;
        }

        @Override
        public Supplier<QuantityHolder> supplier() {
            return QuantityHolder::new;
        }

        class QuantityHolder {
            int quantity;
        }
    }

    /**
     * Works like QuantityCollector, but adds price() instead of quantity().
     */
    public static class PriceCollector implements Collector<CartItem, PriceCollector.PriceHolder, Integer> {

        public static PriceCollector price() {
            return new PriceCollector();
        }

        @Override
        public BiConsumer<PriceHolder, CartItem> accumulator() {
            return (container, item) -> container.price += item.price();
        }

        @Override
        public Function<PriceHolder, Integer> finisher() {
            return container -> container.price;
        }

        @Override
        public Supplier<PriceHolder> supplier() {
            return PriceHolder::new;
        }

        class PriceHolder {
            int price;
        }
    }
}
