/*
 * Tree node row with a parentId, a dot-joined path of ids, a sibling order sn, a name, a number, a
 * type and a refId.
 */
package com.branovik.bpa.core.flow.model;

import com.branovik.base.mybatisplus.model.BaseModel;

import lombok.Data;

/**
 * 流程架构树表
 */
@Data
public class FlowTree extends BaseModel {

    private String refId;

    private Integer type;

    private String parentId;

    private String path;

    private String name;

    private String number;

    private Integer sn;
}
