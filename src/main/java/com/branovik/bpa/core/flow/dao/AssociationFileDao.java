/*
 * Mapper interface giving AssociationFile rows the generic BaseMapper operations, with no custom
 * queries.
 */
package com.branovik.bpa.core.flow.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.bpa.core.flow.model.AssociationFile;

public interface AssociationFileDao extends BaseMapper<AssociationFile> {
}
