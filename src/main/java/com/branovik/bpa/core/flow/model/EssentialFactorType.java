/*
 * Category row belonging to an element by refId, with a parentId and a dot-joined path of ids.
 */
package com.branovik.bpa.core.flow.model;

import com.branovik.base.mybatisplus.model.BaseModel;

import lombok.Data;

/**
 * 要素分类表
 */
@Data
public class EssentialFactorType extends BaseModel {

    private String name;

    private String refId;

    private String parentId;

    private String path;
}
