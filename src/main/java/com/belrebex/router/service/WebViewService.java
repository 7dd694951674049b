package com.belrebex.router.service;

/**
 * WMRouter service key (registered under "app" in the generated service table). No caller looks up
 * members of it yet.
 */
public interface WebViewService {
}
