/*
 * Serves the flow architecture tree over REST: reading a node, building one library's tree sorted
 * by sn, adding, reordering, reparenting, exporting, and finding nodes by path. Each handler
 * delegates to the FlowTreeManager that BaseController holds as baseService. The injected
 * FlowTreeConvert maps between FlowTree entities and FlowTreeVO objects. getTree and getList both
 * query flat rows and link them into nested VOs through BeanUtil.listToTree, but only getTree
 * orders the result. Writes answer SUCCESS_OPTION once the manager call returns without throwing.
 */
package com.branovik.bpa.runtime.controller.flow;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.core.utils.BeanUtil;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.bpa.core.flow.manager.FlowTreeManager;
import com.branovik.bpa.core.flow.mapstruct.FlowTreeConvert;
import com.branovik.bpa.core.flow.model.FlowTree;
import com.branovik.bpa.core.flow.vo.FlowTreeVO;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：流程架构树表 控制器类
 * </pre>
 */
@RestController
@RequestMapping("/bpa/flowTrees/v1")
@Tag(name = "流程架构树表控制器")
public class FlowTreeController extends BaseController<FlowTreeManager, FlowTree> {

    /**
     * This mapper works in both directions: toVOs runs before tree building in getTree and
     * getList, and toDTOs turns the reorder payload back into entities in setSn.
     */
    @Resource
    FlowTreeConvert flowTreeConvert;


    /**
     * 获取JSON数据
     *
     * @param id 主键id
     * @return 数据详情
     * @throws Exception
     */
    @GetMapping("/detail/{id}")
    @Operation(summary = "流程架构树表数据详情", description = "流程架构树表数据详情")
    @Parameters({
            @Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.PATH)
    })
    public FlowTreeVO detail(@PathVariable String id) throws Exception {
        // Looks the row up by primary key through the manager and returns it as a FlowTreeVO
        // rather than the entity.
        return baseService.get(id).copyProperties(FlowTreeVO.class);
    }



    @GetMapping("/getTree")
    @Operation(summary = "获取流程架构树列表", description = "获取流程架构树列表")
    @Parameters({
            @Parameter(name = "refId", description = "流程库id", required = true, in = ParameterIn.QUERY),
            @Parameter(name = "type", description = "类型 1流程架构 2端到端架构", required = false, in = ParameterIn.QUERY),
    })
    public List<FlowTreeVO> getTree(@RequestParam String refId,@RequestParam(required = false) Integer type) throws Exception {
        // Only the nodes of one library are loaded and linked together, and of one architecture
        // type when a type is given.
        LambdaQueryWrapper<FlowTree> queryWrapper=new LambdaQueryWrapper();
        queryWrapper.eq(FlowTree::getRefId,refId);
        queryWrapper.eq(type != null, FlowTree::getType, type);
        List<FlowTree> list=baseService.list(queryWrapper);
        // The flat rows become VOs first, and the list returned by listToTree is then treated as
        // the top-level nodes, whose nested nodes sit in getChildren.
        List<FlowTreeVO> treeList= BeanUtil.listToTree(flowTreeConvert.toVOs(list));
        // The top-level nodes are sorted by sn like every children list below.
        treeList.sort(Comparator.comparingInt(FlowTreeVO::getSn));
        // A queue is used instead of recursion, so a deep tree grows the heap rather than the call
        // stack.
        Queue<FlowTreeVO> queue = new LinkedList<>();

        // 将根节点加入队列
        queue.addAll(treeList);

        // Breadth-first walk that sorts every children list in place by sn ascending.
        while (!queue.isEmpty()) {
            // 取出队列中的第一个节点
            FlowTreeVO current = queue.poll();
            // 处理当前节点
            if(current.getChildren()!=null){
                // 将当前节点的子节点列表按照 sn 升序排序
                current.getChildren().sort(Comparator.comparingInt(FlowTreeVO::getSn));
                // 将子节点加入队列（逆序加入子节点）
                for (int i = current.getChildren().size() - 1; i >= 0; i--) {
                    // 获取第 i 个子节点
                    FlowTreeVO vo=current.getChildren().get(i);
                    // Each children list is sorted on its own before its members are queued, so
                    // queuing them in reverse only changes the visiting order, not the sorted
                    // result.
                    queue.offer(vo);
                }

            }

        }
        return treeList;
    }

    @PostMapping("/add")
    @Operation(summary = "添加实体的接口")
    public ResponseInfoEnums add(@RequestBody FlowTreeVO flowTreeVO) {
        baseService.add(flowTreeVO);
        return ResponseInfoEnums.SUCCESS_OPTION;
    }


    @PostMapping("/setSn")
    @Operation(summary = "节点排序")
    public ResponseInfoEnums setSn(@RequestBody List<FlowTreeVO> flowTreeVO) {
        // The client sends nodes carrying their ids and new sn values; they are converted back to
        // entities and updated by id in one batch call.
        List<FlowTree> flowTrees= flowTreeConvert.toDTOs(flowTreeVO);
        baseService.updateBatchById(flowTrees);
        return ResponseInfoEnums.SUCCESS_OPTION;
    }


    @GetMapping("/move")
    @Operation(summary = "流程架构树表数据详情", description = "流程架构树表数据详情")
    @Parameters({
            @Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.QUERY),
            @Parameter(name = "parentId", description = "父Id", required = true, in = ParameterIn.QUERY)
    })
    public ResponseInfoEnums move(@RequestParam String id,@RequestParam String parentId) throws Exception {
        // The controller passes both ids straight through; the rules for reparenting live in
        // FlowTreeManager.move.
        baseService.move(id, parentId);
        return ResponseInfoEnums.SUCCESS_OPTION;
    }

    @PostMapping("/exportExcel")
    @Operation(summary = "导出")
    public void exportExcel(HttpServletResponse response, @RequestBody List<String> ids) throws IOException {
        // The manager writes the file into the servlet response itself, which is why this handler
        // returns void and produces no JSON body.
        baseService.exportExcel(response, ids);
    }

    /**
     * 获取JSON数据
     *
     * @param id 主键id
     * @return 路径中包含该id的节点树
     * @throws Exception
     */
    @GetMapping("/getList")
    @Operation(summary = "查看被引用记录", description = "查看被引用记录")
    @Parameters({
            @Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.QUERY)
    })
    public List<FlowTreeVO> getList(@RequestParam String id) throws Exception {
        LambdaQueryWrapper<FlowTree> queryWrapper=new LambdaQueryWrapper();
        // MyBatis-Plus like wraps the value in % on both sides, so every row whose path text
        // contains the id matches, whatever library it belongs to.
        queryWrapper.like(FlowTree::getPath, id);
        List<FlowTree> list=baseService.list(queryWrapper);

        // Unlike getTree, the linked result is returned without sorting by sn.
        List<FlowTreeVO> treeList= BeanUtil.listToTree(flowTreeConvert.toVOs(list));
        return treeList;
    }


}
