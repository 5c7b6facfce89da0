package com.syvero.user.common.tnp;

/**
 * One row of a settings list: the id tells the screen what a click opens; show starts a new
 * group, drawn with a gap above the row.
 */
public class TNPUserCommonSettingItem {

    private int id;

    private String name;

    private boolean show;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
