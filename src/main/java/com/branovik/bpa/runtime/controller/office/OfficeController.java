/*
 * Serves the online editing page. A single endpoint, under a prefix and a path that both come from
 * properties, collects a file id and optional editing parameters and passes them to OfficeManager.
 * Because the class is a plain @Controller rather than a REST controller, Spring MVC resolves the
 * returned string as a view name.
 */
package com.branovik.bpa.runtime.controller.office;

import com.branovik.bpa.office.documentserver.callbacks.CallbackHandler;
import com.branovik.bpa.office.manager.OfficeManager;
import com.branovik.bpa.office.services.configurers.FileConfigurer;
import com.branovik.bpa.office.services.configurers.wrappers.DefaultFileWrapper;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Requests from any origin are allowed, so the page can be opened from pages served by other
 * hosts.
 */
@CrossOrigin("*")
@RequestMapping("${url.prefix}")
@Controller
@Tag(name = "文件在线编辑")
public class OfficeController {

    @Autowired
    private FileConfigurer<DefaultFileWrapper> fileConfigurer;

    @Resource
    OfficeManager officeManager;

    @Autowired
    private CallbackHandler callbackHandler;

    /**
     * 打开文件在线编辑页面，返回视图名
     *
     * @param fileId     文件id
     * @param action     只读和编辑标识
     * @param type       类型
     * @param actionLink 操作链接
     * @param token      令牌
     * @param filePath   文件路径
     * @param source     EIP,APP
     * @param model      模型
     * @throws IOException
     */
    @RequestMapping(path = "${url.editor}")
    @Operation(summary = "打开文件在线编辑页面")
    public String editor(@RequestParam(value = "fileId") String fileId,
                         @RequestParam(value = "action",required = false) String action,
                         @RequestParam(value = "type",required = false) String type,
                         @RequestParam(value = "actionLink", required = false) String actionLink,
                         @RequestParam(value = "token", required = false) String token,
                         @RequestParam(value = "filePath", required = false) String filePath,
                         @RequestParam(value = "source", required = false, defaultValue = "EIP") String source,
                         @RequestParam(value = "isShare", required = false)  boolean isShare, Model model) throws IOException {

        // All work is delegated: the manager fills the model and picks the view name. A missing
        // source arrives as EIP because of its default, and the other optional strings arrive as
        // null.
        return officeManager.editor(fileId,action,type,actionLink,token, filePath, source, model);

    }

}
