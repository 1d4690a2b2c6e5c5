/*
 * Holds a promotional banner as a serializable object. canGoToLink decides whether its target URL
 * may be followed, getImage picks the first image size present, and setFilters fills the search,
 * filter and sort fields from query parameters in targetUrl. Because filtersConnected is an array,
 * equals, hashCode and toString are written out so they compare, hash and print its contents.
 */
package pl.quadetor.model.promobox

import java.io.Serializable
import java.net.URLDecoder

import pl.quadetor.model.filter.FilterSortType

data class Promobox(
    val targetUrl: String?,
    var filtersConnected: Array<String>,
    var sortingOption: FilterSortType?,
    var searchString: String?,
    val restaurantIDs: List<String>?,
    var type: PromoboxType?,
    private val image640: ImagePromobox?,
    private val image768: ImagePromobox?,
    private val image960: ImagePromobox?,
    private val image1024: ImagePromobox?,
    private val image1920: ImagePromobox?
) : Serializable {

    /**
     * Returns false for an empty URL or for types other than URL and URL_FOR_RESTAURANTS. URLs
     * outside the ordering prefix are always allowed.
     */
    fun canGoToLink() = when {
        targetUrl.isNullOrEmpty() -> false

        type != PromoboxType.URL && type != PromoboxType.URL_FOR_RESTAURANTS -> false

        else -> when {
            targetUrl.startsWith("https://ordering.example/") -> {
                // Splits the path after the prefix on slashes, so "a/b" gives [a, b]. A trailing
                // slash adds an empty last part.
                val stringsForAnalize = targetUrl.replace("https://ordering.example/", "").split("/")

                when {
                    // For example, "a/b/" gives [a, b, ""], which is refused.
                    stringsForAnalize.count() == 3 && stringsForAnalize.getOrNull(2).isNullOrBlank() -> false

                    // "a/" gives [a, ""] and is refused, while "a/b" is allowed. Other part counts
                    // pass.
                    stringsForAnalize.count() == 2 -> !stringsForAnalize.getOrNull(1).isNullOrEmpty()

                    else -> true
                }
            }

            else -> true
        }
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // The class check comes first, so every later cast succeeds. filtersConnected is compared
        // by content, not by identity.
        javaClass != other?.javaClass -> false
        else -> targetUrl == ((other as? Promobox)?.targetUrl) &&
                filtersConnected.contentEquals(((other as? Promobox)?.filtersConnected)) &&
                sortingOption == ((other as? Promobox)?.sortingOption) &&
                searchString == ((other as? Promobox)?.searchString) &&
                restaurantIDs == ((other as? Promobox)?.restaurantIDs) &&
                type == ((other as? Promobox)?.type) &&
                image640 == ((other as? Promobox)?.image640) &&
                image768 == ((other as? Promobox)?.image768) &&
                image960 == ((other as? Promobox)?.image960) &&
                image1024 == ((other as? Promobox)?.image1024) &&
                image1920 == ((other as? Promobox)?.image1920)
    }

    /**
     * Prefers the smallest width present and falls back to larger ones. Returns null when none is
     * set.
     */
    fun getImage(): ImagePromobox? =
        image640 ?: image768 ?: image960 ?: image1024 ?: image1920

    /**
     * Mirrors equals field by field and hashes the array by content, so equal objects share a
     * hash.
     */
    override fun hashCode(): Int {
        var result = targetUrl?.hashCode() ?: 0
        result = 31 * result + filtersConnected.contentHashCode()
        result = 31 * result + (sortingOption?.hashCode() ?: 0)
        result = 31 * result + (searchString?.hashCode() ?: 0)
        result = 31 * result + (restaurantIDs?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (image640?.hashCode() ?: 0)
        result = 31 * result + (image768?.hashCode() ?: 0)
        result = 31 * result + (image960?.hashCode() ?: 0)
        result = 31 * result + (image1024?.hashCode() ?: 0)
        result = 31 * result + (image1920?.hashCode() ?: 0)

        return result
    }

    // Reads the search, filters and sort parameters out of the target URL.
    fun setFilters() {
        // Defaults a missing type to ALL_RESTAURANTS before reading parameters.
        type ?: run {
            type = PromoboxType.ALL_RESTAURANTS
        }

        // Drops every '?' and splits on '&'. Keys absent from the URL leave their fields
        // untouched. For example, "?search=new-pizza&sort=price" yields searchString "new pizza"
        // and DELIVERY_COST.
        targetUrl?.replace("?", "")?.split("&")?.forEach {
            when {
                it.startsWith("search=") -> {
                    // Only hyphens and literal %20 become spaces; no other decoding happens.
                    searchString = it.replace("search=", "").replace("-", " ").replace("%20", " ")
                }

                it.startsWith("filters=") -> {
                    // Decodes the whole part before stripping the key, so "filters=a%2Cb" becomes
                    // [a, b].
                    URLDecoder.decode(it, "UTF-8")?.let { decoded ->
                        filtersConnected = decoded.replace("filters=", "").split(",").toTypedArray()
                    }
                }
            }

            when {
                it.startsWith("sort=") -> {
                    // Unrecognized sort values leave sortingOption as it was.
                    when (it.replace("sort=", "")) {
                        "popularity" -> {
                            sortingOption = FilterSortType.POPULARITY
                        }

                        "rating" -> {
                            sortingOption = FilterSortType.RATING
                        }

                        "price" -> {
                            sortingOption = FilterSortType.DELIVERY_COST
                        }

                        "distance" -> {
                            sortingOption = FilterSortType.DISTANCE
                        }
                    }
                }
            }
        }
    }

    /**
     * Prints the array's elements rather than its identity.
     */
    override fun toString(): String {
        return "Promobox(targetUrl=$targetUrl, filtersConnected=${filtersConnected.contentToString()}, sortingOption=$sortingOption, searchString=$searchString, restaurantIDs=$restaurantIDs, type=$type, image640=$image640, image768=$image768, image960=$image960, image1024=$image1024, image1920=$image1920)"
    }
}
