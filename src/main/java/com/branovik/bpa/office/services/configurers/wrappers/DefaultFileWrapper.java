/*
 * Builder-made holder of the file id, action, type, action link, source and client address that
 * are used to build the editor configuration.
 */
package com.branovik.bpa.office.services.configurers.wrappers;

import lombok.Builder;
import lombok.Data;

/**
 * 打开在线编辑的文件及其参数
 */
@Data
@Builder
public class DefaultFileWrapper {

    private String fileId;

    private String action;

    private String type;

    private String actionLink;

    private String source;

    private String userAddress;
}
