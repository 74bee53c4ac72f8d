/*
 * MapStruct mapper, registered as a Spring bean, that turns an EssentialFactorTypeVO into a model
 * and turns model lists into VO lists, leaving children unset.
 */
package com.branovik.bpa.core.flow.mapstruct;

import com.branovik.bpa.core.flow.model.EssentialFactorType;
import com.branovik.bpa.core.flow.vo.EssentialFactorTypeVO;

import java.util.List;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface EssentialFactorTypeConvert {

    EssentialFactorType toDTO(EssentialFactorTypeVO vo);

    List<EssentialFactorTypeVO> toVOs(List<EssentialFactorType> models);
}
