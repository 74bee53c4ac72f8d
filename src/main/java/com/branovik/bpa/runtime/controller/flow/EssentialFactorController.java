/*
 * Manages essential factors over REST: detail lookup, create-or-update with automatic ordering,
 * paged and full listing, and bulk reordering. The sn field carries the display order;
 * saveOrUpdate places new factors after the current highest sn, getAll returns factors sorted by
 * it, and sort rewrites it from client-supplied values.
 */
package com.branovik.bpa.runtime.controller.flow;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.branovik.base.core.domain.page.PageList;
import com.branovik.base.core.domain.query.QueryFilter;
import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.core.utils.BeanUtil;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.bpa.core.flow.manager.EssentialFactorManager;
import com.branovik.bpa.core.flow.mapstruct.EssentialFactorConvert;
import com.branovik.bpa.core.flow.model.EssentialFactor;
import com.branovik.bpa.core.flow.vo.EssentialFactorVO;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;
import jakarta.validation.Valid;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 要素管理表接口,继承BaseController类
 */
@RestController
@RequestMapping("/bpa/essentialFactors/v1")
@Tag(name = "要素管理表控制器")
public class EssentialFactorController extends BaseController<EssentialFactorManager, EssentialFactor> {

	/**
	 * MapStruct mapper converting between EssentialFactorVO and the EssentialFactor entity.
	 */
	@Resource
	EssentialFactorConvert convert ;

	@GetMapping(value = "/detail/{id}")
	@Operation(summary = "要素管理表数据详情",description = "要素管理表数据详情" )
	@Parameters({
		@Parameter(name = "id" , description = "业务对象主键",required = true,in = ParameterIn.PATH),
	})
	public EssentialFactorVO detail(@PathVariable String id) throws Exception {
		//通过方法获取要素管理数据
		EssentialFactor so = baseService.get(id);
		//数据转换 通过方法获取要素管理表数据
		return so.copyProperties(EssentialFactorVO.class);
	}

	@PostMapping(value = "/saveOrUpdate")
	@Operation(summary = "添加或编辑要素")
	public ResponseInfoEnums saveOrUpdate(@RequestBody EssentialFactorVO t) {
		EssentialFactor vo = convert.toDTO(t);
		// Only records without an id are treated as new and given an sn; updates keep whatever sn
		// the request carries.
		if (StringUtils.isEmpty(vo.getId())) {
			LambdaQueryWrapper<EssentialFactor> lambdaQueryWrapper = new LambdaQueryWrapper<>();
			// Sorting by sn descending and limiting to one row selects the factor with the highest
			// sn; LIMIT 1 is appended verbatim to the SQL.
			lambdaQueryWrapper.orderByDesc(EssentialFactor::getSn);
			lambdaQueryWrapper.last("LIMIT 1");
			// The false argument makes getOne return the first row instead of throwing when more
			// than one matches.
			EssentialFactor one = baseService.getOne(lambdaQueryWrapper,false);
			// A new factor gets the highest sn plus one, e.g. 7 becomes 8; an empty table, or a
			// top row without sn, starts at 1.
			if(BeanUtil.isNotEmpty(one)&&BeanUtil.isNotEmpty(one.getSn())){
				vo.setSn(one.getSn().intValue()+1);
			}else{
				vo.setSn(1);
			}
		}
		// The boolean from saveOrUpdate is mapped to a success or failure code.
		return baseService.saveOrUpdate(vo) ? ResponseInfoEnums.SUCCESS_OPTION : ResponseInfoEnums.FAIL_OPTION;
	}

	@PostMapping(value = "/queryList",produces = "application/json; charset=utf-8" )
	@Operation(summary = "分页查询要素管理")
	public PageList<EssentialFactorVO> queryList(@RequestBody @Valid QueryFilter<EssentialFactor> queryFilter){
		// The @Valid filter drives a paged query, and each row is converted to EssentialFactorVO.
		return baseService.query(queryFilter).transRowsType(EssentialFactorVO.class);
	}

	@PostMapping(value = "/getAll",produces = "application/json; charset=utf-8")
	@Operation(summary = "获取所有的要素")
	public List<EssentialFactorVO> getAll(){
		LambdaQueryWrapper<EssentialFactor> lambdaQueryWrapper = new LambdaQueryWrapper<>();
		// Returns every factor, unpaged, in ascending sn order.
		lambdaQueryWrapper.orderByAsc(EssentialFactor::getSn);
		return convert.toVOs(baseService.list(lambdaQueryWrapper));
	}

	@PostMapping("/sort")
	@Operation(summary = "要素排序")
	public ResponseInfoEnums sort(@RequestBody List<EssentialFactorVO> list){
		List<String> collect = list.stream().map(EssentialFactorVO::getId).collect(Collectors.toList());
		// Ids not found in storage are dropped here, so only existing factors are updated.
		List<EssentialFactor> essentialFactors = baseService.listByIds(collect);
		if(BeanUtil.isNotEmpty(essentialFactors)){
			// Maps each submitted id to its new sn; toMap throws IllegalStateException if the same
			// id appears twice, and a null sn causes a NullPointerException.
			Map<String, Integer> map = list.stream().collect(Collectors.toMap(EssentialFactorVO::getId, EssentialFactorVO::getSn));
			for(int i = 0;i<essentialFactors.size();i++){
				EssentialFactor essentialFactor = essentialFactors.get(i);
				if(map.containsKey(essentialFactor.getId())){
					essentialFactor.setSn(map.get(essentialFactor.getId()));
				}
			}
			// All reordered factors are written back in one batch; the endpoint reports success
			// even when none matched.
			baseService.updateBatchById(essentialFactors);
		}
		return ResponseInfoEnums.SUCCESS_OPTION;
	}
}
