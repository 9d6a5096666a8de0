/*
 * Holds the reply for the trip's driver as Gson parses it, with the driver and vehicle fields
 * nested in res_data.
 */
package com.rentalix.customer.ModelClass.CureentTripDetailsApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The driver of the current trip.
 */
public class CurrentTripDriver {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null if the reply has no res_data, so check it before reading any driver field.
     */
    @SerializedName("res_data")
    @Expose
    private ResData resData;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public ResData getResData() {
        return resData;
    }

    public static class ResData {

        @SerializedName("driver_name")
        @Expose
        private String driverName;
        /**
         * A string, so a leading plus sign or zero stays as sent.
         */
        @SerializedName("driver_phone")
        @Expose
        private String driverPhone;
        @SerializedName("vehicle_name")
        @Expose
        private String vehicleName;
        /**
         * A string, returned exactly as the server sent it.
         */
        @SerializedName("vehicle_number")
        @Expose
        private String vehicleNumber;

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }
    }
}
