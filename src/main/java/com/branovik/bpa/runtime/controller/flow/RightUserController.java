/*
 * Handles authorized users over REST with three handlers: a detail lookup by id, a bulk authorize
 * call, and a listing of every user row tied to one authorizeId. All three go through the
 * RightUserManager that BaseController holds as baseService. The listing builds its own query,
 * while authorize hands the whole AuthorizeUserVo to the manager.
 */
package com.branovik.bpa.runtime.controller.flow;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.bpa.core.flow.manager.RightUserManager;
import com.branovik.bpa.core.flow.model.RightUser;
import com.branovik.bpa.core.flow.vo.AuthorizeUserVo;
import com.branovik.bpa.core.flow.vo.RightUserVO;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.ArrayList;
import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：授权用户表 控制器类
 * </pre>
 */
@RestController
@RequestMapping("/bpa/rightUsers/v1")
@Tag(name = "授权用户表控制器")
public class RightUserController extends BaseController<RightUserManager, RightUser> {


    /**
     * 获取JSON数据
     *
     * @param id 主键id
     * @return 数据详情
     * @throws Exception
     */
    @GetMapping("/detail/{id}")
    @Operation(summary = "授权用户表数据详情", description = "授权用户表数据详情")
    @Parameters({
            @Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.PATH)
    })
    public RightUserVO detail(@PathVariable String id) throws Exception {
        return baseService.get(id).copyProperties(RightUserVO.class);
    }


    @PostMapping("/authorize")
    @Operation(summary = "添加实体的接口")
    public ResponseInfoEnums authorize(@RequestBody AuthorizeUserVo vo) {
        // Which rows are created or replaced for the payload is decided inside
        // RightUserManager.authorize; the controller only reports success once that call returns.
        baseService.authorize(vo);
        return ResponseInfoEnums.SUCCESS_OPTION;
    }

    /**
     * The mapping has no leading slash, but Spring still resolves it under the class path, giving
     * /bpa/rightUsers/v1/getAuthorize/{authorizeId}.
     */
    @GetMapping("getAuthorize/{authorizeId}")
    @Operation(summary = "授权用户表数据详情", description = "授权用户表数据详情")
    @Parameters({
            @Parameter(name = "authorizeId", description = "业务对象主键", required = true, in = ParameterIn.PATH)
    })
    public List<RightUserVO> getAuthorize(@PathVariable String authorizeId) throws Exception {
        LambdaQueryWrapper<RightUser> wrapper = new LambdaQueryWrapper<>();
        // Only rows whose authorizeId equals the path value are loaded, so an id with no rows
        // yields an empty list rather than an error.
        wrapper.eq(RightUser::getAuthorizeId, authorizeId);
        List<RightUser> list = this.baseService.list(wrapper);
        List<RightUserVO> res = new ArrayList<>();
        // Each entity is copied to its VO one at a time, keeping the order in which list returned
        // them.
        list.forEach(obj -> res.add(obj.copyProperties(RightUserVO.class)));
        return res;
    }

}
