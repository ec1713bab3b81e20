package com.xm.ui.widget.drawgeometry.model;

/** A point of a drawn geometry, in view pixels. */
public class GeometryPoints {
    public float x;
    public float y;

    /**
     * Both coordinates stay 0, the view's top-left corner.
     */
    public GeometryPoints() {
    }

    public GeometryPoints(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
