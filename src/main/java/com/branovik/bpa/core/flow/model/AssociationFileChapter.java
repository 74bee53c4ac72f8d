/*
 * Chapter row holding a name and content, tied to an associated file by fileId.
 */
package com.branovik.bpa.core.flow.model;

import com.branovik.base.mybatisplus.model.BaseModel;

import lombok.Data;

/**
 * 关联文件章节表
 */
@Data
public class AssociationFileChapter extends BaseModel {

    private String fileId;

    private String name;

    private String content;
}
