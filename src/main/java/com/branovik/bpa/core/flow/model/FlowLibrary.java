/*
 * Flow library row with a name and an isDefault flag that is either 0 or 1.
 */
package com.branovik.bpa.core.flow.model;

import com.branovik.base.mybatisplus.model.BaseModel;

import lombok.Data;

/**
 * 流程库表
 */
@Data
public class FlowLibrary extends BaseModel {

    private String name;

    private Integer isDefault;
}
