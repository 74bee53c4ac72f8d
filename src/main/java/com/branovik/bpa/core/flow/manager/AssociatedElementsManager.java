/*
 * Spring service binding AssociatedElementsDao to AssociatedElements through BaseManager; it
 * declares no methods, so callers use only what BaseManager supplies.
 */
package com.branovik.bpa.core.flow.manager;

import com.branovik.base.mybatisplus.mvc.manager.BaseManager;
import com.branovik.bpa.core.flow.dao.AssociatedElementsDao;
import com.branovik.bpa.core.flow.model.AssociatedElements;

import org.springframework.stereotype.Service;

@Service
public class AssociatedElementsManager extends BaseManager<AssociatedElementsDao, AssociatedElements> {
}
