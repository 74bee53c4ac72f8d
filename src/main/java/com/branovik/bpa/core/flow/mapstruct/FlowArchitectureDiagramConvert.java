/*
 * MapStruct mapper, registered as a Spring bean, that copies FlowArchitectureDiagram models into
 * FlowArchitectureDiagramVO objects, either one at a time or as whole lists.
 */
package com.branovik.bpa.core.flow.mapstruct;

import com.branovik.bpa.core.flow.model.FlowArchitectureDiagram;
import com.branovik.bpa.core.flow.vo.FlowArchitectureDiagramVO;

import java.util.List;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface FlowArchitectureDiagramConvert {

    FlowArchitectureDiagramVO toVO(FlowArchitectureDiagram model);

    List<FlowArchitectureDiagramVO> toVOs(List<FlowArchitectureDiagram> models);
}
