package com.rentalix.customer.ModelClass.SchduleOrders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of multi_drop_loc in the older order model.
 */
public class MultiDropLoc {

    @SerializedName("drop_loc_add")
    @Expose
    private String dropLocAdd;

    public String getDropLocAdd() {
        return dropLocAdd;
    }
}
