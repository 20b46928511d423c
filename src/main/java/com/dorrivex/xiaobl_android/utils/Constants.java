/*
 * Shared constants: the database file name, local storage folders under the SD card path, and
 * server endpoint URLs.
 */
package com.dorrivex.xiaobl_android.utils;

public class Constants {

    public static final String DB_NAME = "ylx.db";

    public static final class Paths {
        public static final String BASE_PATH = "sdcard/ylx/temp";
        /**
         * Built from BASE_PATH when the class loads, so both folders move if BASE_PATH changes.
         */
        public static final String IMAGE_PATH = BASE_PATH + "/Images/";
        public static final String DB_PATH = BASE_PATH + "/db/";
    }

    public static final class Urls {

        //注意。最后一定要加"/"
        public static final String BASE_URL = "http://api.example:8888/";

        public static final String LOGIN = BASE_URL +  "api/v0/login";

    }
}
