/*
 * Holds the display settings shared by option types: z-order (default 0), visibility (default
 * true) and dragging (default false). Each setter stores its argument and returns this typed as
 * BaseOptions, so chained calls needing subclass methods must cast.
 */
package com.didi.common.map.ninetysevenyvykznwep;

public abstract class BaseOptions {
    protected int zIndex = 0; // default z index is 0.
    protected boolean visible = true;

    protected boolean draggable = false;
    
    public BaseOptions setZIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public int getZIndex() {
        return zIndex;
    }

    public BaseOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public BaseOptions setDraggable(boolean enable) {
        this.draggable = enable;
        return this;
    }

    public boolean isDraggable() {
        return this.draggable;
    }

}
