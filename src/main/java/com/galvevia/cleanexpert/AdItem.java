package com.galvevia.cleanexpert;

/**
 * 广告数据
 */
public class AdItem {
    
    public String adId;
    
    /**
     * 类型
     */
    public int type;
    
    /**
     * 排序
     */
    public int priority;
    
    /**
     * 权重
     */
    public double weight;
    
    /**
     * 图片URL
     */
    public String imageUrl;
    
    /**
     * 宽
     */
    public int width;
    
    /**
     * 高
     */
    public int height;
    
    /**
     * 样式
     */
    public int style;
    
    /**
     * 点击目标地址
     */
    public String clickUrl;
    
    /**
     * 广告标题
     */
    public String title;
    
    /**
     * 广告描述
     */
    public String description;
    
    /**
     * 包名
     */
    public String packageName;
    
    /**
     * 广告等级
     */
    public int level;
}
