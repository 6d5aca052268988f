package com.cz.legazy.Model.response;

/**
 * Gson model of the cached base-URL response, stored under the "response" key.
 */
public class CustomBaseUrlResponse {
    private Userdetails userdetails;

    public Userdetails getUserdetails() {
        return userdetails;
    }
}
