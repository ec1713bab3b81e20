/*
 * Holds the shared arrow state: a subclass's createDirection fills mDirectionPoints1, plus
 * mDirectionPoints2 for TWO_WAY, and getDirectionPath turns them into an Android Path, returning
 * null while mDirectionPoints1 is unset.
 */
package com.xm.ui.widget.drawgeometry.model;

import android.graphics.Path;

public abstract class DirectionPath {
    /**
     * Half-length of the shaft as a fraction of segment length: 10 for a 100-long segment.
     */
    protected static final float ARROW_LINE_RATIO = 0.1f;
    /**
     * Barb length as a fraction of segment length: 5 for a 100-long segment.
     */
    protected static final float ARROW_RATIO = 0.05f;
    public static final int NO_DIRECTION = 0;
    public static final int DIRECTION_FORWARD = 1;
    public static final int DIRECTION_BACKWARD = 2;
    public static final int TWO_WAY = 3;
    protected int mDirection = NO_DIRECTION;
    /**
     * Slot 0 is the tip, 1 the tail, 2 and 3 the barb ends.
     */
    protected GeometryPoints[] mDirectionPoints1;
    protected GeometryPoints[] mDirectionPoints2;
    protected Path mDirectionPath;

    abstract protected boolean createDirection(GeometryPoints[] points, int direction);

    /**
     * One Path is reset and reused on each call, so a returned path is rewritten by the next call;
     * every stroke starts with moveTo at a tip, giving three open lines per head.
     */
    public Path getDirectionPath() {
        if (mDirectionPoints1 == null) return null;
        if (mDirectionPath == null) mDirectionPath = new Path();
        mDirectionPath.reset();
        mDirectionPath.moveTo(mDirectionPoints1[0].x, mDirectionPoints1[0].y);
        mDirectionPath.lineTo(mDirectionPoints1[1].x, mDirectionPoints1[1].y);
        mDirectionPath.moveTo(mDirectionPoints1[0].x, mDirectionPoints1[0].y);
        mDirectionPath.lineTo(mDirectionPoints1[2].x, mDirectionPoints1[2].y);
        mDirectionPath.moveTo(mDirectionPoints1[0].x, mDirectionPoints1[0].y);
        mDirectionPath.lineTo(mDirectionPoints1[3].x, mDirectionPoints1[3].y);
        if (mDirection == TWO_WAY) {
            // Returns null even though the first head is already written into the shared Path.
            if (mDirectionPoints2 == null) return null;
            mDirectionPath.moveTo(mDirectionPoints2[0].x, mDirectionPoints2[0].y);
            mDirectionPath.lineTo(mDirectionPoints2[1].x, mDirectionPoints2[1].y);
            mDirectionPath.moveTo(mDirectionPoints2[0].x, mDirectionPoints2[0].y);
            mDirectionPath.lineTo(mDirectionPoints2[2].x, mDirectionPoints2[2].y);
            mDirectionPath.moveTo(mDirectionPoints2[0].x, mDirectionPoints2[0].y);
            mDirectionPath.lineTo(mDirectionPoints2[3].x, mDirectionPoints2[3].y);
        }
        return mDirectionPath;
    }
}
