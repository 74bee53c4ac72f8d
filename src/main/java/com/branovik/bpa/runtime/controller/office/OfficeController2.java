/*
 * Serves two endpoints. A GET streams a stored file's bytes into the response. A POST receives a
 * Track body for a file and answers with a small JSON object. Downloads use a FileManager looked
 * up from the application context on each call, and Track bodies go to CallbackHandler, whose
 * integer result becomes the reply. Both paths come from properties, and unlike the editor page
 * controller, this class has no class-level prefix.
 */
package com.branovik.bpa.runtime.controller.office;

import com.branovik.base.core.annotation.IgnoreCommonResponse;
import com.branovik.base.core.utils.AppUtil;
import com.branovik.base.fileupload.manager.FileManager;
import com.branovik.bpa.office.documentserver.callbacks.CallbackHandler;
import com.branovik.bpa.office.dto.Track;
import com.branovik.bpa.office.manager.OfficeManager;
import com.branovik.bpa.office.services.configurers.FileConfigurer;
import com.branovik.bpa.office.services.configurers.wrappers.DefaultFileWrapper;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@CrossOrigin("*")
@Controller
@Tag(name = "文件在线编辑2")
public class OfficeController2 {

    @Autowired
    private FileConfigurer<DefaultFileWrapper> fileConfigurer;

    @Resource
    OfficeManager officeManager;

    @Autowired
    private CallbackHandler callbackHandler;

    /**
     * Only fileId is read. The request object is accepted but not passed on.
     */
    @GetMapping(path = "${url.download}")
    @Operation(summary = "下载文件")
    public void download(HttpServletRequest request, HttpServletResponse response,
                         @RequestParam(value = "fileId") String fileId) throws Exception {
        downloadFileById(fileId, response);
    }

    /**
     * FileManager is fetched through AppUtil on each call instead of being injected. Any exception
     * from the lookup or the download propagates to Spring.
     */
    private void downloadFileById(String fileId, HttpServletResponse response) throws Exception {

        // 将文件内容写入响应输出流
        FileManager fileManager = AppUtil.getBean(FileManager.class);
        // No content type or disposition header is set in this method before the bytes are
        // written.
        fileManager.download(fileId, response.getOutputStream());

    }

    @PostMapping(path = "${url.track}")
    @ResponseBody
    @IgnoreCommonResponse
    public String track(HttpServletRequest request, HttpServletResponse response,
                        @RequestParam(value = "fileId") String fileId,
                        @RequestParam(value = "source") String source,
                        @RequestParam(value = "userAddress") String userAddress,
                        @RequestBody Track body) throws IOException {
        // userAddress must be present for the request to bind, but only the body, fileId and
        // source reach the handler.
        int error = callbackHandler.handle(body, fileId, source);
        // The code is embedded unquoted, so a result of 0 yields {"error":0} and a result of 1
        // yields {"error":1}.
        return "{\"error\":" + error + "}";
    }

}
