/*
 * Offers a REST read endpoint under /bpa/associationFileChapters/v1 that looks up one
 * association-file chapter record through the inherited baseService and returns it as a view
 * object.
 */
package com.branovik.bpa.runtime.controller.flow;

import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.bpa.core.flow.manager.AssociationFileChapterManager;
import com.branovik.bpa.core.flow.model.AssociationFileChapter;
import com.branovik.bpa.core.flow.vo.AssociationFileChapterVO;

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
 * 关联文件章节表接口,继承BaseController类
 */
@RestController
@RequestMapping("/bpa/associationFileChapters/v1")
@Tag(name = "关联文件章节表控制器")
public class AssociationFileChapterController extends BaseController<AssociationFileChapterManager, AssociationFileChapter> {

	/**
	 * GET detail: loads the chapter entity for the path id via baseService.get and turns it into
	 * an AssociationFileChapterVO with copyProperties before Spring serialises the response.
	 */
	@GetMapping(value = "/detail/{id}")
	@Operation(summary = "关联文件章节表数据详情",description = "关联文件章节表数据详情" )
	@Parameters({
		// The path segment supplies the id, documented as a required parameter for OpenAPI
		// consumers.
		@Parameter(name = "id" , description = "业务对象主键",required = true,in = ParameterIn.PATH),
	})
	public AssociationFileChapterVO detail(@PathVariable String id) throws Exception {
		//通过方法获取关联文件章节数据
		AssociationFileChapter so = baseService.get(id);
		//数据转换 通过方法获取关联文件章节表数据
		return so.copyProperties(AssociationFileChapterVO.class);
	}
}
