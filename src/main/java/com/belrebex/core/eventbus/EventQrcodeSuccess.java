/*
 * Carries the outcome of the QR-code login as a flag fixed at construction.
 */
package com.belrebex.core.eventbus;

/**
 * A login by QR code was confirmed on this phone.
 */
public class EventQrcodeSuccess {
    public final boolean success;

    public EventQrcodeSuccess(boolean success) {
        this.success = success;
    }
}
