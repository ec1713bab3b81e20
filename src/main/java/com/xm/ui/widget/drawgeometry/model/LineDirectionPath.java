/*
 * Builds an arrow across the first edge of a point list at its midpoint, like the curve variant,
 * but picks the tip by testing whether p1 lies inside the polygon the points form. createDirection
 * derives the shaft p1–p2 from the edge's heading, runs isPointInPolygon on p1, and writes tip,
 * tail and barb ends into the inherited arrays.
 */
package com.xm.ui.widget.drawgeometry.model;

import com.xm.ui.widget.drawgeometry.angle.AngleUtil;

public class LineDirectionPath extends DirectionPath {

    //判断 center是否在geometryPoints内部
    private boolean isPointInPolygon(GeometryPoints[] geometryPoints, GeometryPoints center) {
        // Even-odd ray test toward +y: each edge from i to the next point, wrapping last to first,
        // flips result when center.x lies in the edge's half-open x range and the edge lies below
        // center on screen.
        boolean result = false;
        double slope;
        boolean cross1;
        boolean cross2;
        boolean upCross;
        for (int i = 0, j; i < geometryPoints.length; i++) {
            slope = 0;
            j = i + 1;
            if (j >= geometryPoints.length) j = 0;
            // Vertical edges keep slope 0, but their empty x range stops them flipping anyway.
            if (geometryPoints[j].x != geometryPoints[i].x) {
                slope = (geometryPoints[j].y - geometryPoints[i].y) / (geometryPoints[j].x - geometryPoints[i].x);
            }
            // Half-open ranges let a shared vertex count for only one of its two edges.
            cross1 = (geometryPoints[i].x <= center.x && center.x < geometryPoints[j].x);
            cross2 = (geometryPoints[j].x <= center.x && center.x < geometryPoints[i].x);
            upCross = center.y < (slope * (center.x - geometryPoints[i].x) + geometryPoints[i].y);
            if ((cross1 || cross2) && upCross) {
                result = !result;
            }
        }
        // With only two points both edges run along the same line and flip together, so for a
        // point clearly off that line the result is false.
        return result;
    }

    @Override
    protected boolean createDirection(GeometryPoints[] points, int direction) {
        // Stored before the checks, so a rejected call still decides whether getDirectionPath adds
        // a second head.
        mDirection = direction;
        //点为空或无方向时不创建
        if (points == null || points.length < 2 || points[0] == null || direction == NO_DIRECTION) {
            return false;
        }
        if (mDirectionPoints1 == null) {
            mDirectionPoints1 = new GeometryPoints[4];
            mDirectionPoints1[0] = new GeometryPoints();
            mDirectionPoints1[1] = new GeometryPoints();
            mDirectionPoints1[2] = new GeometryPoints();
            mDirectionPoints1[3] = new GeometryPoints();
        }
        //求两点的中点坐标
        float c_x = (points[0].x + points[1].x) / 2f;
        float c_y = (points[0].y + points[1].y) / 2f;
        float distance = (float) Math.hypot((points[0].x - points[1].x), (points[0].y - points[1].y));
        // Heading from points[1] toward points[0]; coincident points give NaN, which getPolarPoint
        // turns into (0, 0) for p1, p2 and every barb.
        float angle = (float) AngleUtil.getAngle(points[0].x - points[1].x, points[0].y - points[1].y);
        float lineLength = distance * ARROW_LINE_RATIO;
        // E.g. points (0,0) and (0,100) give angle 0, lineLength 10, p1 (-10,50) and p2 (10,50).
        GeometryPoints p1 = AngleUtil.getPolarPoint((angle - 90 + 360) % 360, lineLength, new GeometryPoints(c_x, c_y));
        GeometryPoints p2 = AngleUtil.getPolarPoint((angle + 90) % 360, lineLength, new GeometryPoints(c_x, c_y));
        // With just those two points the test is false, so forward puts the tip at p2 and backward
        // at p1.
        boolean isPointInPolygon = isPointInPolygon(points, p1);
        if (mDirection == DIRECTION_FORWARD) {
            float angleRight;
            float angleLeft;
            if (isPointInPolygon) {
                // Tip p1 heads angle-90, so barbs at angle+60 and angle+120 lie 150 degrees either
                // side of it.
                mDirectionPoints1[0] = p1;
                mDirectionPoints1[1] = p2;
                angleRight = (angle + 60) % 360;
                angleLeft = angle + 120;
                distance *= ARROW_RATIO;
            } else {
                // Tip p2 heads angle+90; in the example the barbs, 5 long at 300 and 240 degrees
                // from (10,50), end near (5.67,47.5) and (5.67,52.5).
                mDirectionPoints1[0] = p2;
                mDirectionPoints1[1] = p1;
                angleRight = (angle - 60 + 360) % 360;
                angleLeft = angle - 120 + 360;
                distance *= ARROW_RATIO;
            }
            mDirectionPoints1[2] = AngleUtil.getPolarPoint(angleRight, distance, new GeometryPoints(mDirectionPoints1[0].x, mDirectionPoints1[0].y));
            // angleLeft can reach 360 or more and is reduced here so getPolarPoint does not leave
            // the barb at (0, 0).
            mDirectionPoints1[3] = AngleUtil.getPolarPoint(angleLeft % 360, distance, new GeometryPoints(mDirectionPoints1[0].x, mDirectionPoints1[0].y));
        } else if (mDirection == DIRECTION_BACKWARD) {
            float angleRight;
            float angleLeft;
            // Backward swaps the two forward layouts, so the same test sends the tip to the other
            // end.
            if (isPointInPolygon) {
                mDirectionPoints1[0] = p2;
                mDirectionPoints1[1] = p1;
                angleRight = (angle - 60 + 360) % 360;
                angleLeft = angle - 120 + 360;
                distance *= ARROW_RATIO;
            } else {
                mDirectionPoints1[0] = p1;
                mDirectionPoints1[1] = p2;
                angleRight = (angle + 60) % 360;
                angleLeft = angle + 120;
                distance *= ARROW_RATIO;
            }
            mDirectionPoints1[2] = AngleUtil.getPolarPoint(angleRight, distance, new GeometryPoints(mDirectionPoints1[0].x, mDirectionPoints1[0].y));
            mDirectionPoints1[3] = AngleUtil.getPolarPoint(angleLeft % 360, distance, new GeometryPoints(mDirectionPoints1[0].x, mDirectionPoints1[0].y));
        } else if (mDirection == TWO_WAY) {
            if (mDirectionPoints2 == null) {
                mDirectionPoints2 = new GeometryPoints[4];
                mDirectionPoints2[0] = new GeometryPoints();
                mDirectionPoints2[1] = new GeometryPoints();
                mDirectionPoints2[2] = new GeometryPoints();
                mDirectionPoints2[3] = new GeometryPoints();
            }
            // First head points at p1, second at p2, sharing p1, p2 and barb length, with barbs
            // mirrored around the heading.
            float angleleft = angle;
            mDirectionPoints1[0] = p1;
            mDirectionPoints1[1] = p2;
            distance *= ARROW_RATIO;
            float angleSmall = (angleleft + 60) % 360;
            mDirectionPoints1[2] = AngleUtil.getPolarPoint(angleSmall, distance, new GeometryPoints(mDirectionPoints1[0].x, mDirectionPoints1[0].y));
            mDirectionPoints1[3] = AngleUtil.getPolarPoint((angleleft + 120) % 360, distance, new GeometryPoints(mDirectionPoints1[0].x, mDirectionPoints1[0].y));

            float angleRight = angle;
            mDirectionPoints2[0] = p2;
            mDirectionPoints2[1] = p1;
            angleSmall = (angleRight - 60 + 360) % 360;
            mDirectionPoints2[2] = AngleUtil.getPolarPoint(angleSmall, distance, new GeometryPoints(mDirectionPoints2[0].x, mDirectionPoints2[0].y));
            mDirectionPoints2[3] = AngleUtil.getPolarPoint(((angleRight - 120 + 360) % 360), distance, new GeometryPoints(mDirectionPoints2[0].x, mDirectionPoints2[0].y));
        }
        // Any other nonzero direction value also returns true, with the slots left as they were.
        return true;
    }
}
