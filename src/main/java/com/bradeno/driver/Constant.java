package com.bradeno.driver;

public class Constant {

    /**
     * The backend's address; the start and the tests point it at the server on this machine.
     */
    public static String SERVER_URL = System.getProperty("driver.server", "http://127.0.0.1:8080/");

    public static final String EXTRA_STRING_ID = "extra_id";
    public static final String EXTRA_STRING_STRING = "extra_String";
    public static final String KEY_STRING_PHONE = "key_phone";
}
