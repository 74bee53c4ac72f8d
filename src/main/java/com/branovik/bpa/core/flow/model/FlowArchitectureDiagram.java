/*
 * Diagram row kept per flow tree node, holding a name, number, content, an integer version and an
 * isMain flag of Y or N.
 */
package com.branovik.bpa.core.flow.model;

import com.branovik.base.mybatisplus.model.BaseModel;

import lombok.Data;

/**
 * 架构图表
 */
@Data
public class FlowArchitectureDiagram extends BaseModel {

    private String flowTreeId;

    private String name;

    private String number;

    private Integer version;

    private String isMain;

    private String content;
}
