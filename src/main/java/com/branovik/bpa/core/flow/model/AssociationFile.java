/*
 * File record holding a display name, the stored file id and the owning category's typeId.
 */
package com.branovik.bpa.core.flow.model;

import com.branovik.base.mybatisplus.model.BaseModel;

import lombok.Data;

/**
 * 关联文件表
 */
@Data
public class AssociationFile extends BaseModel {

    private String name;

    private String fileId;

    private String typeId;
}
