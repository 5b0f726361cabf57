/*
 * Menu listener that only holds the MineFragment that menu click handlers act on.
 */
package com.galvevia.cleanexpert;

public final class MineMenuHostHolder implements MainMenuAdapter.MenuItemListener {
    public final MineFragment host;

    public MineMenuHostHolder(MineFragment host) {
        this.host = host;
    }
}
