/*
 * Keeps versioned architecture diagrams for each flow tree node, with isMain set to "Y" on the
 * main version and to "N" on the others. add either updates an existing row by id or inserts a new
 * row with defaults. releaseNewVersion inserts the next version number and demotes all earlier
 * versions of the same node in one transaction.
 */
package com.branovik.bpa.core.flow.manager;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.branovik.base.mybatisplus.mvc.manager.BaseManager;
import com.branovik.bpa.core.flow.dao.FlowArchitectureDiagramDao;
import com.branovik.bpa.core.flow.model.FlowArchitectureDiagram;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FlowArchitectureDiagramManager extends BaseManager<FlowArchitectureDiagramDao, FlowArchitectureDiagram> {

    /**
     * 保存架构图：无id时新增（默认版本1、主版本），有id时修改
     */
    public boolean add(FlowArchitectureDiagram vo) {
        // Any non-empty id means an update, so version and isMain stay exactly as the caller sent
        // them.
        if (StringUtils.isNotEmpty(vo.getId())) {
            return updateById(vo);
        }
        if (vo.getVersion() == null) {
            vo.setVersion(1);
        }
        vo.setIsMain(StringUtils.defaultIfEmpty(vo.getIsMain(), "Y"));
        return save(vo);
    }

    /**
     * 发布新版本：新版本号为最大版本+1并设为主版本，其余版本取消主版本
     */
    @Transactional
    public void releaseNewVersion(FlowArchitectureDiagram vo) {
        // The highest version is read before demoting. For example, versions 1 and 3 give 4; with
        // no rows, or a null top version, the new version is 1.
        FlowArchitectureDiagram last = getOne(Wrappers.<FlowArchitectureDiagram>lambdaQuery()
                .eq(FlowArchitectureDiagram::getFlowTreeId, vo.getFlowTreeId())
                .orderByDesc(FlowArchitectureDiagram::getVersion).last("LIMIT 1"), false);
        update(Wrappers.<FlowArchitectureDiagram>lambdaUpdate().set(FlowArchitectureDiagram::getIsMain, "N")
                .eq(FlowArchitectureDiagram::getFlowTreeId, vo.getFlowTreeId()));
        // Clearing the id keeps the caller's id from being reused for the inserted row.
        vo.setId(null);
        vo.setVersion(last == null || last.getVersion() == null ? 1 : last.getVersion() + 1);
        vo.setIsMain("Y");
        save(vo);
    }
}
