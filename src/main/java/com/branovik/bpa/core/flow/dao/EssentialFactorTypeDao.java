/*
 * Mapper interface giving EssentialFactorType rows the generic BaseMapper operations, with no
 * custom queries.
 */
package com.branovik.bpa.core.flow.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.bpa.core.flow.model.EssentialFactorType;

public interface EssentialFactorTypeDao extends BaseMapper<EssentialFactorType> {
}
