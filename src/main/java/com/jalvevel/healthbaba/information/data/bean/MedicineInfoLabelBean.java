package com.jalvevel.healthbaba.information.data.bean;

/**
 * A label that a material can carry, and whether the user has chosen it.
 */
public class MedicineInfoLabelBean {
    private Long tagId;
    private String name;
    private boolean chosen;

    public Long getTagId() {
        return tagId;
    }

    public String getName() {
        return name;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    @Override
    public String toString() {
        return name;
    }
}
