/*
 * Callback receiving a chosen province, city, town and address id.
 */
package com.drasavio.futures.units.user_address.widget;

public interface OnAddressSelectedListener {
    public void onAddressSelected(String province, String city, String town, String addressid);
}
