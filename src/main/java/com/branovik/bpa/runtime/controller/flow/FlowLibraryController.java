/*
 * Serves REST endpoints for flow libraries: reading one, paged querying, adding one and choosing
 * the default library. A new library is flagged as default only when the table is still empty. The
 * first library saved therefore starts as default and every later one starts as not default.
 * Moving the default afterwards is done through the manager's setDefault.
 */
package com.branovik.bpa.runtime.controller.flow;

import com.branovik.base.core.domain.page.PageList;
import com.branovik.base.core.domain.query.QueryFilter;
import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.bpa.core.flow.manager.FlowLibraryManager;
import com.branovik.bpa.core.flow.mapstruct.FlowLibraryConvert;
import com.branovik.bpa.core.flow.model.FlowLibrary;
import com.branovik.bpa.core.flow.vo.FlowLibraryVO;
import com.branovik.bpa.core.services.CurrentUserService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;
import jakarta.validation.Valid;

import java.util.Map;
import java.util.Set;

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
 * 描述：流程库表 控制器类
 * </pre>
 *
 */
@RestController
@RequestMapping("/bpa/flowLibrarys/v1")
@Tag(name = "流程库表控制器")
public class FlowLibraryController extends BaseController<FlowLibraryManager, FlowLibrary> {

    /**
     * MapStruct converter between FlowLibraryVO and the FlowLibrary entity.
     */
    @Resource
    FlowLibraryConvert flowLibraryConvert;

    @Resource
    CurrentUserService currentUserService;

    /**
     * 根据业务对象id获取流程库表的详情数据
     *
     * @param id 主键
     * @return FlowLibraryVO 流程库表实体类
     * @throws Exception 异常
     */
    @GetMapping("/detail/{id}")
    @Operation(summary = "流程库表数据详情", description = "流程库表数据详情")
    @Parameters({
            @Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.PATH)
    })
    public FlowLibraryVO detail(@PathVariable String id) throws Exception {
        // Loads the library by primary key and copies its properties into a new VO.
        return baseService.get(id).copyProperties(FlowLibraryVO.class);
    }

    /**
     * 分页查询结果
     *
     * @return PageList<FlowLibraryVO> 返回实体list
     */
    @PostMapping(value = "/listJson", produces = "application/json; charset=utf-8")
    @Operation(summary = "分页查询结果")
    public PageList<FlowLibraryVO> listJson(@RequestBody @Valid QueryFilter<FlowLibrary> queryFilter) {

        Map<String, Set<String>> userInfoMap = currentUserService.getUserInfoMap();
        System.out.println(userInfoMap);

        // The filter's paging and conditions are applied by the manager, and transRowsType
        // converts each row of the resulting page into a VO.
        PageList<FlowLibrary> query = baseService.query(queryFilter);
        return query.transRowsType(p -> flowLibraryConvert.toVO(p));
    }

    @PostMapping(value = "/save", produces = "application/json; charset=utf-8")
    @Operation(summary = "添加流程库")
    public ResponseInfoEnums create(@RequestBody FlowLibraryVO t) {
        FlowLibrary flowLibrary = flowLibraryConvert.toDTO(t);
        // Counts all libraries before saving: a count of 0 means this is the first library, so it
        // is flagged default with 1; in every other case it is saved with 0.
        long count = baseService.count();
        flowLibrary.setIsDefault(0);
        if (count == 0) {
            flowLibrary.setIsDefault(1);
        }

        // The failure code is returned when save reports false.
        return baseService.save(flowLibrary) ? ResponseInfoEnums.SUCCESS_OPTION : ResponseInfoEnums.FAIL_OPTION;
    }

    /**
     * 将指定流程库设置成默认流程库
     *
     * @param id 主键
     * @return ResponseInfoEnums 操作结果
     * @throws Exception 异常
     */
    @GetMapping("/setDefault")
    @Operation(summary = "设置成默认流程库", description = "设置成默认流程库")
    @Parameters({
            @Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.QUERY)
    })
    public ResponseInfoEnums setDefault(@RequestParam String id) throws Exception {

        // Switching the default is done entirely in the manager, and the endpoint returns success
        // unless that call throws.
        baseService.setDefault(id);

        return ResponseInfoEnums.SUCCESS_OPTION;
    }

}
