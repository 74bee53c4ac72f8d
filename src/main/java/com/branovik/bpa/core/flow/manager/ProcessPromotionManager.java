/*
 * Spring service binding ProcessPromotionDao to ProcessPromotion through BaseManager; it declares
 * no methods, so callers rely only on BaseManager.
 */
package com.branovik.bpa.core.flow.manager;

import com.branovik.base.mybatisplus.mvc.manager.BaseManager;
import com.branovik.bpa.core.flow.dao.ProcessPromotionDao;
import com.branovik.bpa.core.flow.model.ProcessPromotion;

import org.springframework.stereotype.Service;

@Service
public class ProcessPromotionManager extends BaseManager<ProcessPromotionDao, ProcessPromotion> {
}
