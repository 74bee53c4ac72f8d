/*
 * Starts the Spring Boot runtime, registering MyBatis mappers from every dao package under
 * com.branovik.bpa and scanning components in its subpackages.
 */
package com.branovik.bpa.runtime;

import com.alibaba.druid.spring.boot3.autoconfigure.DruidDataSourceAutoConfigure;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;

/**
 * Druid's auto-configuration is left out of the context.
 */
@SpringBootApplication(exclude = {DruidDataSourceAutoConfigure.class})
@MapperScan(basePackages = {"com.branovik.bpa.**.dao"})
@ComponentScan(basePackages = {"com.branovik.bpa.*"})
public class BpaRuntimeApplication {
	public static void main(String... args) {
		SpringApplication.run(BpaRuntimeApplication.class, args);
	}
}
