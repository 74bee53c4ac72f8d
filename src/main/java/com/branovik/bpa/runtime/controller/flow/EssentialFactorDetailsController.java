/*
 * Provides REST endpoints for essential-factor details: reading one record by id and creating or
 * updating one. On creation it fills in the creator's display name from the current user context
 * before saving through the inherited baseService.
 */
package com.branovik.bpa.runtime.controller.flow;

import cn.hutool.extra.spring.SpringUtil;

import com.branovik.base.core.context.BaseContext;
import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.bpa.core.flow.manager.EssentialFactorDetailsManager;
import com.branovik.bpa.core.flow.mapstruct.EssentialFactorDetailsConvert;
import com.branovik.bpa.core.flow.model.EssentialFactorDetails;
import com.branovik.bpa.core.flow.vo.EssentialFactorDetailsVO;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 要素详情接口,继承BaseController类
 */
@RestController
@RequestMapping("/bpa/essentialFactorDetailss/v1")
@Tag(name = "要素详情控制器")
public class EssentialFactorDetailsController extends BaseController<EssentialFactorDetailsManager, EssentialFactorDetails> {

	/**
	 * MapStruct mapper that turns the incoming EssentialFactorDetailsVO into the entity.
	 */
	@Resource
	EssentialFactorDetailsConvert convert;

	/**
	 * GET detail: loads the record by path id and copies it into an EssentialFactorDetailsVO.
	 */
	@GetMapping(value = "/detail/{id}")
	@Operation(summary = "要素详情数据详情",description = "要素详情数据详情" )
	@Parameters({
		@Parameter(name = "id" , description = "业务对象主键",required = true,in = ParameterIn.PATH),
	})
	public EssentialFactorDetailsVO detail(@PathVariable String id) throws Exception {
		//通过方法获取要素详情数据
		EssentialFactorDetails so = baseService.get(id);
		//数据转换 通过方法获取要素详情数据
		return so.copyProperties(EssentialFactorDetailsVO.class);
	}

	@PostMapping(value = "/saveOrUpdate")
	@Operation(summary = "添加或编辑要素详情")
	public ResponseInfoEnums saveOrUpdate(@RequestBody EssentialFactorDetailsVO t) {
		EssentialFactorDetails vo = convert.toDTO(t);
		// Only a new record (no id) lacking a createdName gets one filled in; a name sent by the
		// client, or any update, is left unchanged.
		if(StringUtils.isEmpty(vo.getId())&&StringUtils.isEmpty(vo.getCreatedName())){
			// BaseContext is fetched from the Spring context through Hutool's SpringUtil rather
			// than injected, and supplies the current user's full name.
			BaseContext baseContext = SpringUtil.getBean(BaseContext.class);
			vo.setCreatedName(baseContext.getCurrentUserFullname());
		}
		// The save result becomes a success or failure code for the caller.
		return baseService.saveOrUpdate(vo) ? ResponseInfoEnums.SUCCESS_OPTION : ResponseInfoEnums.FAIL_OPTION;
	}
}
