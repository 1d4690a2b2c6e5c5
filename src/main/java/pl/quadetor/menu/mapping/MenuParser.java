/*
 * Turns a menu JSON tree into a Menu model. parseMenu first builds the condiment and extras
 * dictionaries, keyed by category id, and the upsell list. It then parses the main categories,
 * whose products look up those dictionaries and upsell entries by id. Linking a product to a
 * dictionary category also rewrites the type of every product in that shared category object, so
 * parsing the main categories changes the dictionary contents as a side effect. Prices go from
 * decimal strings to integer cents, and two static helpers are shared with OptionVariantMapper.
 */
package pl.quadetor.menu.mapping;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import pl.quadetor.backend.mappers.JsonStrictParser;
import pl.quadetor.model.ProductType;
import pl.quadetor.model.restaurant.menu.Menu;
import pl.quadetor.model.restaurant.menu.Price;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductCategory;
import pl.quadetor.model.restaurant.menu.UpsellCategories;
import pl.quadetor.model.restaurant.menu.UpsellType;
import pl.quadetor.model.restaurant.menu.Variant;
import pl.quadetor.model.restaurant.single.Brand;

public class MenuParser {

    /**
     * One helper instance reads fields from product JSON; it is reused for every product and is
     * also passed to parsePriceCents.
     */
    private JsonStrictParser parser = new JsonStrictParser();

    /**
     * Each value of the products object is one product; the keys are ignored, and the list follows
     * the object's entry order.
     */
    private List<Product> parseProducts(JsonObject productsJson,
                                        Map<String, ProductCategory> condimentsDictionary, Map<String, ProductCategory> extrasDictionary,
                                        ArrayList<UpsellCategories> upsellCategories) {
        List<Product> result = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : productsJson.entrySet()) {
            result.add(parseProduct(entry.getValue().getAsJsonObject(), condimentsDictionary, extrasDictionary, upsellCategories));
        }
        return result;
    }

    /**
     * The dictionaries must be built before parseCategories, because parseProduct resolves its
     * category ids against them. The menu, categories, condimentsCategories, extrasCategories and
     * upsellCategories members are all read without null checks, so each must be present.
     */
    public Menu parseMenu(JsonObject menuJson, boolean areNuggetCategoriesEnabled) {
        JsonObject menu             = menuJson.get("menu").getAsJsonObject();
        JsonArray categoriesJson    = menu.get("categories").getAsJsonArray();
        Map<String, ProductCategory> condimentsDict = parseCategoryMap(menu.get("condimentsCategories").getAsJsonArray());
        Map<String, ProductCategory> extrasDict = parseCategoryMap(menu.get("extrasCategories").getAsJsonArray());
        ArrayList<UpsellCategories> upsellCategoriesList = new ArrayList<>();
        // The loop variable is typed Object, so the instanceof check skips any array entry that is
        // not a JSON object, such as a string or a null, instead of failing the Gson conversion.
        for (Object currentUpsellCategory : menu.get("upsellCategories").getAsJsonArray()) {
            if (currentUpsellCategory instanceof JsonObject) {
                UpsellCategories upsellCategories
                        = new Gson().fromJson((JsonObject) currentUpsellCategory, UpsellCategories.class);
                upsellCategoriesList.add(upsellCategories);
            }
        }
        // The same upsell list is passed down to every product and also stored in the Menu.
        List<ProductCategory> categories = parseCategories(categoriesJson, condimentsDict, extrasDict, upsellCategoriesList);
        return new Menu(categories, condimentsDict, extrasDict, upsellCategoriesList);
    }

    /**
     * Uses float arithmetic and rounds to cents, so "12.99" becomes 1299. A missing price gives a
     * zero price, and the second Price argument is always null here.
     */
    private Price parsePrice(JsonObject json) {
        if (json.get("price") != null) {
            int priceInCents = Math.round(Float.parseFloat(json.get("price").getAsString()) * 100);
            return new Price(priceInCents, null);
        }
        return new Price(0, null);
    }

    private List<ProductCategory> parseCategories(JsonArray jsonArray, Map<String, ProductCategory> condimentsDict,
                                                  Map<String, ProductCategory> extrasDict, ArrayList<UpsellCategories> upsellCategories) {
        List<ProductCategory> productCategoryArrayList = new ArrayList<>();
        // The position in the JSON array becomes the category's index, so the first category gets
        // 0.
        int index = 0;
        for (JsonElement element : jsonArray) {
            ProductCategory category = parseCategory(element.getAsJsonObject(), condimentsDict, extrasDict, upsellCategories, index);
            productCategoryArrayList.add(category);
            index++;
        }
        return productCategoryArrayList;
    }

    /**
     * Dictionary categories are parsed with null lookups, so their own products get no condiment,
     * extras or upsell links. A repeated id overwrites the earlier entry in the map.
     */
    private Map<String, ProductCategory> parseCategoryMap(JsonArray jsonArray) {
        Map<String, ProductCategory> categoryMap = new HashMap<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonElement element = jsonArray.get(i);
            ProductCategory category = parseCategory(element.getAsJsonObject(), null, null, null, i);
            categoryMap.put(category.getId(), category);
        }
        return categoryMap;
    }

    private ProductCategory parseCategory(JsonObject categoryJson, Map<String, ProductCategory> condimentsDictionary,
                                          Map<String, ProductCategory> extrasDictionary, ArrayList<UpsellCategories> upsellCategories, int index) {
        String categoryId           = categoryJson.get("id").getAsString();
        String categoryName         = categoryJson.get("name").getAsString();
        JsonObject categoryProducts = categoryJson.get("products").getAsJsonObject();
        List<Product> productList = parseProducts(categoryProducts, condimentsDictionary, extrasDictionary, upsellCategories);
        return new ProductCategory(categoryId, categoryName, null, productList, null, index, false);
    }

    private Product parseProduct(JsonObject productJson, Map<String, ProductCategory> condimentsDictionary,
                                 Map<String, ProductCategory> extrasDictionary, ArrayList<UpsellCategories> upsellCategories) {

        // The product must carry id and name members, because parseVariant reads both without null
        // checks.
        JsonObject productJsonObject     = productJson.getAsJsonObject();
        String id						 = parser.getRequiredString(productJson, "id");
        String productName 			     = parser.getString(productJson, "name");
        String plainDescription 		 = parser.getNonEmptyString(productJson,"plainDescription");
        String imageUrl 				 = parser.getNonEmptyString(productJson,"img");
        String upsellId                  = parser.getNonEmptyString(productJson, "upsellId");

        String checkboxCondimentsId      = parser.getNonEmptyString(productJson,"checkboxCondimentsCategoryId");
        String extrasCategoryId          = parser.getNonEmptyString(productJson,"extrasCategoryId");
        String condimentsCategoryId      = parser.getNonEmptyString(productJson,"condimentsCategoryId");
        String requiredCondimentsId      = parser.getNonEmptyString(productJson,"requiredCondimentsCategoryId");


        // The upsell limit stays null unless additionalProperties holds a value for this key. A
        // non-numeric value makes Integer.parseInt throw NumberFormatException.
        JsonObject additionalProperties  = parser.getObject(productJson, "additionalProperties");
        Integer maxUpsellLimit           = null;
        if (additionalProperties != null) {
            String maxUpsellQuantity     = parser.getNonEmptyString(additionalProperties, "MAX_UPSELL_PRODUCTS_COMBINED_QUANTITY");
            if (maxUpsellQuantity != null) {
                maxUpsellLimit = Integer.parseInt(maxUpsellQuantity);
            }
        }

        ProductCategory condimentsCategory          = null;
        ProductCategory requiredCondimentsCategory  = null;
        ProductCategory checkboxCondimentsCategory  = null;
        ProductCategory extrasCategory              = null;
        // The dictionaries are null only when called from parseCategoryMap, which is why
        // dictionary products never get linked categories. A null id simply finds no entry.
        if (condimentsDictionary != null) {
            condimentsCategory	= condimentsDictionary.get(condimentsCategoryId);
            requiredCondimentsCategory = condimentsDictionary.get(requiredCondimentsId);
        }
        if (extrasDictionary != null) {
            checkboxCondimentsCategory = extrasDictionary.get(checkboxCondimentsId);
            extrasCategory = extrasDictionary.get(extrasCategoryId);
        }

        // These calls mutate the product objects inside the shared dictionary category. A category
        // referenced in several roles ends up with the type from the last matching step, so extras
        // override condiments.
        if (condimentsCategory != null) {
            setProductTypes(ProductType.CONDIMENT, condimentsCategory.getProducts());        }

        if (requiredCondimentsCategory != null) {
            setProductTypes(ProductType.REQUIRED_CONDIMENT, requiredCondimentsCategory.getProducts());
        }

        if (checkboxCondimentsCategory != null) {
            setProductTypes(ProductType.EXTRAS_CHECKBOX, checkboxCondimentsCategory.getProducts());
        }

        if (extrasCategory != null) {
            setProductTypes(ProductType.EXTRAS, extrasCategory.getProducts());
        }

        UpsellType selectedUpsellCategory  = null;
        // The loop has no break, so if several upsell entries share the id, the last one wins.
        // Without an upsellId the category stays null.
        if (upsellCategories != null && upsellCategories.size() > 0) {
            for (UpsellCategories upsellCategory : upsellCategories) {
                if (upsellId != null && upsellId.equals(upsellCategory.getId())) {
                    selectedUpsellCategory = upsellCategory.getUpsellType();
                }
            }
        }

        Variant defaultVariant = parseVariant(productJsonObject);

        int productType = parser.getInt(productJson, "productType");
        boolean modifiable = isSelectableType(productType);

        boolean containsNestedProduct = false;
        // The productConfig array must exist, because options is used without a null check. Only
        // the first option's containsNestedProduct flag decides the product-level value.
        JsonArray options = productJson.getAsJsonArray("productConfig");
        if (options.size() > 0)  {
            JsonObject firstOption = options.get(0).getAsJsonObject();
            JsonElement containsNestedData = firstOption.get("containsNestedProduct");
            if (containsNestedData != null) {
                containsNestedProduct = containsNestedData.getAsBoolean();
            }
        }

        // Top-level products are always typed REGULAR with a fixed brand. Their price comes from
        // parsePriceCents, while the default variant's price comes from parsePrice.
        return (Product) new Product.Builder()
                .checkboxCondimentsCategory(checkboxCondimentsCategory)
                .extrasCategory(extrasCategory)
                .condimentsCategory(condimentsCategory)
                .requiredCondimentsCategory(requiredCondimentsCategory)
                .description(plainDescription)
                .containsNestedData(containsNestedProduct)
                .imageUrl(imageUrl)
                .upsellId(upsellId)
                .upsellCategory(selectedUpsellCategory)
                .maxUpsellLimit(maxUpsellLimit)
                .defaultVariant(defaultVariant)
                .modifiable(modifiable)
                .brand(Brand.KFC)
                .productType(ProductType.REGULAR)
                .price(parsePriceCents(productJson, parser))
                .id(id)
                .name(productName)
                .build();
    }

    /**
     * Sets the type on each product in place. The it.set call stores back the same reference, so
     * the list contents do not change, only the objects' state.
     */
    private void setProductTypes(ProductType productType, List<Product> products) {
        ListIterator<Product> it = products.listIterator();
        while(it.hasNext()){
            Product extraCondimentProduct = it.next();
            extraCondimentProduct.setProductType(productType);
            it.set(extraCondimentProduct);
        }
    }

    /**
     * The variant reuses the product's own id, name and price, has no categories, and is marked
     * selected by default.
     */
    private Variant parseVariant(JsonObject json) {
        String id = json.get("id").getAsString();
        String name = json.get("name").getAsString();
        Price price = parsePrice(json);
        ArrayList<ProductCategory> categories = new ArrayList<>();
        boolean selectedByDefault = true;
        return new Variant.Builder()
                .id(id)
                .name(name)
                .price(price)
                .categories(categories)
                .selectedByDefault(selectedByDefault)
                .build();
    }

    /**
     * Parses with double precision and rounds half up to cents. For example "9.5" gives 950, and a
     * missing price gives 0. A non-numeric string throws NumberFormatException.
     */
    public static Integer parsePriceCents(JsonObject productJson, JsonStrictParser parser) {
        String priceString			 = parser.getNonEmptyString(productJson,"price");
        double priceNumber 		 	 = priceString != null ? Double.parseDouble(priceString) : 0.0d;
        return (int) Math.round(priceNumber * 100);
    }

    /**
     * Only product types 2, 3 and 5 count as modifiable. Type 4 gives false.
     */
    public static boolean isSelectableType(int productType) {
        boolean selectable = productType == 2 || productType == 3;
        selectable = selectable || productType == 5;
        return selectable;
    }
}
