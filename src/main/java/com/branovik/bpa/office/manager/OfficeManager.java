/*
 * Prepares the online editor page. It packs the request parameters and the caller's remote address
 * into a DefaultFileWrapper, then asks the FileConfigurer for the editor configuration. It puts
 * that configuration, as a JSON string, into the model together with the document service URL.
 */
package com.branovik.bpa.office.manager;

import cn.hutool.json.JSONUtil;

import com.branovik.bpa.office.services.configurers.FileConfigurer;
import com.branovik.bpa.office.services.configurers.wrappers.DefaultFileWrapper;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.ui.Model;

/**
 * 文件在线编辑
 */
@Service
public class OfficeManager {

    @Resource
    FileConfigurer<DefaultFileWrapper> fileConfigurer;

    @Resource
    HttpServletRequest request;

    @Value("${url.docservice}")
    String docserviceApiUrl;

    /**
     * 生成编辑器配置，返回编辑器视图名
     */
    public String editor(String fileId, String action, String type, String actionLink, String token, String filePath, String source, Model model) {
        DefaultFileWrapper wrapper = DefaultFileWrapper.builder().fileId(fileId).action(action).type(type)
                .actionLink(actionLink).source(source).userAddress(request.getRemoteAddr()).build();
        model.addAttribute("config", JSONUtil.toJsonStr(fileConfigurer.getConfig(wrapper)));
        model.addAttribute("docserviceApiUrl", docserviceApiUrl);
        // The returned name is the view that receives the config and docserviceApiUrl attributes.
        return "editor";
    }
}
