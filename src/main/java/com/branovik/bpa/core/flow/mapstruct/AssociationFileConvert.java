/*
 * MapStruct mapper, registered as a Spring bean, that copies a list of AssociationFile models into
 * AssociationFileVO objects.
 */
package com.branovik.bpa.core.flow.mapstruct;

import com.branovik.bpa.core.flow.model.AssociationFile;
import com.branovik.bpa.core.flow.vo.AssociationFileVO;

import java.util.List;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface AssociationFileConvert {

    List<AssociationFileVO> toVOs(List<AssociationFile> models);
}
