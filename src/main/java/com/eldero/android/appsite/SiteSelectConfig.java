/*
 * Preference keys for the stored category id, site id and site name, plus the service id of the
 * all-sites request.
 */
package com.eldero.android.appsite;

public class SiteSelectConfig {

	public static final String SITESORTID = "SITESORTID";

	public static final String SITEID = "SITEID";

	public static final String SITENAME = "SITENAME";
	
    public static final String FIND_ALL_SITE_ID = "findAllSiteByMobileId";

}
