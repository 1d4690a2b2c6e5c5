/*
 * Turns a Suggest into FlexibleAdapter rows, one CartSuggestionsItem per product in menu order,
 * and later updates the quantities they show. In normal mode each product row belongs to a
 * CartSuggestionsHeader named after its category, so rows are grouped under category headings. In
 * upsell mode rows have no header and form one flat list. Quantity changes go through updateItem
 * with the model as payload, and CartSuggestionsItem reads that payload back when it rebinds.
 */
package pl.quadetor.ui.screens.cartsuggestions.adapter;

import android.content.Context;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

import pl.quadetor.model.cart.Suggest;
import pl.quadetor.ui.common.ProductClickListener;

public class CartSuggestionsAdapter extends FlexibleAdapter<IFlexible> {

    private final Context context;
    private final ProductClickListener clickListener;

    public CartSuggestionsAdapter(
            final Context context,
            final Suggest suggest,
            boolean upsell,
            final ProductClickListener clickListener) {
        // Starts empty; buildItems supplies the real rows through updateDataSet.
        super(Collections.<IFlexible>emptyList());
        this.context = context;
        this.clickListener = clickListener;
        buildItems(suggest, upsell);
        // Asks FlexibleAdapter to show header rows from the start, because the item list holds
        // only product rows that point to their headers.
        setDisplayHeadersAtStartUp(true);
    }

    private void buildItems(final Suggest suggest, boolean upsell) {
        final List<IFlexible> items = new ArrayList<>();
        // A null Suggest, or one without data, yields an empty list rather than an error.
        if (suggest != null && suggest.hasData()) {
            Stream.of(suggest.getMenu().getProductCategories())
                    .forEach(category -> {
                        if (!upsell) {
                            // One header per category is shared by all of that category's
                            // products.
                            final CartSuggestionsHeader suggestionsHeader = new CartSuggestionsHeader(category.getName());
                            Stream.of(category.getProducts())
                                    .forEach(product -> {
                                        final CartSuggestionsItem item = new CartSuggestionsItem(context,
                                                suggestionsHeader,
                                                clickListener,
                                                new CartSuggestionsItemModel(product));
                                        items.add(item);
                                    });
                        } else {
                            Stream.of(category.getProducts())
                                    .forEach(product -> {
                                        final CartSuggestionsItem item = new CartSuggestionsItem(context, clickListener, new CartSuggestionsItemModel(product));
                                        items.add(item);
                                    });
                        }


                    });
        }
        updateDataSet(items, true);
    }

    /**
     * For each id, every product row is checked. A row whose model id matches takes the new count,
     * and every product row is passed to updateItem with its model as payload. Rows whose ids are
     * absent from the map keep their old count. Example: {p:3} sets row p to 3 and leaves the
     * other rows unchanged.
     */
    public void updateQuantities(Map<String, Integer> quantities) {
        for (String id : quantities.keySet()) {
            for (IFlexible item : getCurrentItems()) {
                if (item instanceof CartSuggestionsItem) {
                    CartSuggestionsItemModel model = ((CartSuggestionsItem) item).getItemModel();
                    if (id.equals(model.getId())) {
                        model.setQuantity(quantities.get(id));
                    }
                    updateItem(item, model);
                }
            }
        }
    }
}
