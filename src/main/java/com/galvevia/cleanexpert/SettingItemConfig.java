/*
 * Data holder for one settings row: the switch state, an id, drawable and string resource ids, and
 * the permission type the row depends on.
 */
package com.galvevia.cleanexpert;

// 设置项配置数据类
public class SettingItemConfig {
    public boolean enabled; // 开关开启状态
    public int iconRes;     // 图标资源ID
    public int id;          // 设置项 ID
    public int titleRes;    // 标题资源ID
    public int descRes;     // 描述资源ID
    public PermissionType type; // 权限类型

    /**
     * The parameter order is enabled, id, iconRes, which differs from the field order, so
     * positional calls must follow this list.
     */
    public SettingItemConfig(boolean enabled, int id, int iconRes, int titleRes, int descRes, PermissionType type) {
        this.enabled = enabled;
        this.iconRes = iconRes;
        this.id = id;
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.type = type;
    }
}
