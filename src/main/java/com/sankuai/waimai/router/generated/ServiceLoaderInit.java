/*
 * Runs the init of two service-registration classes in a fixed order; it holds no state, so each
 * call runs both again.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.generated.service.ServiceInit_1d3a6256ede1c63df6086388ef42c985;
import com.sankuai.waimai.router.generated.service.ServiceInit_5a483f0d07440d2723654ff5a27c6dd7;

//服务自动生成代码，不要修改
public class ServiceLoaderInit {

    public static void init() {
        ServiceInit_1d3a6256ede1c63df6086388ef42c985.init();
        ServiceInit_5a483f0d07440d2723654ff5a27c6dd7.init();
    }
}
