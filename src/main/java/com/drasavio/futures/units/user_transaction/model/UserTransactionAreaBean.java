/*
 * Plain public-field holder for one transaction row's display strings.
 */
package com.drasavio.futures.units.user_transaction.model;

public class UserTransactionAreaBean {
    public String label;
    public String subtitle;
    public String amount;
    public String color;
}
