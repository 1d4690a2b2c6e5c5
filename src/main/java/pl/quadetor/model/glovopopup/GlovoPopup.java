package pl.quadetor.model.glovopopup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the "glovo-popups" list, filled by Gson (parsing/PopupParser). Keys missing from the
 * JSON stay null; GlovoService treats a null active as active and null lists as empty.
 */
public class GlovoPopup {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * Null makes the dialog open the Glovo store listing instead.
     */
    @SerializedName("link")
    private String link;

    @SerializedName("mode")
    private GlovoPopupMode mode;

    /**
     * City url names (as in the address url) the popup is meant for; empty means every city.
     */
    @SerializedName("cities")
    private List<String> cities;

    /**
     * Restaurants the popup is limited to; empty means it is not limited to restaurants.
     */
    @SerializedName("restaurantIds")
    private List<Integer> restaurantIds;

    @SerializedName("active")
    private Boolean active;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public GlovoPopupMode getMode() {
        return mode;
    }

    public List<String> getCities() {
        return cities;
    }

    public List<Integer> getRestaurantIds() {
        return restaurantIds;
    }

    public boolean isActive() {
        return active == null || active;
    }
}
