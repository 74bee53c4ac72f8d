/*
 * Stores each upload in a folder named by a new snowflake id; getFile returns that folder's first
 * file, or null when it is empty.
 */
package com.branovik.base.fileupload.manager;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.IdUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.multipart.MultipartFile;

/**
 * Stand-in of the base framework's file store: one folder per file id under base.file-path, holding the
 * file under its original name.
 */
public class FileManager {

    @Value("${base.file-path}")
    private String filePath;

    public String upload(MultipartFile file) throws IOException {
        String fileId = IdUtil.getSnowflakeNextIdStr();
        File target = Paths.get(filePath, fileId, FileUtil.getName(file.getOriginalFilename())).toFile();
        FileUtil.mkParentDirs(target);
        file.transferTo(target.toPath());
        return fileId;
    }

    public void download(String fileId, OutputStream out) throws IOException {
        Files.copy(getFile(fileId).toPath(), out);
    }

    public File getFile(String fileId) {
        File[] files = Paths.get(filePath, fileId).toFile().listFiles();
        return files == null || files.length == 0 ? null : files[0];
    }
}
