package com.prirenia.basictools.mvp.model.home;

/**
 * A way to pay: its label, its logo (a drawable id) and the code sent for it.
 */
public class PayWayModule {
    private String payway;
    private int logo;
    private String paycode;
    private boolean selected;

    public PayWayModule(String payway, int logo, String paycode) {
        this.payway = payway;
        this.logo = logo;
        this.paycode = paycode;
    }

    public String getPayway() {
        return payway;
    }

    public int getLogo() {
        return logo;
    }

    public String getPaycode() {
        return paycode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
