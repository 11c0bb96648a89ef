package com.priraren.videoconference;

/**
 * 命名查找接口
 */
public interface NamedLookup {

    /**
     * 根据名称查找
     * 
     * @param name 名称
     * @return 请求构建源
     */
    RequestBuilderSource lookup(String name);
}
