package com.branovik.base.core.utils;

import cn.hutool.extra.spring.SpringUtil;

/**
 * Stand-in of the base framework's application helper.
 */
public class AppUtil {

    public static <T> T getBean(Class<T> type) {
        return SpringUtil.getBean(type);
    }
}
