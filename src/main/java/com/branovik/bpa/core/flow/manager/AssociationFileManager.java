/*
 * Stores uploaded files as AssociationFile rows under a category and finds the files attached to
 * an element's categories. upload hands each file to FileManager for storage and records the
 * returned id together with the category id. getEssentialFactorId works in two steps: it resolves
 * a refId to its EssentialFactorType ids, then queries files whose typeId is among them.
 */
package com.branovik.bpa.core.flow.manager;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.branovik.base.fileupload.manager.FileManager;
import com.branovik.base.mybatisplus.mvc.manager.BaseManager;
import com.branovik.bpa.core.flow.dao.AssociationFileDao;
import com.branovik.bpa.core.flow.dao.EssentialFactorTypeDao;
import com.branovik.bpa.core.flow.model.AssociationFile;
import com.branovik.bpa.core.flow.model.EssentialFactorType;

import jakarta.annotation.Resource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class AssociationFileManager extends BaseManager<AssociationFileDao, AssociationFile> {

    @Resource
    FileManager fileManager;

    @Resource
    EssentialFactorTypeDao essentialFactorTypeDao;

    /**
     * 上传文件并保存到指定分类下
     */
    public void upload(List<MultipartFile> files, String typeId) throws IOException {
        // An exception from storing or saving one file ends the loop, so files later in the list
        // are not processed.
        for (MultipartFile file : files) {
            AssociationFile associationFile = new AssociationFile();
            associationFile.setName(file.getOriginalFilename());
            // The stored name is the client's original filename, while fileId is whatever id
            // FileManager.upload returns.
            associationFile.setFileId(fileManager.upload(file));
            associationFile.setTypeId(typeId);
            save(associationFile);
        }
    }

    /**
     * 获取要素下所有分类的文件
     */
    public List<AssociationFile> getEssentialFactorId(String refId) {
        List<String> typeIds = essentialFactorTypeDao.selectList(Wrappers.<EssentialFactorType>lambdaQuery()
                .eq(EssentialFactorType::getRefId, refId)).stream().map(EssentialFactorType::getId).collect(Collectors.toList());
        // With no categories under refId, a new empty list is returned without querying files,
        // since an IN condition with no values could match nothing.
        return typeIds.isEmpty() ? new ArrayList<>() : list(Wrappers.<AssociationFile>lambdaQuery().in(AssociationFile::getTypeId, typeIds));
    }
}
