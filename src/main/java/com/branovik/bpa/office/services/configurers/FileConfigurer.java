/*
 * Contract for turning a wrapper of file parameters into an editor configuration map.
 */
package com.branovik.bpa.office.services.configurers;

import java.util.Map;

/**
 * 生成在线编辑器的配置
 */
public interface FileConfigurer<W> {

    Map<String, Object> getConfig(W wrapper);
}
