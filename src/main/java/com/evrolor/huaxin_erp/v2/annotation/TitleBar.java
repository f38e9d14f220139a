/*
 * Declares a class-level annotation that configures a fragment's title bar, as ImageFragment does
 * with its title; RUNTIME retention keeps the values readable by reflection while the app runs.
 */
package com.evrolor.huaxin_erp.v2.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Fragment注解配置
 *
 */

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface TitleBar {

    /**
     * 标题栏标题
     */
    String title();

    /**
     * 标题栏右边按钮文字
     */
    String rightText() default "";

    /**
     * 是否支持返回键
     */
    boolean canBack() default true;

    boolean finishActivity() default false;

}
