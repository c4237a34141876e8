/*
 * Holds the carousel answer read from JSON: enabled is a string such as "1", and images lists one
 * address per page.
 */
package com.apps.wsapp.model;

import java.util.List;

/**
 * 启动轮播页数据：{"enabled":"1","images":["图片地址", ...]}
 */
public class CarouModel {
    private String enabled;
    private List<String> images;

    public String getEnabled() {
        return enabled;
    }

    public List<String> getImages() {
        return images;
    }
}
