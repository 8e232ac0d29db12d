/*
 * Stand-in for AMap's location options (no registry serves the AMap SDK).
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * AMap locates repeatedly unless onceLocation is set; the client stub here reads only
     * needAddress and gives one fix either way.
     */
    boolean onceLocation;
    boolean onceLocationLatest;
    boolean needAddress;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}
