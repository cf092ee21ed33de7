/*
 * Requires subclasses to build their HTML and choose styles; end-tag handling is inherited
 * unchanged.
 */
package com.sytario.fw.presentation.customtags;

public abstract class GLCustomTag extends GLTagBase {
    public int doEndTag() {
        return super.doEndTag();
    }

    public abstract StringBuffer buildHTML();

    public abstract void decideStyles();
}
