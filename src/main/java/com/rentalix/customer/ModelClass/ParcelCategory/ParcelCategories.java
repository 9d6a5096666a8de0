/*
 * One category decoded by Gson: id, name, description, image and its products list. The products
 * are mutable ParcelProductsModel objects held in the list this object owns, so a quantity set on
 * one of them stays visible through getProducts() for as long as this category is kept.
 */
package com.rentalix.customer.ModelClass.ParcelCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One category with its products.
 */
public class ParcelCategories {

    @SerializedName("category_id")
    @Expose
    private String category_id;
    @SerializedName("category_name")
    @Expose
    private String category_name;
    @SerializedName("category_description")
    @Expose
    private String category_description;
    @SerializedName("category_image")
    @Expose
    private String category_image;
    /**
     * Sized without a null check, so the server sends an empty list, not nothing.
     */
    @SerializedName("products")
    @Expose
    private ArrayList<ParcelProductsModel> products = null;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_description() {
        return category_description;
    }

    public String getCategory_image() {
        return category_image;
    }

    /**
     * Returns the field itself, not a copy, so adding, removing or changing items changes this
     * category.
     */
    public ArrayList<ParcelProductsModel> getProducts() {
        return products;
    }
}
