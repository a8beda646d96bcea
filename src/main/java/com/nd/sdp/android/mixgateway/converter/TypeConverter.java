package com.nd.sdp.android.mixgateway.converter;

import java.io.IOException;

/**
 * ResponseX 内部 body 的类型转换器
 */
public abstract class TypeConverter<Output> {

    /**
     * body 转换
     *
     * @param body ResponseX.body
     * @return 转换后的数据
     * @throws IOException 转换的时候有问题，比如解析 json 转换到实体类中出现异常
     */
    public abstract Output convert(String body) throws IOException;

}
