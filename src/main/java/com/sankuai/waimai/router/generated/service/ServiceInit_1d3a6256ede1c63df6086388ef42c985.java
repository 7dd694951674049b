/*
 * Registers one IUriAnnotationInit implementation with ServiceLoader, keyed by that class's own
 * fully qualified name and passing false as the last argument.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_a6c17dee4c6df95d52a91814ea7b674c;
import com.sankuai.waimai.router.service.ServiceLoader;

//服务自动生成代码，不要修改
public class ServiceInit_1d3a6256ede1c63df6086388ef42c985 {

    public static void init() {
        // The key repeats the class name as a string, so renaming the class means changing both
        // the import and this literal.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_a6c17dee4c6df95d52a91814ea7b674c", UriAnnotationInit_a6c17dee4c6df95d52a91814ea7b674c.class, false);
    }
}
