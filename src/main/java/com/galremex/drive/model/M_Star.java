package com.galremex.drive.model;

import java.io.Serializable;

/**
 * Holds one selectable option with display text, a value kept as a string and a selected flag,
 * which is false until set.
 */
public class M_Star implements Serializable {
    private String Text;
    private String Value;
    private boolean Selected;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }
}
