/*
 * Holds one restaurant's listing data: identity and naming, address and location, food and label
 * types, reputation, payment options, and transport types with their schedules and delivery
 * conditions. It also carries flags for premium, test, pre-order and new. Nearly all fields are
 * final and are set either through the Builder or through the package-private constructor that the
 * parcel wrapper calls; only deliveryConditions and restaurantSettings can be replaced later by
 * setters. A few derived queries pick defaults from the stored lists, and equality and hashing
 * compare every field except restaurantSettings.
 */
package pl.quadetor.model.restaurant.single;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.restaurant.GeoPosition;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.schedule.Schedule;

/**
 * Pełna reprezentacja restauracji
 */
public class Restaurant {

    private final long id;

    private final Brand brand;

    private final String name;

    private final String urlName;

    private final String cityUrlName;

    private final List<String> labelTypes;

    private final String logoUrl;

    private final List<FoodType> foodTypes;

    private final String address;

    private final String postalCode;

    private final GeoPosition location;

    private final String info;

    private final RestaurantReputation restaurantReputation;

    private final ArrayList<Payments.PaymentSettingItem> payments;

    private final List<TransportType> transportTypes;

    private final boolean premium;

    private final boolean test;

    private final boolean preOrderAvailable;

    private final int discount;

    private final Schedule deliverySchedule;

    private final Schedule takeawaySchedule;

    /**
     * Not final, because setDeliveryConditions replaces it. Since equals and hashCode include it,
     * replacing it changes the hash, so an instance held in a hash-based collection should not be
     * updated in place.
     */
    private DeliveryConditions deliveryConditions;

    /**
     * Public and final, readable both directly and through isNew().
     */
    public final boolean isNew;

    /**
     * Not final, and left out of equals, hashCode and toString, so two restaurants that differ
     * only in settings compare equal.
     */
    private RestaurantSettings restaurantSettings;

    /**
     * Returns a fresh Builder on each call, so separate builders share no state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns the first payment item. Throws IndexOutOfBoundsException when the list is empty,
     * IllegalStateException when the first entry is null, and NullPointerException when payments
     * itself is null.
     */
    public Payments.PaymentSettingItem defaultPayment() {
        Payments.PaymentSettingItem payment = payments.get(0);
        if (payment == null)
            throw new IllegalStateException();
        return payment;
    }

    /**
     * Falls back to DELIVERY for an empty list, when tryToGetFirstType yields null, and for any
     * Exception. That includes the NullPointerException thrown when transportTypes is null, so the
     * result is never null.
     */
    public TransportType defaultTransport() {
        try {
            if (transportTypes.isEmpty()) {
                return TransportType.DELIVERY;
            }

            TransportType transportType = TransportType.tryToGetFirstType(transportTypes);
            return transportType != null ? transportType : TransportType.DELIVERY;
        } catch (Exception e) {
            return TransportType.DELIVERY;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Requires the exact Restaurant class, so an instance of a subclass is never equal to a
        // Restaurant.
        if (o == null || Restaurant.class != o.getClass())
            return false;
        Restaurant that = (Restaurant) o;
        // Brand is an enum (the parcel wrapper uses name() and Enum.valueOf on it), so identity
        // comparison is enough; object fields go through Objects.equals, which treats two nulls as
        // equal.
        return id == that.id &&
            premium == that.premium &&
            test == that.test &&
            preOrderAvailable == that.preOrderAvailable &&
            discount == that.discount &&
            isNew == that.isNew &&
            brand == that.brand &&
            Objects.equals(name, that.name) &&
            Objects.equals(urlName, that.urlName) &&
            Objects.equals(cityUrlName, that.cityUrlName) &&
            Objects.equals(logoUrl, that.logoUrl) &&
            Objects.equals(foodTypes, that.foodTypes) &&
            Objects.equals(address, that.address) &&
            Objects.equals(postalCode, that.postalCode) &&
            Objects.equals(location, that.location) &&
            Objects.equals(info, that.info) &&
            Objects.equals(restaurantReputation, that.restaurantReputation) &&
            Objects.equals(payments, that.payments) &&
            Objects.equals(transportTypes, that.transportTypes) &&
            Objects.equals(deliverySchedule, that.deliverySchedule) &&
            Objects.equals(takeawaySchedule, that.takeawaySchedule) &&
            Objects.equals(deliveryConditions, that.deliveryConditions) &&
            Objects.equals(labelTypes, that.labelTypes);
    }

    public String getAddress() {
        return address;
    }

    public Brand getBrand() {
        return brand;
    }

    public String getCityUrlName() {
        return cityUrlName;
    }

    public DeliveryConditions getDeliveryConditions() {
        return deliveryConditions;
    }

    public Schedule getDeliverySchedule() {
        return deliverySchedule;
    }

    public int getDiscount() {
        return discount;
    }

    public List<FoodType> getFoodTypes() {
        return foodTypes;
    }

    public long getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public List<String> getLabelTypes() {
        return labelTypes;
    }

    public GeoPosition getLocation() {
        return location;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Payments.PaymentSettingItem> getPayments() {
        return payments;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public RestaurantReputation getRestaurantReputation() {
        return restaurantReputation;
    }

    public RestaurantSettings getRestaurantSettings() {
        return restaurantSettings;
    }

    public Schedule getTakeawaySchedule() {
        return takeawaySchedule;
    }

    public List<TransportType> getTransportTypes() {
        return transportTypes;
    }

    public String getUrlName() {
        return urlName;
    }

    /**
     * Only a strictly positive discount counts; 0 and negative values give false.
     */
    public boolean hasDiscount() {
        return discount > 0;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal restaurants share a hash.
        return Objects.hash(
            id,
            brand,
            name,
            urlName,
            cityUrlName,
            logoUrl,
            foodTypes,
            address,
            postalCode,
            location,
            info,
            restaurantReputation,
            payments,
            transportTypes,
            premium,
            test,
            preOrderAvailable,
            deliverySchedule,
            takeawaySchedule,
            discount,
            deliveryConditions,
            isNew,
            labelTypes
        );
    }

    /**
     * Throws NullPointerException when foodTypes is null; otherwise the match relies on FoodType's
     * equals.
     */
    public boolean haveType(FoodType type) {
        return foodTypes.contains(type);
    }

    /**
     * Calls equals on the stored brand, so it throws NullPointerException when this restaurant has
     * no brand; a null argument just gives false.
     */
    public boolean isBrand(Brand brand) {
        return this.brand.equals(brand);
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * Open means at least one transport type is offered. An empty list gives false, and a null
     * list throws NullPointerException.
     */
    public boolean isOpened() {
        return !transportTypes.isEmpty();
    }

    public boolean isPreOrderAvailable() {
        return preOrderAvailable;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isTest() {
        return test;
    }

    public void setDeliveryConditions(DeliveryConditions deliveryConditions) {
        this.deliveryConditions = deliveryConditions;
    }

    public void setRestaurantSettings(RestaurantSettings restaurantSettings) {
        this.restaurantSettings = restaurantSettings;
    }

    /**
     * Prints every field except restaurantSettings, the same set that equals compares.
     */
    @Override
    public String toString() {
        return "Restaurant{" +
            "id=" + id +
            ", brand=" + brand +
            ", name='" + name + '\'' +
            ", urlName='" + urlName + '\'' +
            ", cityUrlName='" + cityUrlName + '\'' +
            ", logoUrl='" + logoUrl + '\'' +
            ", foodTypes=" + foodTypes +
            ", address='" + address + '\'' +
            ", postalCode='" + postalCode + '\'' +
            ", location=" + location +
            ", info='" + info + '\'' +
            ", restaurantReputation=" + restaurantReputation +
            ", payments=" + payments +
            ", transportTypes=" + transportTypes +
            ", premium=" + premium +
            ", test=" + test +
            ", preOrderAvailable=" + preOrderAvailable +
            ", deliverySchedule=" + deliverySchedule +
            ", takeawaySchedule=" + takeawaySchedule +
            ", discount=" + discount +
            ", deliveryConditions=" + deliveryConditions +
            ", isNew=" + isNew +
            ", labelTypes=" + labelTypes +
            '}';
    }

    /**
     * Package-private and positional; the parcel wrapper's read calls it, so its parameter order
     * must stay in step with the argument order there. Lists and other objects are stored as
     * passed, so later changes to a caller's list show through this restaurant.
     */
    Restaurant(
        long id,
        Brand brand,
        String name,
        String logoUrl,
        String cityUrlName,
        List<FoodType> foodTypes,
        String address,
        String postalCode,
        GeoPosition location,
        String info,
        RestaurantReputation restaurantReputation,
        ArrayList<Payments.PaymentSettingItem> payments,
        List<TransportType> transportTypes,
        boolean premium,
        boolean test,
        boolean preOrderAvailable,
        int discount,
        Schedule deliverySchedule,
        Schedule takeawaySchedule,
        DeliveryConditions deliveryConditions,
        String urlName,
        boolean isNew,
        List<String> labelTypes,
        RestaurantSettings restaurantSettings
    ) {
        this.id = id;
        this.brand = brand;
        this.name = name;
        this.urlName = urlName;
        this.cityUrlName = cityUrlName;
        this.labelTypes = labelTypes;
        this.logoUrl = logoUrl;

        this.foodTypes = foodTypes;
        this.address = address;
        this.postalCode = postalCode;
        this.location = location;
        this.info = info;
        this.restaurantReputation = restaurantReputation;
        this.payments = payments;
        this.transportTypes = transportTypes;
        this.premium = premium;
        this.test = test;
        this.preOrderAvailable = preOrderAvailable;
        this.discount = discount;
        this.deliverySchedule = deliverySchedule;
        this.takeawaySchedule = takeawaySchedule;
        this.deliveryConditions = deliveryConditions;
        this.isNew = isNew;
        this.restaurantSettings = restaurantSettings;
    }

    /**
     * Copies the builder's current values; fields never set keep their defaults of null, 0 or
     * false, which makes isOpened, haveType and defaultPayment throw on a restaurant built without
     * those lists.
     */
    private Restaurant(Builder builder) {
        id = builder.id;
        brand = builder.brand;
        name = builder.name;
        labelTypes = builder.labelTypes;
        logoUrl = builder.logoUrl;
        cityUrlName = builder.cityUrlName;

        foodTypes = builder.foodTypes;
        address = builder.address;
        postalCode = builder.postalCode;
        location = builder.location;
        info = builder.info;
        restaurantReputation = builder.restaurantReputation;
        payments = builder.payments;
        transportTypes = builder.transportTypes;
        premium = builder.premium;
        test = builder.test;
        discount = builder.discount;
        preOrderAvailable = builder.preOrderAvailable;
        deliverySchedule = builder.deliverySchedule;
        takeawaySchedule = builder.takeawaySchedule;
        deliveryConditions = builder.deliveryConditions;
        urlName = builder.urlName;
        isNew = builder.isNew;
        restaurantSettings = builder.restaurantSettings;
    }

    /**
     * Mutable and reusable: build can be called again after further setters, and each call
     * produces a new Restaurant that shares the same list and object references as the earlier
     * ones.
     */
    public static final class Builder {

        private long id;

        private Brand brand;

        private String name;

        private String urlName;

        private String cityUrlName;

        private List<String> labelTypes;

        private String logoUrl;

        private List<FoodType> foodTypes;

        private String address;

        private String postalCode;

        private GeoPosition location;

        private String info;

        private RestaurantReputation restaurantReputation;

        private ArrayList<Payments.PaymentSettingItem> payments;

        private List<TransportType> transportTypes;

        private boolean premium;

        private boolean test;

        private boolean preOrderAvailable;

        private int discount;

        private Schedule deliverySchedule;

        private Schedule takeawaySchedule;

        private DeliveryConditions deliveryConditions;

        private boolean isNew;

        private RestaurantSettings restaurantSettings;

        /**
         * Private, unlike the other setters, so callers outside Restaurant cannot set settings
         * through the builder chain; build still copies this field.
         */
        private Builder restaurantSettings(RestaurantSettings restaurantSettings) {
            this.restaurantSettings = restaurantSettings;
            return this;
        }

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder brand(Brand brand) {
            this.brand = brand;
            return this;
        }

        public Restaurant build() {
            return new Restaurant(this);
        }

        public Builder cityUrlName(String cityUrlName) {
            this.cityUrlName = cityUrlName;
            return this;
        }

        public Builder deliveryConditions(DeliveryConditions val) {
            deliveryConditions = val;
            return this;
        }

        public Builder deliverySchedule(Schedule val) {
            deliverySchedule = val;
            return this;
        }

        public Builder discount(int val) {
            discount = val;
            return this;
        }

        public Builder foodTypes(List<FoodType> foodTypes) {
            this.foodTypes = foodTypes;
            return this;
        }

        public Builder id(long id) {
            this.id = id;
            return this;
        }

        public Builder info(String info) {
            this.info = info;
            return this;
        }

        public Builder isNew(boolean val) {
            isNew = val;
            return this;
        }

        public Builder labelTypes(List<String> val) {
            labelTypes = val;
            return this;
        }

        public Builder location(GeoPosition location) {
            this.location = location;
            return this;
        }

        public Builder logoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder payments(ArrayList<Payments.PaymentSettingItem> payments) {
            this.payments = payments;
            return this;
        }

        public Builder postalCode(String postalCode) {
            this.postalCode = postalCode;
            return this;
        }

        public Builder preOrderAvailable(boolean preOrderAvailable) {
            this.preOrderAvailable = preOrderAvailable;
            return this;
        }

        public Builder premium(boolean premium) {
            this.premium = premium;
            return this;
        }

        public Builder reputation(RestaurantReputation restaurantReputation) {
            this.restaurantReputation = restaurantReputation;
            return this;
        }

        public Builder takeawaySchedule(Schedule val) {
            takeawaySchedule = val;
            return this;
        }

        public Builder test(boolean val) {
            test = val;
            return this;
        }

        /**
         * Sets transportTypes, which drives isOpened and defaultTransport.
         */
        public Builder transports(List<TransportType> transportTypes) {
            this.transportTypes = transportTypes;
            return this;
        }

        public Builder urlName(String urlName) {
            this.urlName = urlName;
            return this;
        }
    }
}
