/*
 * Registers the sign-in context, the file store and MyBatis-Plus pagination for H2 as beans.
 */
package com.branovik.base.core.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.branovik.base.core.context.BaseContext;
import com.branovik.base.fileupload.manager.FileManager;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Bean;

/**
 * Stand-in of the base framework's configuration: the sign-in context, the file store and pagination.
 */
@AutoConfiguration
public class BaseAutoConfiguration {

    @Bean
    public BaseContext baseContext() {
        return new BaseContext();
    }

    @Bean
    public FileManager fileManager() {
        return new FileManager();
    }

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.H2));
        return interceptor;
    }
}
