/*
 * MapStruct mapper, registered as a Spring bean, that turns an EssentialFactorDetailsVO into an
 * EssentialFactorDetails model.
 */
package com.branovik.bpa.core.flow.mapstruct;

import com.branovik.bpa.core.flow.model.EssentialFactorDetails;
import com.branovik.bpa.core.flow.vo.EssentialFactorDetailsVO;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface EssentialFactorDetailsConvert {

    EssentialFactorDetails toDTO(EssentialFactorDetailsVO vo);
}
