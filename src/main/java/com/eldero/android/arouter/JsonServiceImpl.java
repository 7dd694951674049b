/*
 * Registered with ARouter at /service/json. Both parse methods funnel into parseObject, so its
 * org.json.JSONObject branch applies to either, while object2Json serializes with fastjson.
 */
package com.eldero.android.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * 描述 : ARouter 的对象序列化服务（withObject 传参、@Autowired 取对象参数），用 fastjson 转换
 */
@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {

    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return parseObject(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JSON.toJSONString(instance);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T parseObject(String input, Type clazz) {
        // org.json 的 JSONObject 不是 fastjson 能填充的 bean，按文本直接构造
        if (clazz == org.json.JSONObject.class) {
            try {
                return input == null ? null : (T) new org.json.JSONObject(input);
            } catch (org.json.JSONException e) {
                throw new com.alibaba.fastjson.JSONException(e.getMessage(), e);
            }
        }
        return JSON.parseObject(input, clazz);
    }
}
