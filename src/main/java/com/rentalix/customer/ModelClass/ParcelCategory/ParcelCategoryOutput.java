/*
 * Decodes the categories response into status fields and an ArrayList of ParcelCategories under
 * categories. The list is left null when the key is missing, while an empty JSON array gives an
 * empty list.
 */
package com.rentalix.customer.ModelClass.ParcelCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Categories answer; the caller checks only that categories is not null.
 */
public class ParcelCategoryOutput {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("categories")
    @Expose
    private ArrayList<ParcelCategories> categories = null;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ParcelCategories> getCategories() {
        return categories;
    }
}
