/*
 * One product as decoded by Gson, with its price and delivery charge kept as numeric text. Every
 * field is read-only except product_quantity, which the device sets. Because Gson also maps a
 * product_quantity key, any value from the server is replaced once the setter is called.
 */
package com.rentalix.customer.ModelClass.ParcelCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product of a category.
 */
public class ParcelProductsModel {

    @SerializedName("product_id")
    @Expose
    private String product_id;
    @SerializedName("product_name")
    @Expose
    private String product_name;
    @SerializedName("product_description")
    @Expose
    private String product_description;
    @SerializedName("product_image")
    @Expose
    private String product_image;
    /**
     * Prices are numeric text; checkout parses them with Double.parseDouble.
     */
    @SerializedName("product_price")
    @Expose
    private String product_price;
    /**
     * Numeric text as well. When parsed, null throws NullPointerException and "" throws
     * NumberFormatException, so "2.5" is the expected form.
     */
    @SerializedName("delivery_charge")
    @Expose
    private String delivery_charge;
    /**
     * Filled on the device as the user types.
     */
    @SerializedName("product_quantity")
    @Expose
    private String product_quantity;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_description() {
        return product_description;
    }

    public String getProduct_image() {
        return product_image;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getDelivery_charge() {
        return delivery_charge;
    }

    public String getProduct_quantity() {
        return product_quantity;
    }

    /**
     * Stores the typed text as given, so "" or non-digits can reach whatever parses it later.
     */
    public void setProduct_quantity(String product_quantity) {
        this.product_quantity = product_quantity;
    }
}
