/*
 * Keeps one lazily created static instance holding a list of SubscriptionList items, which any
 * caller can read or replace through the getter and setter.
 */
package com.rentalix.customer.CustomViews;

import com.rentalix.customer.ModelClass.VehicelDetailsApi.SubscriptionList;

import java.util.ArrayList;
import java.util.List;

public class SubscriptonSigletonData {

    public static SubscriptonSigletonData mIntance=null;

    public static SubscriptonSigletonData mGetInstance(){
        if (mIntance == null)
            mIntance = new SubscriptonSigletonData();

        return mIntance;
    }


    private ArrayList<SubscriptionList> mTempList =  new ArrayList<SubscriptionList>();

    private List<SubscriptionList> getArray() {
        return mTempList;
    }

    public List<SubscriptionList> getmTempList() {
        return mTempList;
    }

    /**
     * Replaces the list reference itself, so callers that earlier got the old list from
     * getmTempList keep the old object.
     */
    public void setmTempList(ArrayList<SubscriptionList> mTempList) {
        this.mTempList = mTempList;
    }
}
