/*
 * MapStruct mapper, registered as a Spring bean, that converts FlowTree lists to FlowTreeVO lists
 * and back again.
 */
package com.branovik.bpa.core.flow.mapstruct;

import com.branovik.bpa.core.flow.model.FlowTree;
import com.branovik.bpa.core.flow.vo.FlowTreeVO;

import java.util.List;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface FlowTreeConvert {

    List<FlowTreeVO> toVOs(List<FlowTree> models);

    List<FlowTree> toDTOs(List<FlowTreeVO> vos);
}
