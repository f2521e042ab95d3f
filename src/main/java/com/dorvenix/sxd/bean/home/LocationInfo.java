/*
 * Holds one resolved place: a region code, address, city, district, province, place name and two
 * coordinates, each stored and returned exactly as given.
 */
package com.dorvenix.sxd.bean.home;

public class LocationInfo {
  /**
   * Fields other than address start with a capital letter, while the accessors follow JavaBeans
   * naming. A property-based mapper therefore sees adCode and city, where a field-based one sees
   * AdCode and City.
   */
  public String AdCode;//地区的AdCOde
    public String address;
    public String City;
    public String District;
    /**
     * The coordinates are boxed Double values that stay null until set. Unboxing getLatitude()
     * into a double at that point throws NullPointerException.
     */
    public Double Latitude;
    public Double LonTitude;

    public String PoiName;
    public String Province;

    public String getAdCode() {
        return AdCode;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return City;
    }

    public String getDistrict() {
        return District;
    }

    public Double getLatitude() {
        return Latitude;
    }

    public Double getLonTitude() {
        return LonTitude;
    }

    public String getPoiName() {
        return PoiName;
    }

    public String getProvince() {
        return Province;
    }

    public void setAdCode(String adCode) {
        AdCode = adCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    public void setLonTitude(Double lonTitude) {
        LonTitude = lonTitude;
    }

    public void setPoiName(String poiName) {
        PoiName = poiName;
    }

    public void setProvince(String province) {
        Province = province;
    }
}
