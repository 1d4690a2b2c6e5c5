/*
 * Deserializes popup and promobox arrays with Gson, returning an empty list for a null array and
 * dropping any element that fails.
 */
package pl.quadetor.parsing;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import pl.quadetor.model.glovopopup.GlovoPopup;
import pl.quadetor.model.promobox.Promobox;

public class PopupParser {
  public List<GlovoPopup> parseGlovoPopups(JsonArray jsonGlovoPopups) {

    // A fresh mutable list is returned for null input, so callers get a list they can add to in
    // either case.
    if (jsonGlovoPopups == null) {
      return new ArrayList<>();
    }

    List<GlovoPopup> allGlovoPopups = new ArrayList<>();
    for (JsonElement glovoPopupItem : jsonGlovoPopups) {
      try {
        GlovoPopup glovoPopup = new Gson().fromJson(glovoPopupItem, GlovoPopup.class);
        allGlovoPopups.add(glovoPopup);
      } catch (Exception e) {
        // malformed entries are skipped
      }

    }

    return allGlovoPopups;
  }

  public List<Promobox> parsePromoboxes(JsonArray jsonPromoboxesList) {
    if (jsonPromoboxesList == null){
      return new ArrayList<>();
    }
    List<Promobox> promoboxes = new ArrayList<>();

    for (JsonElement jsonPromoboxItem: jsonPromoboxesList){
      try {
        Promobox promobox = new Gson().fromJson(jsonPromoboxItem, Promobox.class);
        // setFilters runs inside the try, so an exception there also drops that promobox instead
        // of failing the whole list.
        promobox.setFilters();
        promoboxes.add(promobox);
      } catch (Exception e) {
        // malformed entries are skipped
      }
    }

    return promoboxes;
  }
}
