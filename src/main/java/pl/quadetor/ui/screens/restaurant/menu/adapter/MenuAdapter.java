/*
 * Builds the flat item list for a restaurant menu screen and hands it to FlexibleAdapter.
 * updateMenu shows a single NoProductsItem when the menu is null. Otherwise it adds an optional
 * info header, then one expandable header per category that ends up with sub-items. Each call
 * replaces the whole list. Headers are shown at startup, and expanding one header collapses the
 * others.
 */
package pl.quadetor.ui.screens.restaurant.menu.adapter;

import com.annimon.stream.Stream;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.quadetor.model.restaurant.menu.Menu;
import pl.quadetor.model.restaurant.menu.ProductCategory;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.common.ProductClickListener;

public class MenuAdapter extends FlexibleAdapter<IFlexible> {
    /**
     * Passed into every MenuProductItem built in addCategorySection so product clicks reach the
     * caller.
     */
    private ProductClickListener listener;

    public MenuAdapter(ProductClickListener listener) {
        // Starts empty; content only arrives through updateMenu.
        super(Collections.emptyList());
        this.listener = listener;
        this.setDisplayHeadersAtStartUp(true);
        // Expanding one category header collapses whichever header was open before.
        this.setAutoCollapseOnExpand(true);
    }

    private void addNoProductsItem(List<IFlexible> items) {
        items.add(new NoProductsItem());
    }

    public void updateMenu(Restaurant restaurant, Menu menu) {
        List<IFlexible> items = new ArrayList<>();

        // restaurant is only dereferenced in the else branch, so it may be null here but must be
        // non-null whenever menu is non-null.
        if (menu == null) {
            addNoProductsItem(items);
        } else {
            //create parent and child items
            if (restaurant.getInfo() != null && !restaurant.getInfo().isEmpty()) {
                addInfoHeader(items, restaurant.getInfo());
            }

            // A non-null menu with no categories and no info yields an empty list, not the
            // NoProductsItem placeholder.
            Stream.of(menu.getProductCategories()).forEach(category -> addCategorySection(items, category));
        }
        // Replaces the previous items entirely with the new list; the true argument asks the
        // adapter to animate the change.
        this.updateDataSet(items, true);
    }

    private void addCategorySection(List<IFlexible> items, ProductCategory category) {
        MenuHeader header = new MenuHeader(category.getName());

        //add children to the parent item
        if(category.getDescription() != null && !category.getDescription().isEmpty()) {
            // Added before the products so the description sits at the top of the expanded
            // section.
            header.addSubItem(new MenuCategoryDescriptionItem(header, category.getDescription()));
        }
        Stream.of(category.getProducts())
                .forEach(product -> header.addSubItem(new MenuProductItem(header, product, listener)));
        // Categories whose header fails hasSubItems() are left out of the list entirely.
        if (header.hasSubItems()) {
            items.add(header);
        }
    }

    private void addInfoHeader(List<IFlexible> items, String info) {
        items.add(new MenuInfoHeader(info));
    }
}
