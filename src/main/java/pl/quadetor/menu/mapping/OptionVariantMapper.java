/*
 * Builds the single variant of a configurable product from its product config JSON. Each option
 * becomes a category of option products. An item that carries a nestedProduct gets that nested
 * product parsed with its own categories of simple products, and these inherit the parent option's
 * button type. Optional options, and every option of one specially named product, get a leading
 * placeholder "none" entry.
 */
package pl.quadetor.menu.mapping;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.quadetor.backend.mappers.IngredientLabels;
import pl.quadetor.backend.mappers.JsonStrictParser;
import pl.quadetor.parsing.VariantParser;
import pl.quadetor.model.restaurant.menu.ButtonType;
import pl.quadetor.model.restaurant.menu.Price;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductCategory;
import pl.quadetor.model.restaurant.menu.Variant;

public class OptionVariantMapper implements VariantParser {

    private JsonStrictParser parser = new JsonStrictParser();
    /**
     * Supplies the display text for the placeholder product created by createDummyProduct.
     */
    private final IngredientLabels labels;

    public OptionVariantMapper(IngredientLabels labels) {
        this.labels = labels;
    }

    /**
     * Prices are copied from the product's default variant, so the product must already have one.
     * The name check is an exact string comparison against one literal, and it decides how option
     * selection defaults are applied throughout the parse.
     */
    private Variant buildVariant(Product product, JsonObject productConfig) {
        Price price = new Price(product.getDefaultVariant().getPrice().getCurrentDeliveryPrice(),
                product.getDefaultVariant().getPrice().getCurrentTakeawayPrice());
        boolean isCubolekLiteProduct = product.getName().equals("Twój Kubełek");
        return new Variant.Builder()
                .id(product.getId())
                .name(product.getName())
                .price(price)
                .categories(parseCategories(productConfig, isCubolekLiteProduct))
                .selectedByDefault(true)
                .build();
    }

    @Override
    public List<Variant> parseVariants(Product product, JsonObject productConfig) {
        // Always returns exactly one variant.
        return Collections.singletonList(buildVariant(product, productConfig));
    }

    private List<ProductCategory> parseCategories(JsonObject productConfig, boolean isCubolekLiteProduct) {
        List<ProductCategory> categories = new ArrayList<>();
        JsonArray options = getOptions(productConfig);
        for (JsonElement option : options) {
            categories.add(parseOptionCategory(option.getAsJsonObject(), isCubolekLiteProduct));
        }
        return categories;
    }

    /**
     * Accepts either a top-level options array or a required currentProduct object whose
     * productConfig array holds the options.
     */
    private JsonArray getOptions(JsonObject productConfig) {
        if (productConfig.has("options")) {
            return productConfig.getAsJsonArray("options");
        } else {
            JsonObject innerProduct = parser.getRequiredObject(productConfig, "currentProduct");
            return innerProduct.getAsJsonArray("productConfig");
        }
    }

    /**
     * The placeholder always has id "DUMMY", price 0, and is selected by default. Because
     * parseOptionCategory inserts it at position 0, it is the first choice in its category.
     */
    private Product createDummyProduct() {
        String id = "DUMMY";
        String name = labels.getNoneLabel();

        Product dummyProduct = (Product) new Product.Builder()
                .selectedByDefault(true)
                .readOnly(false)
                .id(id)
                .name(name)
                .price(0)
                .build();
        return dummyProduct;
    }

    private ProductCategory parseOptionCategory(JsonObject optionCategory, boolean isCubolekLiteProduct) {
        String id               = optionCategory.get("optionId").getAsString();
        int index               = optionCategory.get("optionNum").getAsInt();
        // A missing optionTitle becomes an empty name. The nested-category parser, by contrast,
        // requires a title.
        String name             = optionCategory.get("optionTitle") != null ? optionCategory.get("optionTitle").getAsString() : "";
        boolean singleChoice    = parser.getFlag(optionCategory, "singleChoice");
        boolean optional        = parser.getFlag(optionCategory, "optional");
        boolean isVolatile      = parser.getFlag(optionCategory, "isVolatile");

        JsonArray availableItems    = optionCategory.getAsJsonArray("availableItems");
        ButtonType categoryType     = ButtonType.CHECKBOX;
        boolean readOnly            = false;
        // Options that are not single-choice stay plain checkboxes. A single-choice option with
        // exactly one item is shown as a read-only checkbox, and one with two or more items
        // becomes a radio button group.
        if (singleChoice) {
            if (availableItems.size() == 1)  {
                // handle single item options as required checkboxes
                categoryType    = ButtonType.CHECKBOX;
                readOnly        = true;
            } else {
                categoryType = ButtonType.RADIO_BUTTON;
            }
        }
        List<Product> optionProducts = parseOptionProducts(availableItems, readOnly, isCubolekLiteProduct, categoryType);
        // For the specially named product, every category gets the placeholder even if it is not
        // optional. Since its real items are never selected by default, the placeholder becomes
        // the default choice.
        if (isCubolekLiteProduct || optional) {
            optionProducts.add(0, createDummyProduct());
        }
        ProductCategory productCategory = (ProductCategory) new ProductCategory.Builder()
                .products(optionProducts)
                .dynamic(isVolatile)
                .index(index)
                .id(id)
                .name(name)
                .categoryType(categoryType)
                .build();
        return productCategory;
    }

    private List<Product> parseOptionProducts(JsonArray availableItems, boolean readOnly, boolean isCubolekLiteProduct, ButtonType parentCategoryType) {
        List<Product> optionProducts = new ArrayList<>();
        for (JsonElement availableItem : availableItems) {
            optionProducts.add(parseOptionProduct(availableItem.getAsJsonObject(), readOnly, isCubolekLiteProduct, parentCategoryType));
        }
        return optionProducts;
    }

    private Product parseOptionProduct(JsonObject availableItem, boolean readOnly, boolean isCubolekLiteProduct, ButtonType parentCategoryType) {
        String id                = availableItem.get("productId").getAsString();
        // A missing quantity counts as 1. With quantity 2 and name "Fries", the label becomes "2x
        // Fries".
        int quantity             = availableItem.has("quantity") ? availableItem.get("quantity").getAsInt() : 1;
        String name              = availableItem.get("name").getAsString();
        if (quantity > 1) {
            name = quantity + "x " + name;
        }

        // Short-circuiting means isDefault is not read for the specially named product. Every
        // other item must carry an isDefault value, or get(...) returns null and the call fails.
        boolean selectedByDefault = !isCubolekLiteProduct && availableItem.get("isDefault").getAsBoolean();

        boolean containsNestedData = true;
        Product nestedProduct = null;
        JsonElement nestedProductElement = availableItem.get("nestedProduct");
        if (nestedProductElement != null) {
            // The nested product inherits the option's button type and default-selection flag.
            // containsNestedData is true only when a nestedProduct member exists.
            nestedProduct = parseNestedProduct(nestedProductElement.getAsJsonObject(), parentCategoryType, selectedByDefault);
        } else {
            containsNestedData = false;
        }

        Product.Builder productBuilder = (Product.Builder) new Product.Builder()
                .nestedProduct(nestedProduct)
                .containsNestedData(containsNestedData)
                .selectedByDefault(selectedByDefault)
                .readOnly(readOnly)
                .id(id)
                .name(name)
                .price(MenuParser.parsePriceCents(availableItem, parser));
        return productBuilder.build();
    }

    private Product parseSimpleProduct(JsonObject simpleProduct) {
        String id           = simpleProduct.get("productId").getAsString();
        String productName  = simpleProduct.get("name").getAsString();
        // isDefault is required here, and the price falls back to 0 cents when absent.
        boolean selected    = simpleProduct.get("isDefault").getAsBoolean();

        int priceCents = MenuParser.parsePriceCents(simpleProduct, parser);

        return (Product) new Product.Builder()
                .id(id)
                .name(productName)
                .selectedByDefault(selected)
                .price(priceCents)
                .build();
    }

    /**
     * Nested products get no price. Whether they are modifiable follows the same rule for product
     * types 2, 3 and 5 as top-level products, and the productConfig array must be present for the
     * category parse.
     */
    private Product parseNestedProduct(JsonObject productJson, ButtonType parentCategoryType, boolean selectedByDefault) {
        String id				 = parser.getRequiredString(productJson, "id");
        String name 			 = parser.getString(productJson, "name");
        String imageUrl 		 = parser.getNonEmptyString(productJson,"img");
        int productType 		 = parser.getInt(productJson, "productType");
        boolean modifiable 		 = MenuParser.isSelectableType(productType);

        List<ProductCategory> productCategoryList = parseNestedCategories(productJson.getAsJsonArray("productConfig"), parentCategoryType);

        return (Product) new Product.Builder()
                .imageUrl(imageUrl)
                .modifiable(modifiable)
                .containsNestedData(true)
                .nestedCategories(productCategoryList)
                .selectedByDefault(selectedByDefault)
                .id(id)
                .name(name)
                .build();
    }

    private List<ProductCategory> parseNestedCategories(JsonArray productConfig, ButtonType parentCategoryType) {
        List<ProductCategory> categoryList = new ArrayList<>();
        for (JsonElement config : productConfig) {
            categoryList.add(parseNestedCategory(config.getAsJsonObject(), parentCategoryType));
        }
        return categoryList;
    }

    /**
     * Every nested category takes the button type of the option that contains it, rather than
     * deriving its own from singleChoice, and it never gets a placeholder entry.
     */
    private ProductCategory parseNestedCategory(JsonObject nestedCategory, ButtonType parentCategoryType) {
        String id              = nestedCategory.get("optionId").getAsString();
        int index              = nestedCategory.get("optionNum").getAsInt();
        String name            = nestedCategory.get("optionTitle").getAsString();

        JsonArray options                   = nestedCategory.getAsJsonArray("availableItems");
        List<Product> productList           = new ArrayList<>();
        for (JsonElement product : options) {
            productList.add(parseSimpleProduct(product.getAsJsonObject()));
        }
        return (ProductCategory) new ProductCategory.Builder()
                .products(productList)
                .id(id)
                .index(index)
                .name(name)
                .categoryType(parentCategoryType)
                .build();
    }
}
