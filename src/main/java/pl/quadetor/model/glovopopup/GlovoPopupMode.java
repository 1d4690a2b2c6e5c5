package pl.quadetor.model.glovopopup;

import com.google.gson.annotations.SerializedName;

/**
 * SOFT lets the user stay in the app and is shown at most once a day; HARD offers only the way
 * out to Glovo and is shown every time it applies.
 */
public enum GlovoPopupMode {

    @SerializedName("SOFT")
    SOFT,

    @SerializedName("HARD")
    HARD
}
