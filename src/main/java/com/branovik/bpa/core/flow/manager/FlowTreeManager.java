/*
 * Maintains the flow architecture tree, where each node's path is its ancestors' ids and its own
 * id joined by dots. add and move both derive paths through pathUnder. add also numbers the new
 * node after its siblings by sn, and move rewrites the paths of all descendants by prefix.
 * exportExcel writes the requested nodes to an xlsx response, with the depth taken from each path.
 */
package com.branovik.bpa.core.flow.manager;

import cn.hutool.core.util.IdUtil;
import cn.hutool.poi.excel.ExcelUtil;
import cn.hutool.poi.excel.ExcelWriter;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.branovik.base.mybatisplus.mvc.manager.BaseManager;
import com.branovik.bpa.core.flow.dao.FlowTreeDao;
import com.branovik.bpa.core.flow.model.FlowTree;
import com.branovik.bpa.core.flow.vo.FlowTreeVO;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FlowTreeManager extends BaseManager<FlowTreeDao, FlowTree> {

    /**
     * 添加节点：生成id、path，sn为同级最大值+1
     */
    public void add(FlowTreeVO vo) {
        vo.setId(IdUtil.getSnowflakeNextIdStr());
        vo.setPath(pathUnder(vo.getParentId(), vo.getId()));
        // Siblings are matched by an equal parentId, or by a null parentId for roots, because SQL
        // equality never matches null. For example, siblings with sn 1 and 4 give the new node sn
        // 5.
        FlowTree last = getOne(Wrappers.<FlowTree>lambdaQuery()
                .eq(vo.getParentId() != null, FlowTree::getParentId, vo.getParentId())
                .isNull(vo.getParentId() == null, FlowTree::getParentId)
                .orderByDesc(FlowTree::getSn).last("LIMIT 1"), false);
        vo.setSn(last == null || last.getSn() == null ? 1 : last.getSn() + 1);
        save(vo);
    }

    /**
     * 移动节点到新的父节点下，并替换其子孙节点的path前缀
     */
    @Transactional
    public void move(String id, String parentId) {
        FlowTree node = getById(id);
        String oldPath = node.getPath();
        node.setParentId(parentId);
        node.setPath(pathUnder(parentId, id));
        // Descendants are found by the old path plus a dot, so a node whose id merely starts with
        // the same characters is not caught.
        List<FlowTree> changed = list(Wrappers.<FlowTree>lambdaQuery().likeRight(FlowTree::getPath, oldPath + "."));
        // Example: moving B from A.B under C gives the node path C.B, and its descendant A.B.D
        // becomes C.B.D by swapping the old prefix.
        changed.forEach(child -> child.setPath(node.getPath() + child.getPath().substring(oldPath.length())));
        changed.add(node);
        updateBatchById(changed);
    }

    /**
     * 导出节点的名称、编号和层级
     */
    public void exportExcel(HttpServletResponse response, List<String> ids) throws IOException {
        // Rows are keyed by id so the output follows the order of ids; ids with no row are dropped
        // by the null filter.
        Map<String, FlowTree> byId = listByIds(ids).stream().collect(Collectors.toMap(FlowTree::getId, Function.identity()));
        List<List<Object>> rows = new ArrayList<>();
        rows.add(Arrays.asList("名称", "编号", "层级"));
        // Depth is the number of path segments: A.B.D gives 3 and a root gives 1.
        ids.stream().map(byId::get).filter(Objects::nonNull)
                .forEach(node -> rows.add(Arrays.asList(node.getName(), node.getNumber(), node.getPath().split("\\.").length)));
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setHeader("Content-Disposition", "attachment; filename=flowTree.xlsx");
        try (ExcelWriter writer = ExcelUtil.getWriter(true)) {
            writer.write(rows);
            writer.flush(response.getOutputStream());
        }
    }

    /**
     * Returns id alone when parentId is null or getById finds no parent, which makes the node a
     * root path.
     */
    private String pathUnder(String parentId, String id) {
        FlowTree parent = parentId == null ? null : getById(parentId);
        return parent == null ? id : parent.getPath() + "." + id;
    }
}
