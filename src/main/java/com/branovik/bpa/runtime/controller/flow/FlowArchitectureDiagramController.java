/*
 * Serves REST endpoints for architecture diagrams attached to a node of the flow architecture
 * tree, identified by flowTreeId. It reads one diagram, saves one, releases a new version, lists
 * all versions and fetches the main version. Saving and releasing pass the VO straight to the
 * manager, which holds the versioning logic. The two queries filter by flowTreeId: one returns
 * trimmed rows for every version, the other the row marked as main.
 */
package com.branovik.bpa.runtime.controller.flow;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.bpa.core.flow.manager.FlowArchitectureDiagramManager;
import com.branovik.bpa.core.flow.mapstruct.FlowArchitectureDiagramConvert;
import com.branovik.bpa.core.flow.model.FlowArchitectureDiagram;
import com.branovik.bpa.core.flow.vo.FlowArchitectureDiagramVO;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * <pre>
 * 描述：架构图表 控制器类
 * </pre>
 *
 */
@RestController
@RequestMapping("/bpa/flowArchitectureDiagrams/v1")
@Tag(name = "架构图表控制器")
public class FlowArchitectureDiagramController extends BaseController<FlowArchitectureDiagramManager, FlowArchitectureDiagram> {

    /**
     * MapStruct converter from entities to VOs, used by the two query endpoints.
     */
    @Resource
    FlowArchitectureDiagramConvert convert;

    /**
     * 根据业务对象id获取架构图表的详情数据
     *
     * @param id 主键
     * @return FlowArchitectureDiagramVO 架构图表实体类
     * @throws Exception 异常
     */
    @GetMapping("/detail/{id}")
    @Operation(summary = "架构图表数据详情", description = "架构图表数据详情")
    @Parameters({
            @Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.PATH)
    })
    public FlowArchitectureDiagramVO detail(@PathVariable String id) throws Exception {
        // Loads the diagram by primary key and copies its properties into a new VO.
        return baseService.get(id).copyProperties(FlowArchitectureDiagramVO.class);
    }


    @PostMapping("/add")
    @Operation(summary = "保存架构图")
    public ResponseInfoEnums add(@RequestBody FlowArchitectureDiagramVO vo) {
        // The VO goes to the manager unchanged, and the success code is returned whatever add
        // reports, so a failure only reaches the client as an exception.
        baseService.add(vo);
        return ResponseInfoEnums.SUCCESS_OPTION;
    }

    @PostMapping("/releaseNewVersion")
    @Operation(summary = "发布架构图")
    public ResponseInfoEnums releaseNewVersion(@RequestBody FlowArchitectureDiagramVO vo) {
        // All release work happens in the manager; this endpoint reports success unless that call
        // throws.
        baseService.releaseNewVersion(vo);
        return ResponseInfoEnums.SUCCESS_OPTION;
    }


    @GetMapping("/getAllVersion")
    @Operation(summary = "获取所有版本", description = "架构图表数据详情")
    @Parameters({
            @Parameter(name = "flowTreeId", description = "流程架构树Id", required = true, in = ParameterIn.QUERY)
    })
    public List<FlowArchitectureDiagramVO> getAllVersion(@RequestParam String flowTreeId) throws Exception {
        LambdaQueryWrapper<FlowArchitectureDiagram> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(FlowArchitectureDiagram::getFlowTreeId, flowTreeId);
        // Only id, name, number and version are selected, so every other field of the returned VOs
        // stays empty; detail loads a complete version.
        wrapper.select(FlowArchitectureDiagram::getId, FlowArchitectureDiagram::getName, FlowArchitectureDiagram::getNumber, FlowArchitectureDiagram::getVersion);
        List<FlowArchitectureDiagram> list = baseService.list(wrapper);
        return convert.toVOs(list);
    }

    @GetMapping("/getMainVersion")
    @Operation(summary = "获取主版本", description = "获取主版本")
    @Parameters({
            @Parameter(name = "flowTreeId", description = "流程架构树Id", required = true, in = ParameterIn.QUERY)
    })
    public FlowArchitectureDiagramVO getMainVersion(@RequestParam String flowTreeId) throws Exception {
        LambdaQueryWrapper<FlowArchitectureDiagram> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(FlowArchitectureDiagram::getFlowTreeId, flowTreeId);
        // The main version is the row whose isMain column holds the string "Y".
        wrapper.eq(FlowArchitectureDiagram::getIsMain,"Y");
        // With false as the second argument, the query does not fail when several rows are marked
        // main: the first row found is used, and when no row matches the result is null.
        FlowArchitectureDiagram one = baseService.getOne(wrapper, false);
        return convert.toVO(one);
    }
}
