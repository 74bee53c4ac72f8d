/*
 * Spring service binding EssentialFactorDetailsDao to EssentialFactorDetails through BaseManager;
 * it declares no methods, so callers use only what BaseManager supplies.
 */
package com.branovik.bpa.core.flow.manager;

import com.branovik.base.mybatisplus.mvc.manager.BaseManager;
import com.branovik.bpa.core.flow.dao.EssentialFactorDetailsDao;
import com.branovik.bpa.core.flow.model.EssentialFactorDetails;

import org.springframework.stereotype.Service;

@Service
public class EssentialFactorDetailsManager extends BaseManager<EssentialFactorDetailsDao, EssentialFactorDetails> {
}
