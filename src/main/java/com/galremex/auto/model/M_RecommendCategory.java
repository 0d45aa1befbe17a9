/*
 * Carries a recommended category's ID, name and icon as strings in a serializable bean.
 * Capitalized fields are set from lowercase parameters without this.
 */
package com.galremex.auto.model;

import java.io.Serializable;

public class M_RecommendCategory implements Serializable
{
    private String Id;
    private String Name;
    private String Icon;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }
}
