package com.jalvevel.healthbaba.information.data.bean;

/**
 * A live related to the one shown, or one of the anchor's earlier lives.
 */
public class InformationDetailHisRelativeLiveResDto {
    private Long liveId;
    private String name;

    public Long getLiveId() {
        return liveId;
    }

    public String getName() {
        return name;
    }
}
