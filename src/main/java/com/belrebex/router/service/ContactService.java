/*
 * A single read-only query: the numeric id of the current organisation.
 */
package com.belrebex.router.service;

/**
 * Contact facts other modules read through WMRouter (key "app").
 */
public interface ContactService {

    long getCurrentOrgId();
}
