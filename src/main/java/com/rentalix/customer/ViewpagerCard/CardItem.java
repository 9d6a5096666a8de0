/*
 * Holds one subscription plan's values as plain strings that are set once in the constructor and
 * read back through getters. It implements Serializable so a plan can be sent through Java
 * serialization.
 */
package com.rentalix.customer.ViewpagerCard;

import java.io.Serializable;

public class CardItem implements Serializable {

    /**
     * Every value is kept as an unparsed string, and nothing here checks for null or empty values.
     */
    private String subs_name;
    private String subs_amount;
    private String subs_days;
    private String subs_id;
    private String subs_km;
    private String subs_weight;
    private String subs_cancel_count;
    private String subs_pay_amount;
    private String subs_month;
    private String subs_data;



    /**
     * Month comes before pay amount here, unlike the field order, so callers that swap these two
     * arguments show each value in the other's place on the card.
     */
    public CardItem(String subs_name, String subs_amount, String subs_days, String subs_id, String subs_km, String subs_weight, String subs_cancel_count,
                    String subs_month, String subs_pay_amount, String subs_data) {
        this.subs_name = subs_name;
        this.subs_amount = subs_amount;
        this.subs_days = subs_days;
        this.subs_id = subs_id;
        this.subs_km = subs_km;
        this.subs_weight=subs_weight;
        this.subs_cancel_count=subs_cancel_count;
        this.subs_month=subs_month;
        this.subs_pay_amount=subs_pay_amount;
        this.subs_data=subs_data;
    }

    public String getSubsName() {
        return subs_name;
    }


    public String getSubAmount() {
        return subs_amount;
    }


    public String getSubDays() {
        return subs_days;
    }

    public String getSubId() {
        return subs_id;
    }


    public String getSubKm() {
        return subs_km;
    }


    public String getSubWeight() {
        return subs_weight;
    }
    public String getCancelcount(){
        return  subs_cancel_count;
    }

    public String getMonth(){
        return  subs_month;
    }
    public String getPayAmount(){
        return  subs_pay_amount;
    }

    public String getData(){
        return subs_data;
    }
}
