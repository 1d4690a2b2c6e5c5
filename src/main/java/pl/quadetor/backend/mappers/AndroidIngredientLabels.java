/*
 * Supplies Android string resources for the IngredientLabels interface. translate maps a fixed set
 * of exact source labels to localized strings through the held Context and returns any other label
 * unchanged. getNoneLabel and getDefaultAuthor each read one fixed resource. All lookups happen at
 * call time through the Context passed to the constructor, so nothing is cached here.
 */
package pl.quadetor.backend.mappers;

import android.content.Context;

import pl.quadetor.R;

public class AndroidIngredientLabels implements IngredientLabels {
    /**
     * Every method reads its resources through this Context, so it must be set before any method
     * is called.
     */
    private Context context;

    public AndroidIngredientLabels(Context context) {
        this.context = context;
    }

    @Override
    public String translate(String source) {
        // Matching is exact and case-sensitive, so "spices" or "Spices " fall through to the
        // default. A null source throws NullPointerException, because switching on a null String
        // does.
        switch (source){
            case "Spices" : return context.getString(R.string.ingredient_spices);
            case "Plus-sized Menu" : return context.getString(R.string.ingredient_plussized_menu);
            case "Hot Meze" : return context.getString(R.string.ingredient_hot_meze);
            case "Side Order" : return context.getString(R.string.ingredient_side_order);
            case "Dipping Sauce" : return context.getString(R.string.ingredient_dipping_sauce);
            // The singular and plural spellings both map to the same resource.
            case "Ingredient" : return context.getString(R.string.ingredient_ingredients);
            case "Ingredients" : return context.getString(R.string.ingredient_ingredients);
            case "Beverage" : return context.getString(R.string.ingredient_beverage);
            case "Size" : return context.getString(R.string.ingredient_size);

            case "Dough Type" : return context.getString(R.string.ingredient_dough_type);
            case "Cold Meze" : return context.getString(R.string.ingredient_cold_meze);

            case "Add-on" : return context.getString(R.string.ingredient_addon);

            case "Meat" : return  context.getString(R.string.ingredient_meat);
            case "Vegetarian Dish" : return  context.getString(R.string.ingredient_vegetarian_dish);

            case "Toy" : return context.getString(R.string.ingredient_toy);
            case "Hot/Cold Sub" : return context.getString(R.string.ingredient_hot_cold_sub);

            case "Fish" : return context.getString(R.string.ingredient_fish);
            case "Cheese" : return context.getString(R.string.ingredient_cheese);
            case "Bread" : return context.getString(R.string.ingredient_bread);

            // Some keys arrive as Polish phrases and are matched literally, just like the English
            // ones.
            case "Pierwsza połowa pizzy": return context.getString(R.string.ingredient_FirstHalf);
            case "Druga połowa pizzy": return context.getString(R.string.ingredient_SecondHalf);

            case "Pierwsza Pizza": return context.getString(R.string.ingredient_FirstPizza);
            case "Druga Pizza": return context.getString(R.string.ingredient_SecondPizza);
            case "Trzecia Pizza": return context.getString(R.string.ingredient_ThirdPizza);
            case "Czwarta Pizza": return context.getString(R.string.ingredient_FourthPizza);
            case "Piąta Pizza": return context.getString(R.string.ingredient_FifthPizza);

            // Unknown labels pass through untranslated, so a label not listed here still displays,
            // though not localized.
            default: return source;
        }
    }

    @Override
    public String getNoneLabel() {
        return context.getString(R.string.ingredient_none);
    }

    @Override
    public String getDefaultAuthor(){
        return context.getString(R.string.commentDefaultAuthor);
    }
}
