package com.prirenia.basictools.mvp.model.hospital;

/**
 * A named point of the hospital map, with its position on its floor's image.
 */
public class Points {
    private String name;
    private int x;
    private int y;
    private String floor;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }
}
