/*
 * A mutable holder with public fields and setters only. Every field stays null until set, and
 * nothing checks that type is one of the listed values.
 */
package com.valmeria.fireweb.Model;

/**
 * One drawer menu entry from the config's "menu" array. type is one of "url", "share", "rate",
 * "about" or "contact"; icon names a drawable.
 */
public class Navigation {

    public String name;
    public String icon;
    public String type;
    public String url;

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
