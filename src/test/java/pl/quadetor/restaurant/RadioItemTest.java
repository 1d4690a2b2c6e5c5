package pl.quadetor.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductCategory;
import pl.quadetor.ui.screens.modifyproduct.adapter.RadioItem;

/** A radio row of the product screen is the same row when it shows the same choice, as rebuilt after each change. */
@RunWith(RobolectricTestRunner.class)
public class RadioItemTest {

    private static RadioItem row(String productId, boolean checked) {
        ProductCategory sauce = (ProductCategory) new ProductCategory.Builder().id("o1").name("Sos").build();
        Product product = (Product) new Product.Builder().id(productId).name(productId).build();
        return new RadioItem(sauce, product, checked, null);
    }

    @Test
    public void rowsAreEqualForTheSameChoiceOnly() {
        assertEquals(row("s1", true), row("s1", true));
        assertNotEquals(row("s1", true), row("s2", true));
        assertNotEquals(row("s1", true), row("s1", false));
    }
}
