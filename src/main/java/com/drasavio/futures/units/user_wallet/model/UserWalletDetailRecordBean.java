/*
 * Holds one wallet record, with every field kept as a String, amount and created included.
 */
package com.drasavio.futures.units.user_wallet.model;

public class UserWalletDetailRecordBean {
    public String id;
    public String created;
    public String amount;
    public String description;
    public String reference_no;
    public String userid;
    public String reason;
    public String paymenttype;
}
