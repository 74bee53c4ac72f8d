/*
 * Table row linking a refId to an elementId, on top of the BaseModel fields.
 */
package com.branovik.bpa.core.flow.model;

import com.branovik.base.mybatisplus.model.BaseModel;

import lombok.Data;

/**
 * 关联要素表
 */
@Data
public class AssociatedElements extends BaseModel {

    private String refId;

    private String elementId;
}
