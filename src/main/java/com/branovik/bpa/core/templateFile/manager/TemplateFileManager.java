/*
 * Manages process template files. upload stores each file through FileManager and records it as
 * non-default. setDefault leaves only the chosen template marked default, within a transaction.
 * printDownload streams the chosen templates to the response as a single zip archive.
 */
package com.branovik.bpa.core.templateFile.manager;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.branovik.base.fileupload.manager.FileManager;
import com.branovik.base.mybatisplus.mvc.manager.BaseManager;
import com.branovik.bpa.core.templateFile.dao.TemplateFileDao;
import com.branovik.bpa.core.templateFile.model.TemplateFile;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class TemplateFileManager extends BaseManager<TemplateFileDao, TemplateFile> {

    @Resource
    FileManager fileManager;

    /**
     * 将指定模板设置成默认模板，其余模板取消默认
     */
    @Transactional
    public void setDefault(String id) {
        // Clearing every flag first and then setting the chosen id keeps at most one default; an
        // id that matches no row leaves none.
        update(Wrappers.<TemplateFile>lambdaUpdate().set(TemplateFile::getIsDefault, 0));
        update(Wrappers.<TemplateFile>lambdaUpdate().set(TemplateFile::getIsDefault, 1).eq(TemplateFile::getId, id));
    }

    /**
     * 上传模板文件
     */
    public void upload(List<MultipartFile> files) throws IOException {
        for (MultipartFile file : files) {
            TemplateFile templateFile = new TemplateFile();
            templateFile.setName(file.getOriginalFilename());
            templateFile.setFileId(fileManager.upload(file));
            // New uploads are never made default here; setDefault is what marks one.
            templateFile.setIsDefault(0);
            save(templateFile);
        }
    }

    /**
     * 将选中的模板文件打包成zip下载
     */
    public void printDownload(HttpServletResponse response, List<String> ids) throws IOException {
        response.setContentType("application/zip");
        response.setHeader("Content-Disposition", "attachment; filename=templateFile.zip");
        // Headers are set before any body bytes are written. Closing the ZipOutputStream writes
        // the zip's central directory and also closes the response output stream.
        try (ZipOutputStream zip = new ZipOutputStream(response.getOutputStream())) {
            for (TemplateFile templateFile : listByIds(ids)) {
                // Each entry is named by the stored template name, so two templates with the same
                // name produce a duplicate entry, which ZipOutputStream rejects with a
                // ZipException.
                zip.putNextEntry(new ZipEntry(templateFile.getName()));
                fileManager.download(templateFile.getFileId(), zip);
                zip.closeEntry();
            }
        }
    }
}
