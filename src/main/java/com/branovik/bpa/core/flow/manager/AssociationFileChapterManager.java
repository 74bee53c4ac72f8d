/*
 * Spring service binding AssociationFileChapterDao to AssociationFileChapter through BaseManager;
 * it declares no methods, so callers use only what BaseManager supplies.
 */
package com.branovik.bpa.core.flow.manager;

import com.branovik.base.mybatisplus.mvc.manager.BaseManager;
import com.branovik.bpa.core.flow.dao.AssociationFileChapterDao;
import com.branovik.bpa.core.flow.model.AssociationFileChapter;

import org.springframework.stereotype.Service;

@Service
public class AssociationFileChapterManager extends BaseManager<AssociationFileChapterDao, AssociationFileChapter> {
}
