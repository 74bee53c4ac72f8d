/*
 * Mapper interface giving AssociationFileChapter rows the generic BaseMapper operations, with no
 * custom queries.
 */
package com.branovik.bpa.core.flow.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.bpa.core.flow.model.AssociationFileChapter;

public interface AssociationFileChapterDao extends BaseMapper<AssociationFileChapter> {
}
