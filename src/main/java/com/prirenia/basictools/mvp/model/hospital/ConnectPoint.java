/*
 * A ConnectPoint is an edge of the hospital map: sPoint and ePoint name two Points of one floor,
 * and distance is the edge's weight. Every field is a plain get/set pair, and the setters store
 * values as given, without checking that the named points exist. The getters keep the fields'
 * lower-case first letter: getsPoint and getePoint.
 */
package com.prirenia.basictools.mvp.model.hospital;

/**
 * A walkable path between two named points of one floor, with its length.
 */
public class ConnectPoint {
    private String sPoint;
    private String ePoint;
    private double distance;
    private String floor;

    public String getsPoint() {
        return sPoint;
    }

    public void setsPoint(String sPoint) {
        this.sPoint = sPoint;
    }

    public String getePoint() {
        return ePoint;
    }

    public void setePoint(String ePoint) {
        this.ePoint = ePoint;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }
}
