/*
 * Describes one floor by its label, its list of Points and its list of ConnectPoint entries. The
 * two lists are kept separately, and nothing here checks how they relate.
 */
package com.prirenia.basictools.mvp.model.hospital;

import java.util.List;

public class Floor {

    /**
     * floor is a String label rather than a number, and each list stays null until its setter
     * runs.
     */
    private String floor;
    private List<Points> points;
    private List<ConnectPoint> connectPoints;

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public List<Points> getPoints() {
        return points;
    }

    public void setPoints(List<Points> points) {
        this.points = points;
    }
    public List<ConnectPoint> getConnectPoints() {
        return connectPoints;
    }

    public void setConnectPoints(List<ConnectPoint> connectPoints) {
        this.connectPoints = connectPoints;
    }
}
