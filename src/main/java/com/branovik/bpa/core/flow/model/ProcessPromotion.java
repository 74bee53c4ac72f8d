/*
 * Promotion record tied to a flow tree node by flowTreeId, holding a name and content.
 */
package com.branovik.bpa.core.flow.model;

import com.branovik.base.mybatisplus.model.BaseModel;

import lombok.Data;

/**
 * 流程宣贯表
 */
@Data
public class ProcessPromotion extends BaseModel {

    private String flowTreeId;

    private String name;

    private String content;
}
