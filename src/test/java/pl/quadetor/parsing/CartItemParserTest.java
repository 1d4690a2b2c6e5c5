/*
 * Tests that CartItemParser turns a JSON "items" array into the cart's item list. A product
 * discount is folded into the product it names as its parent, and a child product is moved to
 * follow its parent wherever it appears. The tests run on the plain platform Application instead
 * of the app's own, so they exercise only the parser.
 */
package pl.quadetor.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.cart.CartItemType;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CartItemParserTest {

    /**
     * parseCartItems takes the whole order object, so the array is wrapped under "items".
     */
    private List<CartItem> parse(String items) {
        JsonObject order = JsonParser.parseString("{\"items\":" + items + "}").getAsJsonObject();
        return new CartItemParser().parseCartItems(order);
    }

    @Test
    public void discountsJoinTheirProductAndChildrenFollowTheirParent() {
        // Input order: the child sauce c1, the delivery fee, the pizza p1, then a discount whose
        // parent is p1. The discount carries no item id and must not become an item of its own.
        List<CartItem> items = parse("["
                + "{\"type\":\"product\",\"item_id\":\"c1\",\"product_id\":\"9\",\"name\":\"Sauce\",\"price\":300,"
                + "\"quantity\":1,\"variant_codes\":[],\"extra_fields\":{\"parent_uuid\":\"p1\"}},"
                + "{\"type\":\"delivery_fee\",\"item_id\":\"d\",\"name\":\"Delivery\",\"price\":599},"
                + "{\"type\":\"product\",\"item_id\":\"p1\",\"product_id\":\"7\",\"name\":\"Pizza\",\"price\":2000,"
                + "\"quantity\":2,\"modifiable\":true,\"variant_codes\":[\"r\"]},"
                + "{\"type\":\"product_discount\",\"price\":-500,\"extra_fields\":{\"parent_uuid\":\"p1\"}}]");

        // Four entries give three items: the discount is merged, and c1 is moved from before its
        // parent to after it.
        assertEquals(3, items.size());
        CartItem pizza = items.get(1);
        assertEquals("p1", pizza.id());
        // Worked numbers: 2 pizzas at 2000 give an old price of 4000, and the -500 discount
        // counted for each of the two gives 3000.
        assertEquals(3000, pizza.price());
        assertEquals(Integer.valueOf(4000), pizza.oldPrice());
        assertEquals(true, pizza.meal());
        assertEquals("c1", items.get(2).id());
        // The child had no discount, so it has no old price.
        assertNull(items.get(2).oldPrice());
        // The delivery fee keeps its place as the first item, now ahead of the pizza because the
        // child moved.
        assertEquals(CartItemType.DELIVERY, items.get(0).cartItemType());
    }

    @Test
    public void twoChildrenBeforeTheirParentBothFollowIt() {
        // %s is filled with the child's item id, so two children share everything but their id.
        String child = "{\"type\":\"product\",\"item_id\":\"%s\",\"product_id\":\"9\",\"name\":\"Sauce\",\"price\":300,"
                + "\"quantity\":1,\"variant_codes\":[],\"extra_fields\":{\"parent_uuid\":\"p1\"}},";
        List<CartItem> items = parse("[" + String.format(child, "c1") + String.format(child, "c2")
                + "{\"type\":\"product\",\"item_id\":\"p1\",\"product_id\":\"7\",\"name\":\"Pizza\",\"price\":2000,"
                + "\"quantity\":1,\"variant_codes\":[]}]");

        // The parent, which came last in the input, ends up first, and both children follow it.
        assertEquals("p1", items.get(0).id());
        assertEquals(3, items.size());
    }
}
