/*
 * Element row holding a name and an integer sn, plus the BaseModel fields.
 */
package com.branovik.bpa.core.flow.model;

import com.branovik.base.mybatisplus.model.BaseModel;

import lombok.Data;

/**
 * 要素管理表
 */
@Data
public class EssentialFactor extends BaseModel {

    private String name;

    private Integer sn;
}
