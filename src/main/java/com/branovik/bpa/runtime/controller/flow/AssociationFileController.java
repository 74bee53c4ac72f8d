/*
 * Handles association files over REST: uploading multipart files into a category, paging files
 * filtered by category, reading one by id and listing those tied to a process architecture
 * diagram. Uploads and queries go through the inherited baseService, and the injected MapStruct
 * convert turns entity lists into view objects.
 */
package com.branovik.bpa.runtime.controller.flow;

import com.branovik.base.core.domain.page.PageList;
import com.branovik.base.core.domain.query.QueryField;
import com.branovik.base.core.domain.query.QueryFilter;
import com.branovik.base.core.enums.entity.FieldRelation;
import com.branovik.base.core.enums.entity.QueryOP;
import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.core.utils.BeanUtil;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.bpa.core.flow.manager.AssociationFileManager;
import com.branovik.bpa.core.flow.mapstruct.AssociationFileConvert;
import com.branovik.bpa.core.flow.model.AssociationFile;
import com.branovik.bpa.core.flow.vo.AssociationFileVO;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * 关联文件表接口,继承BaseController类
 */
@RestController
@RequestMapping("/bpa/associationFiles/v1")
@Tag(name = "关联文件表控制器")
public class AssociationFileController extends BaseController<AssociationFileManager, AssociationFile> {

	/**
	 * MapStruct mapper used by getListByRefId to turn entity lists into AssociationFileVO lists.
	 */
	@Resource
	AssociationFileConvert convert;

	@GetMapping(value = "/detail/{id}")
	@Operation(summary = "关联文件表数据详情",description = "关联文件表数据详情" )
	@Parameters({
		@Parameter(name = "id" , description = "业务对象主键",required = true,in = ParameterIn.PATH),
	})
	public AssociationFileVO detail(@PathVariable String id) throws Exception {
		//通过方法获取关联文件数据
		AssociationFile so = baseService.get(id);
		//数据转换 通过方法获取关联文件表数据
		return so.copyProperties(AssociationFileVO.class);
	}

	/**
	 * POST upload: takes the file parts of the multipart request and the typeId query parameter
	 * and passes them to baseService.upload.
	 */
	@PostMapping(value = "/upload")
	@Operation(summary = "上传要素管理的文件",description = "上传要素管理的文件")
	@Parameters({
			@Parameter(name="files",description = "文件",required = true,in = ParameterIn.DEFAULT),
			@Parameter(name="typeId",description = "分类Id",required = true,in = ParameterIn.QUERY)
	})
	public ResponseInfoEnums upload(@RequestParam String typeId,MultipartHttpServletRequest request) throws Exception {
		// getFileMap keeps one file per form field name, so each file must be sent under its own
		// field name to reach upload; the values are copied into a new ArrayList.
		baseService.upload(new ArrayList<>(request.getFileMap().values()),typeId);
		// Success is reported whenever upload returns without throwing.
		return  ResponseInfoEnums.SUCCESS_OPTION;
	}

	@PostMapping(value = "/getList")
	@Operation(summary = "根据分类id获取文件",description = "根据分类id获取文件")
	@Parameters(@Parameter(name = "typeId",description = "分类Id",required = true,in = ParameterIn.QUERY))
	public PageList<AssociationFile> getList(@RequestParam String typeId, @RequestBody QueryFilter<AssociationFile> queryFilter) throws Exception {
		List<QueryField> queries = queryFilter.getQueries();
		// With no query list on the filter, a fresh one is created and set back so the category
		// condition below takes effect.
		if(BeanUtil.isEmpty(queries)){
			queries = new ArrayList<>();
			queryFilter.setQueries(queries);
		}
		// The typeId equality is always ANDed onto the client's conditions, e.g. a name condition
		// plus typeId 42 returns only matching files in category 42; the caller's filter object is
		// modified in place.
		queries.add(new QueryField("typeId", typeId, QueryOP.EQUAL, FieldRelation.AND, "typeId"));
		return baseService.query(queryFilter);	}

	@PostMapping(value = "/getListByRefId")
	@Operation(summary = "根据流程架构图ID获取文件",description = "根据流程架构图ID获取文件")
	@Parameters({
			@Parameter(name="refId",description = "流程架构图ID",required = true,in = ParameterIn.QUERY),
	})
	public List<AssociationFileVO> getListByRefId(@RequestParam String refId) throws Exception {
		// Looks up the files for the diagram id through getEssentialFactorId, then maps them to
		// view objects.
		List<AssociationFile> list = baseService.getEssentialFactorId(refId);
		return convert.toVOs(list);
	}
}
