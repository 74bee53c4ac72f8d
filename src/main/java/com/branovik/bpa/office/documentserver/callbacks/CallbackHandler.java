/*
 * Handles save callbacks from the document server by downloading the edited document from the
 * callback URL and writing it over the stored file for fileId.
 */
package com.branovik.bpa.office.documentserver.callbacks;

import cn.hutool.core.io.FileUtil;
import cn.hutool.http.HttpUtil;

import com.branovik.base.fileupload.manager.FileManager;
import com.branovik.bpa.office.dto.Track;

import jakarta.annotation.Resource;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

/**
 * 处理文档服务器的保存回调
 */
@Slf4j
@Component
public class CallbackHandler {

    @Resource
    FileManager fileManager;

    /**
     * 状态2（可保存）或6（强制保存）时，下载编辑后的文件覆盖存储的文件
     *
     * @return 0 成功或无需处理，1 保存失败
     */
    public int handle(Track track, String fileId, String source) {
        // Any other status returns 0 without downloading, so the callback is acknowledged without
        // touching the file.
        if (!List.of(2, 6).contains(track.getStatus())) {
            return 0;
        }
        try {
            byte[] bytes = HttpUtil.downloadBytes(track.getUrl());
            FileUtil.writeBytes(bytes, fileManager.getFile(fileId));
            return 0;
        } catch (Exception e) {
            log.error("保存文件 {} 失败", fileId, e);
            return 1;
        }
    }
}
