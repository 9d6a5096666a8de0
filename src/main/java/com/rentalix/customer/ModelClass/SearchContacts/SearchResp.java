/*
 * Gson model of the customer search answer. It nests three levels: the envelope, then res_data,
 * then search_results, where each entry is parsed as a SearchResult.
 */
package com.rentalix.customer.ModelClass.SearchContacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Customer search answer.
 */
public class SearchResp {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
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

    /**
     * Static nested holder for res_data. getResData() returns null when that key is missing.
     */
    public static class ResData {

        /**
         * This is null, not empty, when search_results is absent. An empty JSON array gives an
         * empty list.
         */
        @SerializedName("search_results")
        @Expose
        private List<SearchResult> searchResults = null;

        public List<SearchResult> getSearchResults() {
            return searchResults;
        }
    }
}
