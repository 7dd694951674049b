/*
 * Carries one public flag, which stays false until the poster sets it.
 */
package com.belrebex.core.eventbus;

/**
 * Whether the same account is logged in on the web client.
 */
public class EventWebLogin {
    public boolean isLogin;
}
