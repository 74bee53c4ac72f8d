/*
 * Exposes process promotion records over REST. The only handler declared here is a detail lookup
 * by id, which is served through the ProcessPromotionManager that BaseController holds as
 * baseService.
 */
package com.branovik.bpa.runtime.controller.flow;

import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.bpa.core.flow.manager.ProcessPromotionManager;
import com.branovik.bpa.core.flow.model.ProcessPromotion;
import com.branovik.bpa.core.flow.vo.ProcessPromotionVO;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：流程宣贯表 控制器类
 * </pre>
 */
@RestController
@RequestMapping("/bpa/processPromotions/v1")
@Tag(name = "流程宣贯表控制器")
public class ProcessPromotionController extends BaseController<ProcessPromotionManager, ProcessPromotion> {


    /**
     * 获取JSON数据
     *
     * @param id 主键id
     * @return 数据详情
     * @throws Exception
     */
    @GetMapping("/detail/{id}")
    @Operation(summary = "流程宣贯表数据详情", description = "流程宣贯表数据详情")
    @Parameters({
            @Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.PATH)
    })
    public ProcessPromotionVO detail(@PathVariable String id) throws Exception {
        // The id comes from the URL path, and the entity the manager loads is returned as a
        // ProcessPromotionVO instead of the persistence model.
        return baseService.get(id).copyProperties(ProcessPromotionVO.class);
    }



}
