/*
 * Exposes REST endpoints under /bpa/templateFiles/v1 for template file records. It adds three
 * operations to those inherited from BaseController: marking one record as the default, uploading
 * files, and downloading files chosen by id. Each handler forwards to baseService, which the
 * generic parameter types as TemplateFileManager. Two handlers then return SUCCESS_OPTION, and the
 * download writes straight to the servlet response. Exceptions from the manager propagate
 * unchanged, so a completed call is the only success signal.
 */
package com.branovik.bpa.runtime.controller.templateFile;

import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.bpa.core.templateFile.manager.TemplateFileManager;
import com.branovik.bpa.core.templateFile.model.TemplateFile;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.servlet.http.HttpServletResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * 流程模板控制器
 */
@RestController
@RequestMapping("/bpa/templateFiles/v1")
@Tag(name = "流程膜拜控制器")
public class TemplateFileController extends BaseController<TemplateFileManager, TemplateFile> {
    
    /**
     * id is required, so a request without it is rejected during binding before the manager is
     * called.
     */
    @GetMapping("/setDefault")
    @Operation(summary = "设置成默认流程库", description = "设置成默认流程库")
    @Parameters(value = {@Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.QUERY)})
    public ResponseInfoEnums setDefault(@RequestParam String id) throws Exception {
        baseService.setDefault(id);
        // Nothing returned by setDefault is read, so failures show up only as exceptions.
        return ResponseInfoEnums.SUCCESS_OPTION;
    }
    
    @PostMapping("/upload")
    @Operation(summary = "上传文件", description = "上传文件")
    @Parameters(value = {@Parameter(name = "files", description = "文件", required = true, in = ParameterIn.DEFAULT)})
    public ResponseInfoEnums upload(MultipartHttpServletRequest request) throws Exception {
        // getFileMap holds one file per form field name, so several files sent under the same name
        // reach this list as a single file. A request with no file parts yields an empty list,
        // which is still passed on.
        List<MultipartFile> files = new ArrayList<>(request.getFileMap().values());
        baseService.upload(files);
        return ResponseInfoEnums.SUCCESS_OPTION;
    }
    
    /**
     * ids arrive as a JSON array body, for example ["a","b"]. The manager receives the raw
     * response, so this method returns nothing and writes no body itself.
     */
    @PostMapping("/printDownload")
    @Operation(summary = "下载流程文件", description = "下载流程文件")
    @Parameters(value = {@Parameter(name = "ids", description = "主键", required = true, in = ParameterIn.DEFAULT)})
    public void printDownload(HttpServletResponse response, @RequestBody List<String> ids) throws Exception {
        baseService.printDownload(response, ids);
    }
}
