/*
 * MapStruct mapper, registered as a Spring bean, that converts between FlowLibrary and
 * FlowLibraryVO in both directions.
 */
package com.branovik.bpa.core.flow.mapstruct;

import com.branovik.bpa.core.flow.model.FlowLibrary;
import com.branovik.bpa.core.flow.vo.FlowLibraryVO;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface FlowLibraryConvert {

    FlowLibraryVO toVO(FlowLibrary model);

    FlowLibrary toDTO(FlowLibraryVO vo);
}
