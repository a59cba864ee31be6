/*
 * Holds two public String fields, k and label.
 */
package com.drasavio.futures.units.user_wallet.model;

public class UserWalletSwitchBean {
    public String k;
    public String label;
}
