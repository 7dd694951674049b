// Stand-in for WMRouter's IUriAnnotationInit (see Router): a generated table of @RouterUri pages.
package com.sankuai.waimai.router.common;

public interface IUriAnnotationInit {
    void init(UriAnnotationHandler handler);
}
