package com.drasavio.futures.units.user_order.model;

/**
 * EventBus message to the order tabs: the answer of a refresh (get_order_list), as its JSON text.
 */
public class RefreshMsgEvent {
    private final String message;

    public RefreshMsgEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
