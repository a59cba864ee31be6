// Stand-in for the Baidu location SDK (com.baidu.location): only the members this app calls.
package com.baidu.location;

/**
 * One location result. {@link #getLocType()} says whether it is a fix
 * ({@link #TypeNetWorkLocation}) or why there is none ({@link #TypeCriteriaException}); without a
 * fix the coordinates are {@link Double#MIN_VALUE} and the address fields null.
 */
public class BDLocation {
    /** A fix from the network location service. */
    public static final int TypeNetWorkLocation = 161;
    /** No fix: nothing to locate the device by. */
    public static final int TypeCriteriaException = 62;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final String street;

    BDLocation(int locType, double latitude, double longitude, String country, String province,
               String city, String district, String street) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }

    static BDLocation failed() {
        return new BDLocation(TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE,
                null, null, null, null, null);
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /**
     * The address as one string: country, province, city (left out when equal to the province, as
     * for 上海市), district and street run together, e.g. "中国上海市黄浦区南京东路"; null without
     * an address.
     */
    public String getAddrStr() {
        StringBuilder sb = new StringBuilder();
        append(sb, country);
        append(sb, province);
        if (city != null && !city.equals(province)) {
            append(sb, city);
        }
        append(sb, district);
        append(sb, street);
        return sb.length() == 0 ? null : sb.toString();
    }

    private static void append(StringBuilder sb, String part) {
        if (part != null) {
            sb.append(part);
        }
    }
}
