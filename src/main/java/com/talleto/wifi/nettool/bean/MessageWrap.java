/*
 * Immutable one-string message; getInstance returns a new object on every call, never a shared
 * one.
 */
package com.talleto.wifi.nettool.bean;

/** An EventBus message. */
public final class MessageWrap {
    public final String message;

    private MessageWrap(String message) {
        this.message = message;
    }

    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }
}
