/*
 * Spring service binding EssentialFactorDao to EssentialFactor through BaseManager; it declares no
 * methods, so callers rely only on BaseManager.
 */
package com.branovik.bpa.core.flow.manager;

import com.branovik.base.mybatisplus.mvc.manager.BaseManager;
import com.branovik.bpa.core.flow.dao.EssentialFactorDao;
import com.branovik.bpa.core.flow.model.EssentialFactor;

import org.springframework.stereotype.Service;

@Service
public class EssentialFactorManager extends BaseManager<EssentialFactorDao, EssentialFactor> {
}
