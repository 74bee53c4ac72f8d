/*
 * Builds the document editor configuration for a stored file. It resolves the file through
 * FileManager and derives the file type from the extension and the document type from the file
 * type. Callback and download URLs are built from the configured server, track and download paths,
 * and the current user from BaseContext goes into editorConfig.
 */
package com.branovik.bpa.office.services.configurers;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.lang.Dict;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;

import com.branovik.base.core.context.BaseContext;
import com.branovik.base.fileupload.manager.FileManager;
import com.branovik.bpa.office.services.configurers.wrappers.DefaultFileWrapper;

import jakarta.annotation.Resource;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 根据存储的文件生成在线编辑器的配置
 */
@Component
public class DefaultFileConfigurer implements FileConfigurer<DefaultFileWrapper> {

    @Resource
    FileManager fileManager;

    @Resource
    BaseContext baseContext;

    @Value("${url.server}")
    String server;

    @Value("${url.download}")
    String download;

    @Value("${url.track}")
    String track;

    @Override
    public Map<String, Object> getConfig(DefaultFileWrapper wrapper) {
        File file = fileManager.getFile(wrapper.getFileId());
        String fileType = FileUtil.extName(file).toLowerCase();
        // Spreadsheet extensions map to cell, presentation extensions map to slide, and every
        // other extension, including none, maps to word; for example, report.PPTX gives pptx and
        // slide.
        String documentType = List.of("xls", "xlsx", "csv", "ods").contains(fileType) ? "cell"
                : List.of("ppt", "pptx", "odp").contains(fileType) ? "slide" : "word";
        // The query string carries fileId, source and userAddress, so the track endpoint gets back
        // the values that CallbackHandler.handle takes.
        String callbackUrl = server + track + "?" + HttpUtil.toParams(Dict.create().set("fileId", wrapper.getFileId())
                .set("source", wrapper.getSource()).set("userAddress", wrapper.getUserAddress()));
        // Only an action equal to edit opens edit mode; any other value, including null, gives
        // view.
        Dict editorConfig = Dict.create()
                .set("mode", "edit".equals(wrapper.getAction()) ? "edit" : "view")
                .set("callbackUrl", callbackUrl)
                .set("user", Dict.create().set("id", baseContext.getCurrentUserId()).set("name", baseContext.getCurrentUserFullname()));
        // actionLink arrives as a JSON string and is parsed, so that it is embedded as a JSON
        // value rather than a quoted string.
        if (StringUtils.isNotEmpty(wrapper.getActionLink())) {
            editorConfig.set("actionLink", JSONUtil.parse(wrapper.getActionLink()));
        }
        // The document key joins fileId and the file's last-modified time, so it changes after
        // each overwrite; for example, f1 modified at 123 gives f1_123.
        return Dict.create()
                .set("documentType", documentType)
                .set("type", StringUtils.defaultIfEmpty(wrapper.getType(), "desktop"))
                .set("document", Dict.create()
                        .set("title", file.getName())
                        .set("fileType", fileType)
                        .set("url", server + download + "?fileId=" + wrapper.getFileId())
                        .set("key", wrapper.getFileId() + "_" + file.lastModified()))
                .set("editorConfig", editorConfig);
    }
}
