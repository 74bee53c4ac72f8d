/*
 * Mapper interface giving FlowTree rows the generic BaseMapper operations, with no custom queries.
 */
package com.branovik.bpa.core.flow.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.bpa.core.flow.model.FlowTree;

public interface FlowTreeDao extends BaseMapper<FlowTree> {
}
