package com.branovik.base.mybatisplus.model;

import lombok.Data;

/**
 * Stand-in of the base framework's model: the String id of every entity.
 */
@Data
public class BaseModel {

    private String id;

    public <R> R copyProperties(Class<R> type) {
        return cn.hutool.core.bean.BeanUtil.copyProperties(this, type);
    }
}
