/*
 * MapStruct mapper, registered as a Spring bean, that turns an EssentialFactorVO into an
 * EssentialFactor and turns EssentialFactor lists into VO lists.
 */
package com.branovik.bpa.core.flow.mapstruct;

import com.branovik.bpa.core.flow.model.EssentialFactor;
import com.branovik.bpa.core.flow.vo.EssentialFactorVO;

import java.util.List;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface EssentialFactorConvert {

    EssentialFactor toDTO(EssentialFactorVO vo);

    List<EssentialFactorVO> toVOs(List<EssentialFactor> models);
}
