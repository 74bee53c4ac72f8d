/*
 * Data entity for a named template, holding its file id and default flag, identified by
 * BaseModel's String id.
 */
package com.branovik.bpa.core.templateFile.model;

import com.branovik.base.mybatisplus.model.BaseModel;

import lombok.Data;

/**
 * 流程模板表
 */
@Data
public class TemplateFile extends BaseModel {

    private String name;

    private String fileId;

    private Integer isDefault;
}
