package com.rentalix.customer.ModelClass.RegApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rentalix.customer.ModelClass.ErrorApi.Errors;

import java.util.List;

/**
 * Sign-up answer. Success is judged by success, not by http_code.
 */
public class RegisterResponse {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Read with toString() and compared with "true". Gson also turns the text "true"
     * into a Boolean, so either form parses.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("register_data")
    @Expose
    private RegisterData registerData;
    /**
     * Iterated without a null check, so the server sends an empty list, not nothing.
     */
    @SerializedName("errors")
    @Expose
    private List<Errors> errors = null;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public RegisterData getRegisterData() {
        return registerData;
    }

    public List<Errors> getErrors() {
        return errors;
    }

    public static class RegisterData {

        @SerializedName("customer_id")
        @Expose
        private String customerId;

        public String getCustomerId() {
            return customerId;
        }
    }
}
