/*
 * Detail entry under a refId, holding a name, content and createdName text, plus the BaseModel
 * fields.
 */
package com.branovik.bpa.core.flow.model;

import com.branovik.base.mybatisplus.model.BaseModel;

import lombok.Data;

/**
 * 要素详情
 */
@Data
public class EssentialFactorDetails extends BaseModel {

    private String refId;

    private String name;

    private String content;

    private String createdName;
}
