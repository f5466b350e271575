/*
 * Holds a city's name and code as plain fields with getters and setters. The no-argument
 * constructor leaves both null.
 */
package com.valrizo.citypicker.model;

/**
 * 城市bean
 */
public class City {


    private String name;
    private String code;

    public City() {
    }

    public City(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
