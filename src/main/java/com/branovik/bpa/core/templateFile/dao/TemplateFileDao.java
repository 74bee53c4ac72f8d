/*
 * Mapper interface giving TemplateFile rows the generic BaseMapper operations, with no custom
 * queries.
 */
package com.branovik.bpa.core.templateFile.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.bpa.core.templateFile.model.TemplateFile;

public interface TemplateFileDao extends BaseMapper<TemplateFile> {
}
