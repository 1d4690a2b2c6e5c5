/*
 * Maps variant JSON into Variant objects and is shared with MenuParser, which calls filterActive
 * and parseVariant. A variant carries an id, a name, prices, extra fields and optional ingredient
 * categories. Each ingredient becomes a Product inside a ProductCategory whose button type comes
 * from its first ingredient. parseVariants, the VariantParser entry point, parses every active
 * variant of a menu object without forcing any of them to be selected.
 */
package pl.quadetor.menu.mapping2;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import pl.quadetor.backend.mappers.IngredientLabels;
import pl.quadetor.backend.mappers.JsonStrictParser;
import pl.quadetor.parsing.VariantParser;
import pl.quadetor.model.restaurant.menu.ButtonType;
import pl.quadetor.model.restaurant.menu.ExtraFields;
import pl.quadetor.model.restaurant.menu.Price;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductCategory;
import pl.quadetor.model.restaurant.menu.Variant;

public class ProductMapper implements VariantParser {

    private final IngredientLabels slugMapper;

    private JsonStrictParser jsonParser = new JsonStrictParser();

    public ProductMapper(IngredientLabels slugMapper) {
        this.slugMapper = slugMapper;
    }

    private List<Product> parseProducts(List<JsonObject> productObjects) {
        List<Product> productList = new ArrayList<>();
        for (JsonObject productObj : productObjects) {
            productList.add(parseProduct(productObj));
        }

        return productList;
    }

    private ExtraFields parseExtraFields(JsonObject variant) {
        // The result of getObject is handed to ExtraFields without a null check.
        JsonObject extraObj = jsonParser.getObject(variant, "extra_fields");
        ExtraFields extraFields = new ExtraFields(extraObj);
        return extraFields;
    }

    /**
     * Only "radio" maps to RADIO_BUTTON. "checkbox", "mandatory" and any other value fall through
     * to CHECKBOX.
     */
    private ButtonType parseButtonType(JsonObject ingredient) {
        String typeRaw = jsonParser.getRequiredString(ingredient, "type");
        ButtonType type;
        switch (typeRaw) {
            case "radio":
                type = ButtonType.RADIO_BUTTON;
            break;
            case "checkbox":
            default:
                type = ButtonType.CHECKBOX;
        }
        return type;
    }

    /**
     * Builds one ingredient as a Product. The price stays null when absent, the default flag
     * preselects the ingredient, and the type "mandatory" makes it read-only.
     */
    private Product parseProduct(JsonObject ingredient) {
        String ingredientId = jsonParser.getRequiredString(ingredient, "id");
        String title = jsonParser.getString(ingredient, "name");
        Integer price = jsonParser.getIntOrNull(ingredient, "price");
        boolean selected = jsonParser.getFlag(ingredient, "default");
        boolean readOnly = jsonParser.getString(ingredient, "type").equals("mandatory");

        Product product = (Product) new Product.Builder()
                .selectedByDefault(selected)
                .readOnly(readOnly)
                .id(ingredientId)
                .name(title)
                .price(price)
                .build();
        return product;
    }

    @Override
    public List<Variant> parseVariants(Product product, JsonObject menuObject) {
        List<JsonObject> objectList = jsonParser.getObjectList(menuObject, "variants");
        objectList = filterActive(objectList);

        List<Variant> variants = new ArrayList<>();
        for (JsonObject variantObject : objectList) {
            // isDefaultVariant is false here, so each variant is selected by default only through
            // its own default flag.
            variants.add(parseVariant(variantObject, false));
        }
        return variants;
    }

    /**
     * When neither discounted price is present, only the regular delivery and takeaway prices are
     * used. Otherwise the discounted prices go first and the regular ones after. For example,
     * delivery 2500, delivery_discounted 2000 and discount_percent 20 give Price(2000, takeaway
     * discounted, 2500, takeaway, 20), where a missing takeaway_discounted stays null.
     */
    private Price parsePrice(JsonObject priceObjectPhp) {
        Integer delPrice = jsonParser.getIntOrNull(priceObjectPhp, "delivery");
        Integer takeawayPrice = jsonParser.getIntOrNull(priceObjectPhp, "takeaway");
        Integer delPriceDiscounted = jsonParser.getIntOrNull(priceObjectPhp, "delivery_discounted");
        Integer takeawayPriceDiscounted = jsonParser.getIntOrNull(priceObjectPhp, "takeaway_discounted");
        Integer discount = jsonParser.getIntOrNull(priceObjectPhp, "discount_percent");

        Price price;
        if (delPriceDiscounted == null && takeawayPriceDiscounted == null) {
            price = new Price(delPrice, takeawayPrice);
        } else {
            price = new Price(delPriceDiscounted, takeawayPriceDiscounted, delPrice, takeawayPrice, discount);
        }

        return price;
    }

    /**
     * Returns a new list of the elements whose active flag is set, in their original order, and
     * leaves the input list unchanged.
     */
    List<JsonObject> filterActive(List<JsonObject> elementList) {
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject element : elementList)
            if (jsonParser.getFlag(element, "active"))
                results.add(element);
        return results;
    }

    Variant parseVariant(JsonObject variantObj, boolean isDefaultVariant) {
        String id = jsonParser.getRequiredString(variantObj, "id");
        String name = jsonParser.getString(variantObj, "name");
        boolean selectedByDefault = isDefaultVariant || jsonParser.getFlag(variantObj, "default");
        // Prices are required. The ingredients object is optional, and parseIngredients returns an
        // empty category list when it is missing.
        JsonObject priceObjectPhp = jsonParser.getRequiredObject(variantObj, "prices");
        Price price = parsePrice(priceObjectPhp);
        List<ProductCategory> ingredientCategoryList = parseIngredients(jsonParser.getObject(variantObj, "ingredients"));
        ExtraFields extraFields = parseExtraFields(variantObj);

        Variant variant = new Variant.Builder()
                .id(id)
                .name(name)
                .selectedByDefault(selectedByDefault)
                .price(price)
                .categories(ingredientCategoryList)
                .extraFields(extraFields)
                .build();
        return variant;
    }

    private List<ProductCategory> parseIngredients(JsonObject ingredientsObject) {
        List<ProductCategory> categoryList = new ArrayList<>();
        if (ingredientsObject != null) {
            List<JsonObject> categories = jsonParser.getObjectList(ingredientsObject, "categories");
            for (int i = 0; i < categories.size(); i++) {
                categoryList.add(parseIngredientCategory(categories.get(i), i));
            }
        }
        return categoryList;
    }

    private ProductCategory parseIngredientCategory(JsonObject catObj, int index) {
        // Ingredient category ids are positions within this variant's ingredients ("0", "1" and so
        // on), so the same ids repeat across variants.
        String generatedId = Integer.toString(index);

        String categoryName = jsonParser.getString(catObj, "name");
        // The raw name is replaced by whatever slugMapper.translate returns for it.
        categoryName = slugMapper.translate(categoryName);

        List<JsonObject> ingredients = jsonParser.getObjectList(catObj, "ingredients");
        // the first ingredient decides the button type of the whole category
        ButtonType buttonType = ingredients.size() > 0 ? parseButtonType(ingredients.get(0)) : ButtonType.CHECKBOX;
        List<Product> productList = parseProducts(ingredients);

        ProductCategory category = (ProductCategory) new ProductCategory.Builder()
                .products(productList)
                .index(index)
                .id(generatedId)
                .name(categoryName)
                .categoryType(buttonType)
                .build();
        return category;
    }
}
