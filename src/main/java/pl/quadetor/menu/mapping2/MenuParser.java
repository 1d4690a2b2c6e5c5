/*
 * Turns a menu JSON object into a Menu of product categories. parseMenu walks the categories, then
 * each category's products. For each product it asks the shared ProductMapper to drop inactive
 * variants and to parse the chosen default variant. Parsing is eager, so an exception from any
 * product aborts the whole menu. loadFullPhoto travels down unchanged and decides which image size
 * each product uses.
 */
package pl.quadetor.menu.mapping2;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import pl.quadetor.App;
import pl.quadetor.backend.mappers.JsonStrictParser;
import pl.quadetor.model.restaurant.menu.Menu;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductCategory;
import pl.quadetor.model.restaurant.menu.Variant;
import pl.quadetor.model.restaurant.single.Brand;

public class MenuParser {

    private final ProductMapper productMapper;

    private JsonStrictParser jsonParser = new JsonStrictParser();

    public MenuParser(ProductMapper productMapper) {
        this.productMapper = productMapper;
    }

    /**
     * Each category keeps its position in the JSON array as its index, so the first category gets
     * 0.
     */
    private List<ProductCategory> parseCategories(JsonObject menuObject, boolean loadFullPhoto) {
        List<ProductCategory> categoryList = new ArrayList<>();
        List<JsonObject> categoriesList = jsonParser.getObjectList(menuObject, "categories");

        for (int i = 0; i < categoriesList.size(); i++) {
            JsonObject cObj = categoriesList.get(i);
            categoryList.add(parseCategory(cObj, i, loadFullPhoto));
        }

        return categoryList;
    }

    private Product parseProduct(JsonObject productObj, boolean loadFullPhoto) {
        String productId = jsonParser.getRequiredString(productObj, "id");
        String productName = jsonParser.getString(productObj, "name");
        String information = jsonParser.getNonEmptyString(productObj, "information");
        JsonObject imgMain = jsonParser.getObject(productObj, "img");
        String imgUrl = null;
        if (imgMain != null) {
            // Density is read from the application context for every product that has an image, so
            // App.getAppContext must already return a context.
            float density = App.getAppContext().getResources().getDisplayMetrics().density;
            if (loadFullPhoto) {
                imgUrl = jsonParser.getNonEmptyString(imgMain, "thumb_x2");
            } else {
                imgUrl = jsonParser.getNonEmptyString(imgMain, "thumb");
            }
            // high-density screens get the next larger image
            if (density > 1.0f) {
                if (loadFullPhoto) {
                    imgUrl = jsonParser.getNonEmptyString(imgMain, "normal");
                } else {
                    imgUrl = jsonParser.getNonEmptyString(imgMain, "thumb_x2");
                }
            }
        }

        List<JsonObject> variants = jsonParser.getObjectList(productObj, "variants");
        // Only active variants count, both for the modifiable flag and for choosing the default
        // variant.
        List<JsonObject> activeVariants = productMapper.filterActive(variants);
        boolean modifiable = isModifiable(activeVariants);
        Variant defaultVariant = selectDefaultVariant(activeVariants);


        Product product = (Product) new Product.Builder()
                .brand(Brand.PIZZA_PORTAL)
                .imageUrl(imgUrl)
                .description(information)
                .modifiable(modifiable)
                .defaultVariant(defaultVariant)
                .id(productId)
                .name(productName)
                .build();
        return product;
    }

    private List<Product> parseProducts(JsonObject catObj, boolean loadFullPhoto) {
        List<Product> list = new ArrayList<>();
        List<JsonObject> objList = jsonParser.getObjectList(catObj, "products");
        for (JsonObject obj : objList) {
            list.add(parseProduct(obj, loadFullPhoto));
        }

        return list;
    }

    public Menu parseMenu(JsonObject menuObject, boolean loadFullPhoto) {
        // The other three Menu arguments are passed as null.
        return new Menu(parseCategories(menuObject, loadFullPhoto), null, null, null);
    }

    private ProductCategory parseCategory(JsonObject categoryObject, int index, boolean loadFullPhoto) {
        String categoryName = jsonParser.getString(categoryObject, "name");
        String information = jsonParser.getNonEmptyString(categoryObject, "information");
        List<Product> products = parseProducts(categoryObject, loadFullPhoto);

        return new ProductCategory(null, categoryName, information, products, null, index, false);
    }

    /**
     * An empty list throws IllegalArgumentException, and so do two variants both flagged default.
     * With no flagged variant, the first active one becomes the default. The chosen variant is
     * parsed with isDefaultVariant true, so it is always marked selected by default.
     */
    private Variant selectDefaultVariant(List<JsonObject> variants) {
        if (variants.size() == 0) {
            throw new IllegalArgumentException();
        }
        Variant defaultVariant = null;
        for (JsonObject variantObj : variants) {
            boolean isDefault = jsonParser.getFlag(variantObj, "default");
            if (isDefault) {
                if (defaultVariant != null) {
                    throw new IllegalArgumentException();
                }
                defaultVariant = productMapper.parseVariant(variantObj, true);
            }
        }

        if (defaultVariant == null) {
            defaultVariant = productMapper.parseVariant(variants.get(0), true);
        }

        return defaultVariant;
    }

    /**
     * A product is modifiable when it has two or more active variants, or when its single variant
     * has the modifiable flag. With no variants it is false. For example, one variant without the
     * flag gives false, while three variants give true without any flag being read.
     */
    private boolean isModifiable(List<JsonObject> variants) {
        boolean modifiable = variants.size() > 1;
        if (modifiable) {
            return true;
        }
        for (JsonObject variant : variants) {
            if (jsonParser.getFlag(variant, "modifiable")) {
                modifiable = true;
            }
        }
        return modifiable;
    }
}
