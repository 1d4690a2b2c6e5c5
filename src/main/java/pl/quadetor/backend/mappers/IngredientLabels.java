/*
 * Supplies display text for ingredient labels, the none choice and default authors.
 */
package pl.quadetor.backend.mappers;

public interface IngredientLabels {

    String translate(String sourceLabel);
    
    String getNoneLabel();

    String getDefaultAuthor();

}
