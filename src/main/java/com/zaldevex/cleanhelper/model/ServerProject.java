/*
 * Names one cleaning service item by id and name, together with the city code it belongs to.
 * toString returns only the name, so anything that shows the object as text shows the service
 * name.
 */
package com.zaldevex.cleanhelper.model;

/**
 * 保洁服务项目实体类
 *
 *
 */
public class ServerProject {

    //服务ID
    private String servPmId;
    //服务名
    private String servPmName;

    //城市code
    private String cityCode;


    public String getServPmId() {
        return servPmId;
    }

    public void setServPmId(String servPmId) {
        this.servPmId = servPmId;
    }

    public String getServPmName() {
        return servPmName;
    }

    public void setServPmName(String servPmName) {
        this.servPmName = servPmName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Returns null when no name has been set.
     */
    @Override
    public String toString() {
        return this.servPmName;
    }
}
