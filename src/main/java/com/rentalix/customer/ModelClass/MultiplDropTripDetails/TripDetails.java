/*
 * Read-only view of one trip decoded by Gson. It holds the booking key, the ordered list of
 * MultiDrop stops, fares, driver, payment, status, and the product data a repeat order reads.
 * Because the class is Serializable, every field's runtime value must also be serializable for the
 * object to be written to a Bundle; MultiDrop, String and the boxed numbers are.
 */
package com.rentalix.customer.ModelClass.MultiplDropTripDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Details of one trip. Serializable: it is handed on as "reorder_details".
 */
public class TripDetails implements Serializable {

    @SerializedName("booking_key")
    @Expose
    private String bookingKey;
    /**
     * Stops in the order sent. The list is null, not empty, when multi_drop is missing.
     */
    @SerializedName("multi_drop")
    @Expose
    private List<MultiDrop> multiDrop = null;
    /**
     * This is a boxed Double, so a missing total_fare is null, and unboxing it into a double
     * throws NullPointerException.
     */
    @SerializedName("total_fare")
    @Expose
    private Double totalFare;
    /**
     * Assigned to a double, so the server always sends a number (0 when no promo).
     */
    @SerializedName("discount_promo_fare")
    @Expose
    private Double discountPromoFare;
    @SerializedName("driver_name")
    @Expose
    private String driverName;
    @SerializedName("actual_pickup_time")
    @Expose
    private String actualPickupTime;
    /**
     * Quantity and weight stay as text, so a caller doing arithmetic must parse them first.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("fuel_type_name")
    @Expose
    private String fuel_type_name;
    @SerializedName("payment_id")
    @Expose
    private String payment_id;
    /**
     * Boxed like tripStatus; null when payment_type is absent.
     */
    @SerializedName("payment_type")
    @Expose
    private Integer paymentType;
    /**
     * The element type is Object, so Gson picks each item's type from the JSON: a string becomes
     * String, a number Double, and an object a map.
     */
    @SerializedName("parcel_images")
    @Expose
    private List<Object> parcelImages = null;
    /**
     * Read with toString(), so it must be present.
     */
    @SerializedName("trip_status")
    @Expose
    private Integer tripStatus;
    @SerializedName("created_at")
    @Expose
    private String created_at;
    /**
     * The ordered product, read by a reorder: fuel type, category and product ids, today's unit
     * price, the delivery fare and the fuel image.
     */
    @SerializedName("fuel_type_id")
    @Expose
    private String fuel_type_id;
    @SerializedName("category_id")
    @Expose
    private String category_id;
    @SerializedName("product_id")
    @Expose
    private String product_id;
    /**
     * The unit price is text, unlike delivery_fare, which is a Double; mixing them needs
     * Double.parseDouble on this one.
     */
    @SerializedName("product_price")
    @Expose
    private String product_price;
    /**
     * A boxed Double, so it is null when delivery_fare is missing and needs a check before
     * unboxing.
     */
    @SerializedName("delivery_fare")
    @Expose
    private Double delivery_fare;
    @SerializedName("vehicle_top_img")
    @Expose
    private String vehicle_top_img;

    public String getBookingKey() {
        return bookingKey;
    }

    public List<MultiDrop> getMultiDrop() {
        return multiDrop;
    }

    public Double getTotalFare() {
        return totalFare;
    }

    public Double getDiscountPromoFare() {
        return discountPromoFare;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getActualPickupTime() {
        return actualPickupTime;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getWeight() {
        return weight;
    }

    public String getFuel_type_name() {
        return fuel_type_name;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public List<Object> getParcelImages() {
        return parcelImages;
    }

    public Integer getTripStatus() {
        return tripStatus;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getFuel_type_id() {
        return fuel_type_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_price() {
        return product_price;
    }

    public Double getDelivery_fare() {
        return delivery_fare;
    }

    public String getVehicle_top_img() {
        return vehicle_top_img;
    }
}
