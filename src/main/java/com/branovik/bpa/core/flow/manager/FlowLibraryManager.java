/*
 * Keeps a single default flow library by clearing isDefault on every row and then setting it to 1
 * on the chosen id, all in one transaction.
 */
package com.branovik.bpa.core.flow.manager;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.branovik.base.mybatisplus.mvc.manager.BaseManager;
import com.branovik.bpa.core.flow.dao.FlowLibraryDao;
import com.branovik.bpa.core.flow.model.FlowLibrary;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FlowLibraryManager extends BaseManager<FlowLibraryDao, FlowLibrary> {

    /**
     * 将指定流程库设置成默认流程库，其余流程库取消默认
     */
    @Transactional
    public void setDefault(String id) {
        // The clear must run before the set; an id that matches no row leaves no library marked
        // default.
        update(Wrappers.<FlowLibrary>lambdaUpdate().set(FlowLibrary::getIsDefault, 0));
        update(Wrappers.<FlowLibrary>lambdaUpdate().set(FlowLibrary::getIsDefault, 1).eq(FlowLibrary::getId, id));
    }
}
