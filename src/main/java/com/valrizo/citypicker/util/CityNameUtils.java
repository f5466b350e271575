package com.valrizo.citypicker.util;

public class CityNameUtils {


    /**
     * Drops the last character: of the county name if it contains "县", otherwise of the city name.
     */
    public static String trimCityName(String cityName, String name) {
        if (name.contains("县")) {
            name = name.substring(0, name.length() - 1);
        } else {
            name = cityName.substring(0, cityName.length() - 1);
        }
        return name;
    }

}
