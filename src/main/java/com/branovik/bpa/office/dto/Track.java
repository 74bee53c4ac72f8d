/*
 * Callback body fields: the document key, a status code and the URL of the edited file.
 */
package com.branovik.bpa.office.dto;

import lombok.Data;

/**
 * 文档服务器保存回调的内容
 */
@Data
public class Track {

    private String key;

    private Integer status;

    private String url;
}
